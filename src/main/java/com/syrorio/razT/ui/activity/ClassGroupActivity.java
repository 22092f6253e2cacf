/*
 * Lists a class's groups under a header row and lets the teacher create, edit or delete them.
 * initViews puts a ClassGroupAdapter2 inside an LRecyclerViewAdapter wrapper, attaches the
 * presenter and asks it to load groups; the presenter answers through showClassGroupList and
 * showClassGroupEmpty. Create and edit both open ClassGroupCreateActivity for a result with
 * request code 0, and a RESULT_OK reply triggers a reload. Deletion goes through a confirm dialog
 * whose callback reads selectedPosition, so onGroupMenuClick must store that index before the
 * dialog is shown.
 */
package com.syrorio.razT.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.LRecyclerView;
import com.syrorio.razT.customview.SwipeMenuView;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.ClassGroupPresenter2;
import com.syrorio.razT.view.ClassGroupListView;
import com.syrorio.classroom.ui.adapter.ClassGroupAdapter2;
import com.syrorio.app.util.ScreenUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.ClassGroupEntity;

/**
 * 班级分组
 */

public class ClassGroupActivity extends BaseLoadingActivity implements ClassGroupListView, ClassGroupAdapter2.OnGroupNameClickListener, ClassGroupAdapter2.OnGroupMenuClickListener {
    @Inject
    ClassGroupPresenter2 presenter;

    @BindView(R.id.group_container)
    LRecyclerView groupContainer;

    private ClassGroupAdapter2 adapter;
    private LRecyclerViewAdapter headerAdapter;
    private String classCode;
    /**
     * Group index, not list position, of the row whose delete menu was last opened. The dialog
     * callbacks and showClassGroupEmpty both read it.
     */
    private int selectedPosition;
    /**
     * Built once in initViews and reused by every delete dialog.
     */
    private DialogHelper.ChoiceCallback dialogListener;

    @OnClick(R.id.fab)
    public void click(View view) {
        switch (view.getId()) {
            // 新建分组
            case R.id.fab:
                // Counts only the inner adapter's groups, not the wrapper's header rows. With 10
                // groups already present, the tap shows the group_max_num_tip message instead of
                // opening the create screen.
                if (adapter.getItemCount() < 10) {
                    ClassGroupCreateActivity.start(this, classCode);
                } else {
                    showErrorMessage(getString(R.string.group_max_num_tip));
                }
                break;
        }
    }

    @Override
    public void showClassGroupList(List<ClassGroupEntity> entities) {
        adapter.replaceItems(entities);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one both ClassGroupCreateActivity.start overloads pass. A
        // cancelled child leaves the list as it is.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.loadClassGroups(classCode);
                }
                break;
        }
    }

    @Override
    public void onGroupNameClick(int position) {
        // Positions from the adapter callbacks are two higher than the group index: the refresh
        // header and the single header come first on the wrapping adapter.
        ClassGroupCreateActivity.start(this, adapter.getItem(position - 2), classCode);
    }

    @Override
    public void showClassGroupEmpty() {
        // Relies on selectedPosition still holding the index chosen in onGroupMenuClick. For
        // example, a menu tap at list position 3 stores 1, and this call removes the second group.
        adapter.removeItem(selectedPosition);
    }

    @Override
    public void onGroupMenuClick(int position) {
        // Stored as a group index. The dialog callbacks add the 2 back when they need the
        // on-screen row.
        selectedPosition = position - 2;

        DialogHelper.buildConfirmDialog(
                this, null,
                "确定删除该分组吗？",
                "删除", "取消", true,
                dialogListener
        ).show();
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Attached before loadClassGroups runs at the end of this method, so results have a view
        // to arrive at.
        presenter.attachView(this);
        classCode = getIntent().getStringExtra("classCode");

        tvTitleTitle.setText("班级分组");
        groupContainer.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClassGroupAdapter2(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnMenuClickListener(this);
        // The wrapper adds header rows around ClassGroupAdapter2's items. The recycler sees the
        // wrapper, while the rest of the class reads and edits groups through adapter.
        headerAdapter = new LRecyclerViewAdapter(adapter);
        groupContainer.setAdapter(headerAdapter);

        groupContainer.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(0xffeeeeee)
                .size(ScreenUtil.dp(0.5F))
                .margin(ScreenUtil.dp(15.0F), 0)
                .build());

        dialogListener = new DialogHelper.ChoiceCallback() {
            @Override
            public void onSecondButton() {
                // Maps the group index back to a layout position. If the row is scrolled off
                // screen, findViewByPosition returns null and the instanceof check skips closing
                // the menu.
                View menuView = groupContainer.getLayoutManager().findViewByPosition(selectedPosition + 2);
                if (menuView instanceof SwipeMenuView) {
                    ((SwipeMenuView) menuView).closeMenu();
                }
            }

            @Override
            public void onFirstButton() {
                // The first button is 删除. The group is looked up by the stored index and handed to
                // the presenter by its group_id.
                ClassGroupEntity entity = adapter.getItem(selectedPosition);
                presenter.removeClass(entity.group_id);
            }
        };

        // Only the added header view and the groups are shown. With pull refresh and paging
        // switched off, reloads happen only through onActivityResult.
        groupContainer.setPullRefreshEnabled(false);
        groupContainer.setLoadMoreEnabled(false);

        View header = View.inflate(this, R.layout.header_group_manage_list2, null);
        headerAdapter.addHeaderView(header);

        presenter.loadClassGroups(classCode);
    }

    public static void start(Context context, String classCode) {
        Intent starter = new Intent(context, ClassGroupActivity.class);
        starter.putExtra("classCode", classCode);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_group;
    }
}
