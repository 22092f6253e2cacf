/*
 * Lists the options of one quiz question in random order as lettered rows. Each row has an audio
 * button that is shown only when a matching mp3 exists in the book's cache folder. Tapping the
 * button animates the icon while LyricDisplayUtils plays the file, and the callback restores the
 * static icon. The selected row gets a highlighted background, and changing the selection redraws
 * the list.
 */
package com.syrorio.classroom.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.callback.BooleanCallback;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.FontFactory;
import com.syrorio.app.util.LyricDisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import raz.talcloud.razcommonlib.entity.TDataEntity;

public class QuizOptionAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<TDataEntity> items = new ArrayList<>();
    /**
     * Letters are indexed by row position, so at most nine options can be shown.
     */
    private String[] labels = {"A", "B", "C", "D", "E", "F", "G", "H", "I"};
    /**
     * -1 means no option is selected, so every row starts with the plain background.
     */
    private int selectedPosition = -1;
    private int bookId = 0;
    private int questionIndex = 0;

    public QuizOptionAdapter(Activity activity, List<TDataEntity> items, int bookId, int questionIndex) {
        this.items = items;
        // The shuffle reorders the caller's list itself, so the caller sees the same new order as
        // the adapter.
        Collections.shuffle(items);
        inflater = LayoutInflater.from(activity);
        this.bookId = bookId;
        this.questionIndex = questionIndex;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the option's title rather than the entity.
        return items.get(position).title;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder = null;
        // A new row is inflated only when no recycled view is given; otherwise the holder stored
        // in its tag is reused.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.item_lrc_option, null);
            holder.icon = convertView.findViewById(R.id.icon);
            holder.titleView = convertView.findViewById(R.id.title_tv);
            holder.indexView = convertView.findViewById(R.id.index_tv);
            holder.container = convertView.findViewById(R.id.option_container);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Built from bookId, questionIndex and the option's own index, not its shuffled position;
        // for bookId 12, question 3 and option index 2 the path ends in "/book_12_/quiz/q3_2.mp3".
        final String audioPath = CacheDirUtil.getCacheDir("/bookReading") + "/book_" + bookId + "_/quiz/q" + questionIndex + "_" + items.get(position).index + ".mp3";

        if (new File(audioPath).exists()) {
            holder.icon.setVisibility(View.VISIBLE);
            // Copied into a final local so the lambda can use it.
            final ItemViewHolder finalHolder = holder;
            // The listener is set again on every bind, replacing the one from the view's previous
            // row.
            holder.icon.setOnClickListener(v -> {
                finalHolder.icon.setImageResource(R.drawable.course_voice_animation);
                AnimationDrawable animationDrawable = (AnimationDrawable) finalHolder.icon.getDrawable();
                animationDrawable.start();
                LyricDisplayUtils.getInstance().setQuizVoice(activity, audioPath, new BooleanCallback() {
                    @Override
                    public void onResult(boolean result) {
                        // Stops the animation and puts back the static icon once playback reports
                        // back, whatever the result.
                        if (animationDrawable != null) animationDrawable.stop();
                        finalHolder.icon.setImageResource(R.mipmap.playvoice_03);
                    }
                });
            });
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            holder.icon.setVisibility(View.INVISIBLE);
        }
        // The letter goes in titleView and the option text goes in indexView.
        holder.titleView.setText(labels[position]);
        holder.indexView.setTypeface(FontFactory.createTypeface(7));
        holder.indexView.setText(items.get(position).title);

        if (selectedPosition == position) {
            holder.container.setBackgroundResource(R.drawable.shape_option_bg_selected);
        } else {
            holder.container.setBackgroundResource(R.drawable.shape_option_bg);
        }
        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Redraws only when the selection actually changes.
        if (selectedPosition != this.selectedPosition) {
            this.selectedPosition = selectedPosition;
            this.notifyDataSetChanged();
        }
    }

    class ItemViewHolder {
        ImageView icon;
        TextView indexView;
        TextView titleView;
        RelativeLayout container;
    }
}
