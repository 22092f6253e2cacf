/*
 * Shows one quiz question as a title, a list of answer options and an explanation panel that can
 * be hidden. The question comes from the argument Bundle written by newInstance, and the quiz mode
 * comes from the hosting QuizCNActivity. Both are passed to QuizOptionAdapter2, which receives the
 * option rows and also handles option clicks that this class forwards to it. The explanation panel
 * is visible only in mode 1, and only when the explanation text is non-empty.
 */
package com.syrorio.razT.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.recyclerview.DividerItemDecoration;
import com.syrorio.razT.view.PlaceholderView;
import com.syrorio.razT.ui.activity.QuizCNActivity;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.QuizOptionAdapter2;
import com.syrorio.app.util.DeviceUtils;

import raz.talcloud.razcommonlib.entity.QuizEntity;

public class QuizCNFragment extends BaseFragment implements PlaceholderView, BaseItemAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_about)
    TextView tvFAQ;
    @BindView(R.id.ll_faq)
    View llFAQ;

    /**
     * Created in setupViews; it is also the target that onItemClick forwards clicks to.
     */
    private QuizOptionAdapter2 adapter;
    private QuizEntity quizEntity;
    int quizMode;

    /**
     * Stores the question and position under the keys that readArguments reads back, so the keys
     * in both places must stay the same.
     */
    public static QuizCNFragment newInstance(QuizEntity quizEntity, int position) {
        QuizCNFragment fragment = new QuizCNFragment();
        Bundle args = new Bundle();
        args.putParcelable("quizEntity", quizEntity);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews() {
        // Must run first, because quizEntity stays null until the arguments are read and every
        // later line here reads it.
        readArguments();
        // The cast requires the host activity to be a QuizCNActivity; any other host throws
        // ClassCastException.
        quizMode = ((QuizCNActivity) activity).getQuizModel();

        // The explanation text is set in every mode; only the panel's visibility depends on the
        // mode.
        tvFAQ.setText(quizEntity.answer_explain);
        // For example, mode 1 with an empty explanation gives GONE, mode 1 with text gives
        // VISIBLE, and any other mode gives GONE whatever the text.
        if (quizMode == 1) {
            if (TextUtils.isEmpty(quizEntity.answer_explain)){
                llFAQ.setVisibility(View.GONE);
            }
            else{
                llFAQ.setVisibility(View.VISIBLE);
            }
        } else {
            llFAQ.setVisibility(View.GONE);
        }
        tvTitle.setText(quizEntity.import_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // A transparent drawable 15 dp high, with WRAP_CONTENT as its intrinsic width, is drawn
        // between option rows as blank spacing.
        PaintDrawable drawable = new PaintDrawable(Color.TRANSPARENT);
        drawable.setIntrinsicWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        drawable.setIntrinsicHeight(DeviceUtils.dpToPx(15.0F));
        recyclerView.addItemDecoration(new DividerItemDecoration(1,drawable));
        // The adapter gets the whole entity and the mode as well as the rows, so how an option
        // looks can depend on both.
        adapter = new QuizOptionAdapter2(activity, quizEntity, quizMode);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The rows are supplied only after the adapter is attached to the RecyclerView.
        adapter.replaceItems(quizEntity.tdata);
    }

    private void readArguments() {
        quizEntity = getArguments().getParcelable("quizEntity");
        getArguments().getInt("position");
    }

    @Override
    public void initInjector() {
        this.component.inject(this);
    }

    @Override
    public void initView() {
        setupViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quiz_cn;
    }

    /**
     * Sends each click straight back to the adapter, so the option click handling lives in
     * QuizOptionAdapter2 and not here.
     */
    @Override
    public void onItemClick(View view, int position) {
        adapter.onItemClick(view, position);
    }
}
