/*
 * Shows categories in a horizontal list above subjects in a vertical list. initViews attaches the
 * presenter, builds both lists and starts the loads; the presenter answers through showCategories
 * and showSubjects. selectedCid is shared state: showCategories and category taps write it, and a
 * subject tap reads it when opening SubjectSearchActivity.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syrorio.razT.R;
import com.syrorio.razT.presenter.TaskListPresenter;
import com.syrorio.razT.view.SubjectCategoryView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.BaseViewHolder;
import com.syrorio.classroom.ui.adapter.SubjectSelectAdapter;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.CatEntity;
import raz.talcloud.razcommonlib.entity.SubjectEntity;

/**
 * Book categories above the subjects. A tapped subject opens its books in the category tapped
 * last, the first one until then.
 */
public class SubjectActivity extends BaseLoadingActivity implements SubjectCategoryView {

    @Inject
    TaskListPresenter subjectPresenter;

    private BaseItemAdapter<CatEntity> categoryAdapter;
    private SubjectSelectAdapter subjectAdapter;
    /**
     * Zero until showCategories or a category tap sets it, so a subject tapped before categories
     * arrive passes 0.
     */
    private int selectedCid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Attached before the loads below, so their results have a view to reach.
        subjectPresenter.attachView(this);
        setTitle("分类");

        RecyclerView rvCategory = findViewById(R.id.rv_category);
        rvCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Starts with no items; showCategories fills it.
        categoryAdapter = new BaseItemAdapter<CatEntity>(context, R.layout.item_subject, null) {
            @Override
            protected void bindItem(BaseViewHolder holder, CatEntity item) {
                holder.setText2(R.id.text, item.cat_name);
            }
        };
        // Only records the cid; nothing in this handler changes how the tapped item looks.
        categoryAdapter.setOnItemClickListener((v, position) -> selectedCid = categoryAdapter.getItem(position).cid);
        rvCategory.setAdapter(categoryAdapter);

        RecyclerView rvSubject = findViewById(R.id.rv_subject);
        rvSubject.setLayoutManager(new LinearLayoutManager(context));
        subjectAdapter = new SubjectSelectAdapter(context);
        subjectAdapter.setOnItemClickListener((v, position) -> {
            SubjectEntity subject = subjectAdapter.getItem(position);
            // The numeric id goes as a string tid: id 12 becomes "12", together with the current
            // selectedCid and the subject's name as the title.
            SubjectSearchActivity.start(context, String.valueOf(subject.id), selectedCid, subject.name);
        });
        rvSubject.setAdapter(subjectAdapter);

        // The loads start only after both adapters exist, since their callbacks replace adapter
        // items.
        subjectPresenter.loadTaskList();
        subjectPresenter.loadTasks();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so later presenter results are not delivered to this
        // view.
        subjectPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showSubjects(List<SubjectEntity> subjects) {
        subjectAdapter.replaceItems(subjects);
    }

    @Override
    public void showCategories(List<CatEntity> categories) {
        categoryAdapter.replaceItems(categories);
        // Each call resets the selection to the first category, even after a tap; an empty list
        // leaves the previous value.
        if (!categories.isEmpty()) selectedCid = categories.get(0).cid;
    }
}
