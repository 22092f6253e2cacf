/*
 * Shows which students have not yet handed in a commended assignment and lets the teacher send
 * them a reminder. The CommendedEntity comes in through the intent; its books' ids are joined into
 * one comma-separated string, and that string, along with the publication, class and group, is
 * passed to the presenter on the first load and on each retry. The presenter reports back through
 * showUnsubmitStudent and through the two loading-dialog callbacks. The remind button stays
 * disabled until a student list has been shown.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.GridItemDecoration;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.LoadingDialog;
import com.syrorio.razT.presenter.UnsubmittedStudentPresenter;
import com.syrorio.razT.view.UnsubmitStudentView;
import com.syrorio.classroom.ui.adapter.StudentSimpleAdapter;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.CommendedEntity;
import raz.syrorio.razcommonlib.entity.UnsubmitStuEntity;

/**
 * 提醒页面
 */
public class CommendRemindActivity extends BaseTitleRecycleActivity implements UnsubmitStudentView {

    @BindView(R.id.tv_students)
    TextView tvStudents;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_students)
    RecyclerView rlStudents;
    @BindView(R.id.tv_remind)
    TextView tvRemind;

    @Inject
    UnsubmittedStudentPresenter presenter;
    @Inject
    EventTracker eventTracker;

    private CommendedEntity commendedEntity;
    private StudentSimpleAdapter studentAdapter;
    private LoadingDialog loadingDialog;

    /**
     * Starts as "" because initViews builds it with +=; it is only filled once, in initViews.
     */
    private String bookIds = "";

    public static void launch(Context context, CommendedEntity commendedEntity) {
        context.startActivity(new Intent(context,CommendRemindActivity.class).
                putExtra("commendedEntity",commendedEntity));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_commend_does_not_hand;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText("提醒");
        commendedEntity = getIntent().getParcelableExtra("commendedEntity");
        // Joins the bids with commas and no trailing comma, e.g. bids 12, 34, 56 give "12,34,56";
        // an empty book list leaves "".
        for(int i =0;i<commendedEntity.book_info.size();i++){
            BookDetailEntity bookDetailEntity = commendedEntity.book_info.get(i);
            if(i == commendedEntity.book_info.size()-1){
                bookIds +=bookDetailEntity.bid;
            }else {
                bookIds += bookDetailEntity.bid+",";
            }

        }
        // Turned on only by showUnsubmitStudent, so no reminder can be sent before the list has
        // loaded.
        tvRemind.setEnabled(false);
        stateView = new StateLayoutHelper(this,llContent,rlStudents);
        // Tapping the error view and tapping the empty view both repeat the same load.
        stateView.setErrorClickListener(view->{
            presenter.loadUnsubmitted(commendedEntity.pub_id,commendedEntity.class_code,commendedEntity.group_id,bookIds);
        });
        stateView.setEmptyClickListener(view->{
            presenter.loadUnsubmitted(commendedEntity.pub_id,commendedEntity.class_code,commendedEntity.group_id,bookIds);
        });
        rlStudents.setLayoutManager(new GridLayoutManager(context,5));
        // Five columns share the leftover width across four gaps; for example, if screenWidth is
        // 1080 and dp2px(280) returns 840, each gap is 60 px.
        int decorationSpace = (ScreenUtil.screenWidth-ScreenUtil.dp2px(280))/4;
        int decorationVertical = ScreenUtil.dp2px(25);
        rlStudents.addItemDecoration(new GridItemDecoration(5,decorationSpace,decorationVertical,false));
        studentAdapter = new StudentSimpleAdapter(context,new ArrayList());
        rlStudents.setAdapter(studentAdapter);
        presenter.loadUnsubmitted(commendedEntity.pub_id,commendedEntity.class_code,commendedEntity.group_id,bookIds);
    }

    @Override
    public void showUnsubmitStudent(UnsubmitStuEntity unsubmitStuEntity) {
        // Shows unfinished students over the total, e.g. "3/40人".
        tvStudents.setText(String.format(Locale.CHINA,"%d/%d人",unsubmitStuEntity.unfinishTotal,unsubmitStuEntity.total));
        studentAdapter.replaceItems(unsubmitStuEntity.unfinishStudents);
        tvRemind.setEnabled(true);
    }

    /**
     * Despite its name, this callback closes the loading dialog, and only if one was ever created.
     */
    @Override
    public void showUnsubmitEmpty() {
        if(loadingDialog != null){
            loadingDialog.dismissLoading();
        }

    }

    @Override
    public void hideUnsubmitEmpty() {
        // The dialog is created on first use and reused for later loads; this callback is the one
        // that shows it.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.showLoading();
    }

    @OnClick({R.id.tv_remind})
    public void click(View view){
        if(view.getId() == R.id.tv_remind){
            eventTracker.trackEvent(context,"作业提醒页面—点击一键提醒");
            // The reminder is sent for the publication and class only; the group and book ids are
            // not part of it.
            presenter.sendReminder(commendedEntity.pub_id,commendedEntity.class_code);
        }
    }
}
