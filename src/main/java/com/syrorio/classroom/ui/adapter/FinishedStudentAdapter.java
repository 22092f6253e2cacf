/*
 * Lists the students who finished an assignment, with read score, quiz result, read count, a
 * button that plays their recordings in sequence, and a star toggle. Playback goes through the
 * static SoundPlayer. playingPosition marks the row whose audio is active and drives its icon and
 * highlighted background. notifyDataSetChanged rebinds the rows so that marking moves when it
 * changes. stopPlayback and releasePlayer let the host pause or free the player, and
 * ItemActionListener reports plays and new stars.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.hujiaweibujidao.wava.Techniques;
import com.github.hujiaweibujidao.wava.YoYo;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SoundPlayer;
import com.syrorio.app.util.ToastUtils;
import com.syrorio.razT.R;

import java.util.ArrayList;
import java.util.Locale;

import raz.syrorio.razcommonlib.entity.FinishedStudentEntity;

public class FinishedStudentAdapter extends BaseItemAdapter<FinishedStudentEntity> {

    /**
     * Item index of the row whose audio is active, or -1 when none is.
     */
    private int playingPosition = -1;
    /**
     * Guards onAudioPlay against repeats. Restarting the row reported last is not reported again,
     * but moving to another row and back is.
     */
    private int lastNotifiedPosition = -1;

    private ItemActionListener listener;
    /**
     * Icon of the most recently tapped play button; stopPlayback does nothing until a tap has set
     * it.
     */
    private ImageView playingIcon;
    private EventTracker eventTracker;

    public FinishedStudentAdapter(Context context, EventTracker eventTracker) {

        super(context, R.layout.item_finished_student, new ArrayList<>());
        this.eventTracker = eventTracker;
    }

    public void stopPlayback() {

        if (playingIcon != null) {

            if (SoundPlayer.isPlaying()) {

                SoundPlayer.pausePlayback();
                playingIcon.setImageResource(R.mipmap.ic_audio_paused);
            }
            playingPosition = -1;
        }
    }

    public void releasePlayer() {

        if (SoundPlayer.isPlaying()) {
            SoundPlayer.stopPlayback();
        }
        SoundPlayer.release();
    }

    @Override
    protected void bindItem(BaseViewHolder helper, FinishedStudentEntity item) {

        View item_root = helper.getView(R.id.rootView);
        TextView name = helper.getView(R.id.tvName);
        TextView score = helper.getView(R.id.tvReadScore);
        TextView quiz = helper.getView(R.id.tvQuizRate);
        TextView times = helper.getView(R.id.tvReadTimes);
        ImageView audio = helper.getView(R.id.ivPlay);
        TextView play_status = helper.getView(R.id.tvNoPlay);
        ImageView checkImg = helper.getView(R.id.ivLike);
        View line = helper.getView(R.id.dividerLine);
        // Subtracting one leading row turns the layout position into an item index.
        int position = helper.getLayoutPosition() - 1;

        name.setText(item.name);
        // A read_duration of 0 or less means no reading. The score then shows "--" and the play
        // button is replaced by the no-play label.
        if (item.read_duration > 0) {
            score.setText(String.valueOf(item.read_score));
        } else {

            score.setText("--");
        }
        // Quiz text is the score over the question count: quiz_score 4 with 5 questions gives
        // "4/5". A quiz_duration of 0 gives "-/5", and no questions gives "-/-".
        String quizScore = String.valueOf(item.quiz_score);
        if(item.quiz_duration == 0){
           quizScore = "-";
        }
        if(item.quiz_count>0){
            quiz.setText(String.format(Locale.CHINA, "%s/%d", quizScore, item.quiz_count));
        }else {
            quiz.setText("-/-");
        }

        times.setText(String.format(Locale.CHINA, "%d次", item.read_times));

        if (item.read_duration > 0) {

            audio.setVisibility(View.VISIBLE);
            play_status.setVisibility(View.GONE);
            audio.setImageResource(position == playingPosition ? R.mipmap.ic_audio_playing : R.mipmap.ic_audio_paused);
        } else {

            audio.setVisibility(View.GONE);
            play_status.setVisibility(View.VISIBLE);
        }

        if (item.is_finish == 1) {

            checkImg.setImageResource(item.star == 1 ? R.drawable.ic_star_checked : R.drawable.ic_star_unchecked);
            checkImg.setVisibility(View.VISIBLE);
        } else {

            checkImg.setVisibility(View.GONE);
        }

        line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        if (position == playingPosition) {
            item_root.setBackgroundColor(Color.parseColor("#0bC6CBD1"));
        } else {
            item_root.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        audio.setOnClickListener(v -> {

            playingIcon = audio;
            // Tapping a different row stops current playback and starts this row from its first
            // clip. Tapping the active row pauses or resumes.
            if (playingPosition != position) {

                playingPosition = position;

                if (SoundPlayer.isPlaying()) {
                    SoundPlayer.stopPlayback();
                    item_root.setBackgroundColor(0xffffffff);
                }
                if (item.audios.length > 0) {

                    if (listener != null && lastNotifiedPosition != position) {

                        lastNotifiedPosition = position;
                        listener.onAudioPlay(item, position);
                    }
                    playAudio(item_root, audio, item, 0);
                } else {

                    // With no clips, the marking is cleared and every row is redrawn before the
                    // toast.
                    playingPosition = -1;
                    notifyDataSetChanged();
                    ToastUtils.showLongToast("该学生没有音频");
                }
            } else {
                togglePlay(audio);
            }
        });

        checkImg.setOnClickListener(v -> {

            // Stars only go from 0 to 1. Tapping an already starred row only records the tracking
            // event.
            if (item.star == 0) {

                item.star = 1;
                checkImg.setImageResource(R.drawable.ic_star_checked);

                YoYo.AnimationComposer animation = YoYo.with(Techniques.RubberBand);
                animation.duration(800L);
                animation.interpolate(new BounceInterpolator());
                animation.playOn(checkImg);

                if (listener != null) {
                    listener.onStarred(item, position);
                }
            }

            eventTracker.trackEvent(context, "检查作业--点击分享作业");
        });
    }

    /**
     * Plays clip n and, when it completes, calls itself with n + 1. With 3 clips it plays 0, 1 and
     * 2. At n = 3 it clears playingPosition, releases the player and restores the paused icon and
     * plain background.
     */
    private void playAudio(View item_root, ImageView audio_icon, FinishedStudentEntity item, int n) {

        if (n < item.audios.length) {

            audio_icon.setImageResource(R.mipmap.ic_audio_playing);
            SoundPlayer.playUrl(item.audios[n], mp -> playAudio(item_root, audio_icon, item, n + 1));
            item_root.setBackgroundColor(Color.parseColor("#0bC6CBD1"));

            // Rebinds every row so only the active one keeps the playing icon and highlight.
            notifyDataSetChanged();
        } else {

            playingPosition = -1;
            SoundPlayer.release();
            audio_icon.setImageResource(R.mipmap.ic_audio_paused);
            item_root.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Pauses when playing; otherwise it resumes and rebinds the rows to show the playing state.
     */
    private void togglePlay(ImageView audio) {

        if (SoundPlayer.isPlaying()) {

            SoundPlayer.pausePlayback();
            audio.setImageResource(R.mipmap.ic_audio_paused);
        } else {

            SoundPlayer.resume();
            audio.setImageResource(R.mipmap.ic_audio_playing);

            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(ItemActionListener listener) {

        this.listener = listener;
    }

    public interface ItemActionListener {

        void onAudioPlay(FinishedStudentEntity student, int position);

        void onStarred(FinishedStudentEntity student, int position);
    }

}
