/*
 * Shows the students of one book within an assignment, with both passed in as Parcelable extras.
 * initViews attaches the presenter, sets up the state helper and the StudentAdapter, then calls
 * loadStudents, which queries the presenter with the assignment's pub_id, group_id and class_code
 * and the book's bid. The presenter answers through showStudentList or through the state
 * callbacks, and those callbacks also toggle the student-count row.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.presenter.StudentListPresenter2;
import com.syrorio.razT.view.StudentListView;
import com.syrorio.classroom.ui.adapter.StudentAdapter;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.CommendedEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;

/**
 * Description:布置作业完成情况
 */
public class CommendCompleteDetailActivity extends BaseTitleRecycleActivity implements StudentListView {
    @Inject
    StudentListPresenter2 presenter;
    @BindView(R.id.tv_commend_num)
    TextView tvCommendNum;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    StudentAdapter adapter2;
    CommendedEntity commendedEntity;
    BookDetailEntity bookDetail;

    public static void start(Context context, BookDetailEntity bookDetailEntity, CommendedEntity commendedEntity) {
        context.startActivity(new Intent(context, CommendCompleteDetailActivity.class)
                .putExtra("book_detail", bookDetailEntity)
                .putExtra("commend_entity", commendedEntity)
        );
    }

    /**
     * Requires both extras to be non-null; initViews checks this before the first call.
     */
    public void loadStudents() {

        presenter.loadStudents(commendedEntity.pub_id, bookDetail.bid, commendedEntity.group_id, commendedEntity.class_code);
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        // The count row is shown only together with the empty state, and every showLoading and
        // hideLoading call hides it.
        llNum.setVisibility(View.VISIBLE);

    }

    @Override
    public void showStudentList(List<StudentEntity> studentEntities) {
        adapter2.replaceItems(studentEntities);
        // The count is the size of the returned list, formatted as a plain integer, e.g. 12
        // students gives "12".
        tvCommendNum.setText(String.format(Locale.getDefault(), "%d", studentEntities.size()));

    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }


    @Override
    protected void initViews() {
        presenter.attachView(this);
        commendedEntity = getIntent().getParcelableExtra("commend_entity");
        bookDetail = getIntent().getParcelableExtra("book_detail");


        stateView = new StateLayoutHelper(context, rootView, recyclerView);
        // The error view gets its own message and drawable, and tapping either the empty view or
        // the error view reloads the list.
        stateView.setErrorMessage("已全部完成");
        stateView.setErrorDrawable(getResources().getDrawable(R.drawable.selector_no_complete));
        stateView.setEmptyClickListener(view -> loadStudents());
        stateView.setErrorClickListener(view -> loadStudents());

        // When either extra is missing, the title, the adapter and the load are skipped, and
        // adapter2 stays null.
        if (bookDetail == null || commendedEntity == null) {
            return;
        }

        if (tvTitleTitle != null) {
            tvTitleTitle.setText(bookDetail.book_name);
        }

        adapter2 = new StudentAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter2);

        loadStudents();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        llNum.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        llNum.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commend_complete_detail;
    }
}
