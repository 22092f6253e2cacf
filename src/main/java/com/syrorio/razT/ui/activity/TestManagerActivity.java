/*
 * Shows the teacher's test history as a paged list with a header row, pull-to-refresh, load-more,
 * tap-to-open-report and a confirm-then-delete action. initViews attaches the presenter, builds
 * the state helper and the adapter chain, then calls loadData for page 1. The presenter answers
 * through the view callbacks: showHistory either replaces the list or appends to it, and selectTab
 * removes one row. The page field is shared state: loadData sets it to the requested page,
 * showHistory advances it after each batch, and onLoadMore reads it to decide the next request.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnItemActionListener;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.customview.dialog.LoadingDialog;
import com.syrorio.razT.customview.dialog.MessageDialog;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.customview.recyclerview.item.HistoryItemWrapper;
import com.syrorio.razT.presenter.CommentPresenter;
import com.syrorio.razT.view.TestHistoryView;
import com.syrorio.classroom.ui.adapter.TestHistoryAdapter;
import com.syrorio.razT.ui.bean.ScoreEvent;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.TestHistoryEntity;

public class TestManagerActivity extends BaseTitleRecycleActivity implements TestHistoryView, OnItemActionListener, TestHistoryAdapter.OnTestClickListener, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tv_publish_test)
    TextView tvPublishTest;

    @Inject
    CommentPresenter presenter;

    @Inject
    EventTracker tracker;

    private TestHistoryAdapter historyAdapter;
    /**
     * Page to request next. After page 1 arrives, showHistory raises it to 2, so the next
     * onLoadMore asks for page 2.
     */
    private int page;
    /**
     * Created on the first showLoading3 and reused afterwards; hideLoading2 does nothing while it
     * is still null.
     */
    private LoadingDialog loadingDialog;
    private MessageDialog confirmDialog;

    public static void start(Context context) {
        Intent starter = new Intent(context, TestManagerActivity.class);
        context.startActivity(starter);
    }


    @Override
    public void clearHistory() {
        // Always restarts from page 1 with showError set to true.
        loadData(true, 1);
    }

    @Override
    public void hideLoading2() {
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    public void onLoadMore() {
        loadData(false, page);
    }

    @OnClick(R.id.tv_publish_test)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_publish_test:
                TeacherEntity teacherEntity = SessionCache.getCurrentTeacher();
                // Publishing is blocked only when is_active is 0 and auth_status is non-null and
                // not 2. For example, is_active 0 with auth_status 1 shows the toast and returns,
                // while is_active 0 with auth_status null goes on to publish.
                if (teacherEntity.is_active == 0 && teacherEntity.auth_status != null && teacherEntity.auth_status != 2) {
                    showToast("您的账号暂未认证，前往认证后即可发布测评");
                    return;
                }

                PublishTaskTestActivity.startWithBooks(this, 2, null);

                tracker.trackEvent(this, "发起测评--选择测评对象");
                break;
        }
    }

    @Override
    public void showLoading3() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);

        }

        loadingDialog.showLoading();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads page 1 with showError false, unlike the initial load and the state-view
        // retries, which pass true.
        loadData(false, 1);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter that initViews attached.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_manager;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        tvTitleTitle.setText("测评管理");
        tracker.trackEvent(context, "测评管理页面");
        bottomLine.setVisibility(View.GONE);

        // The state helper is given the content container and the list; its error drawable and
        // message describe an empty test history.
        stateView = new StateLayoutHelper(this, llContent, lRecyclerView);
        stateView.setErrorDrawable(getResources().getDrawable(R.drawable.ic_state_empty_test));
        stateView.setErrorMessage("您还未发起过班级测评，暂无测评历史");
        stateView.setErrorClickListener(v -> loadData(true, 1));
        stateView.setEmptyClickListener(v -> {
            // Sets page explicitly even though loadData also assigns it.
            page = 1;
            loadData(true, 1);
        });

        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new TestHistoryAdapter(this, null);
        historyAdapter.setListener(this);
        // The history adapter is wrapped so that LRecyclerView can handle item clicks; the
        // positions passed to onItemClick are then checked against historyAdapter itself.
        wrapperAdapter = new LRecyclerViewAdapter(historyAdapter);
        wrapperAdapter.setOnItemClickListener(this);
        lRecyclerView.setAdapter(wrapperAdapter);

        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);

        // The first load runs only after the listeners and adapters are in place, so the results
        // have somewhere to go.
        loadData(true, 1);
    }

    private void loadData(boolean showError, int pageNumber) {
        page = pageNumber;
        // Starting again from page 1 clears the no-more flag, so load-more can fire again after an
        // earlier end of the list.
        if (pageNumber == 1) {
            lRecyclerView.setNoMore(false);
        }
        // Results come back through showHistory, so page must already hold pageNumber when they
        // arrive.
        presenter.loadComments(showError, pageNumber);
    }

    @Override
    public void showHistory(List<TestHistoryEntity> data) {
        List<ScoreEvent> items = new ArrayList<>();
        // Each entry is wrapped as a TYPE_2 row; only rows of that type carry a TestHistoryEntity.
        for (TestHistoryEntity bean : data) {
            items.add(new ScoreEvent(ScoreEvent.TYPE_2, bean));
        }
        // On page 1, a TYPE_1 header with null data is put at index 0 and the whole list is
        // replaced; for example, three entries become four rows. Later pages append TYPE_2 rows
        // only.
        if (page == 1) {
            items.add(0, new ScoreEvent(ScoreEvent.TYPE_1, null));
            historyAdapter.replaceItems(items);
        } else {
            historyAdapter.addItems(items);
        }
        page++;
    }

    @Override
    public void selectTab(int position) {
        // A count of 1 afterwards means only the header is left, so page 1 is reloaded rather than
        // leaving a header with no entries.
        historyAdapter.removeItem(position);
        if (historyAdapter.getItemCount() == 1) {
            loadData(true, 1);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Guards against positions outside the adapter before getItem is called.
        if (position < 0 || position >= historyAdapter.getItemCount()) {
            return;
        }
        HistoryItemWrapper wrapper = historyAdapter.getItem(position);
        // The header row and null wrappers are ignored, so the cast below only ever sees TYPE_2
        // data.
        if (wrapper == null || historyAdapter.getItemViewType(position) != ScoreEvent.TYPE_2) {
            return;
        }
        TestHistoryEntity data = (TestHistoryEntity) wrapper.getData();
        TestOnceReportActivity.start(this, data.reportId, data.groupId, data.classCode, data.name);
        tracker.trackEvent(this, "测评历史页面");
    }

    @Override
    public void onTestClick(TestHistoryEntity bean, int position) {
        tracker.trackEvent(context, "测评管理页面-点击删除测评");
        // The first button passes the row position and the reportId to the presenter's delete; the
        // second button has no action here.
        confirmDialog = DialogHelper.buildConfirmDialog(this, "提示",
                "您确认要删除该次测评吗？删除后将无法找回，需要您重新发起。", "确认移除",
                "取消", false, new DialogHelper.ChoiceCallback() {
                    @Override
                    public void onFirstButton() {
                        presenter.deleteComment(position, bean.reportId);
                    }

                    @Override
                    public void onSecondButton() {

                    }
                });
        // ARGB colors: a grey negative button and a red positive button.
        confirmDialog.setNegativeColor(0xff999999);
        confirmDialog.setPositiveColor(0xfff83b32);
        confirmDialog.show();
    }
}
