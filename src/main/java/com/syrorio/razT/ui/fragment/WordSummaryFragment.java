/*
 * Lists the word cards passed in as arguments in a fixed list and hands a tapped card to the host
 * WordSummaryActivity through showCover. newInstance stores the list and a title; initView reads
 * them back, builds the adapter and shows the error view, with the title in its message, when the
 * list is empty.
 */
package com.syrorio.razT.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnItemActionListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.ui.activity.WordSummaryActivity;
import com.syrorio.classroom.ui.adapter.WordCardAdapter;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.WordCardEntity;

public class WordSummaryFragment extends BaseLRecycleViewFragment implements OnItemActionListener {
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private WordCardAdapter adapter;

    public static WordSummaryFragment newInstance(List<WordCardEntity> words, String title) {
        final WordSummaryFragment fragment = new WordSummaryFragment();
        final Bundle args = new Bundle();
        // The cast requires callers to pass an ArrayList; any other List type fails here.
        args.putParcelableArrayList("words", (ArrayList<? extends Parcelable>) words);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onItemClick(View view, int position) {
        // position indexes the WordCardAdapter items; the host must be a WordSummaryActivity for
        // the cast to succeed.
        WordCardEntity entity = adapter.getItem(position);
        ((WordSummaryActivity) getActivity()).showCover(entity);
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public void initView() {
        List<WordCardEntity> words = getArguments().getParcelableArrayList("words");
        String title = getArguments().getString("title");

        stateLayoutHelper = new StateLayoutHelper(context, llContent, lRecyclerView);
        stateLayoutHelper.setErrorDrawable(getResources().getDrawable(2131230950));
        // The title is substituted into the message's %s placeholder.
        stateLayoutHelper.setErrorMessage(String.format("没有%s", title));
        lRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WordCardAdapter(context, words);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(this);
        // Refresh and load-more are both off because the data comes only from the arguments.
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);
        if (words.size() == 0) {
            stateLayoutHelper.showError();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493066;
    }
}
