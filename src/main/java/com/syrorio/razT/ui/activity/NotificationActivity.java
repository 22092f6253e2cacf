/*
 * Shows a paged list of notifications for the teacher cached in SessionCache, loading each page
 * through the injected presenter, which calls back into showNotifications. A single page counter
 * is shared by refresh, load-more, the state-view retry taps and showNotifications. Resets set it
 * to 1, each delivered page replaces the list when the counter is 1 and is appended otherwise, and
 * the counter then advances. Tapping a row shows its content in a fading detail panel and, for an
 * unread item, marks it read. Back and the title back button close that panel before they leave
 * the screen.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.OnLoadMoreListener;
import com.syrorio.razT.customview.OnRefreshListener;
import com.syrorio.razT.customview.StateLayoutHelper;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.presenter.NotificationPresenter;
import com.syrorio.razT.view.NotificationView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.NotificationAdapter;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.talcloud.razcommonlib.entity.NotificationEntity;

public class NotificationActivity extends BaseTitleRecycleActivity implements NotificationView, OnLoadMoreListener,
        OnRefreshListener, BaseItemAdapter.OnItemClickListener {
    @Inject
    NotificationPresenter notificationPresenter;
    @BindView(R.id.tv_notification_detail)
    TextView tvNotificationDetail;
    @BindView(R.id.ll_notification_detail)
    View llNotificationDetail;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Next page number to request; while it is 1, the next delivered list replaces the adapter
     * contents instead of being appended.
     */
    private int page = 1;
    /**
     * Read once in initViews; while it is null, none of the load handlers sends a request.
     */
    private TeacherEntity currentTeacher;

    public static void start(Context context) {
        Intent starter = new Intent(context, NotificationActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the result replace the list. This path passes false, while the
        // initial load and the state-view retries pass true.
        page = 1;
        if (currentTeacher != null) {
            notificationPresenter.loadNotifications(currentTeacher.username, page, false);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is not changed here, because showNotifications already advanced it after the
        // previous delivery. For example, after page 1 arrives the counter is 2, so load-more
        // requests page 2.
        if (currentTeacher != null) {
            notificationPresenter.loadNotifications(currentTeacher.username, page, false);
        }
    }

    @Override
    public void showNotifications(List<NotificationEntity> notifications) {
        // Trace: a refresh sets 1, the list is replaced and the counter becomes 2; a load-more
        // then requests 2, which is appended, and the counter becomes 3.
        if (page == 1) {
            adapter.replaceItems(notifications);
        } else {
            adapter.addItems(notifications);
        }
        // Advances even when an empty list arrives.
        page += 1;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Attaching first means presenter callbacks have a view before any load below is issued.
        notificationPresenter.attachView(this);
        tvTitleTitle.setText("消息");
        // Lets long notification text scroll inside the detail TextView.
        tvNotificationDetail.setMovementMethod(new ScrollingMovementMethod());
        // Both panel fades last 300 ms: one runs from transparent to opaque, the other the
        // reverse.
        showAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.setDuration(300);

        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(300);

        stateView = new StateLayoutHelper(this, llRecycleViewContent, lRecyclerView);
        stateView.setErrorMessage("还没有消息");
        // The error and empty taps behave the same way: both reload from page 1 with true.
        stateView.setErrorClickListener(view -> {
            page = 1;
            if (currentTeacher != null) {
                notificationPresenter.loadNotifications(currentTeacher.username, page, true);
            }
        });
        stateView.setEmptyClickListener(view -> {
            page = 1;
            if (currentTeacher != null) {
                notificationPresenter.loadNotifications(currentTeacher.username, page, true);
            }
        });
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(this);
        adapter.setOnItemClickListener(this);
        // The adapter is shown through this wrapper. Item positions reported back to onItemClick
        // are one higher than adapter indexes.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setAdapter(wrapperAdapter);
        lRecyclerView.setOnRefreshListener(this);
        lRecyclerView.setOnLoadMoreListener(this);
        // The teacher is read only after the listeners are in place. With no cached teacher,
        // nothing is loaded and the list stays as the state view leaves it.
        currentTeacher = SessionCache.getCurrentTeacher();
        if (currentTeacher != null) {
            notificationPresenter.loadNotifications(currentTeacher.username, page, true);
        }
    }

    @OnClick({R.id.iv_title_back})
    public void click(View view) {
        // isShown is true only when the panel and all its ancestors are visible.
        if (llNotificationDetail.isShown()) {
            llNotificationDetail.startAnimation(hideAnimation);
            llNotificationDetail.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Same panel-first logic as the title back button, so either route closes the detail
        // before leaving.
        if (llNotificationDetail.isShown()) {
            llNotificationDetail.startAnimation(hideAnimation);
            llNotificationDetail.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // One is subtracted from the position for both the item lookup and the change notification
        // below.
        NotificationEntity notification = (NotificationEntity) adapter.getItem(position - 1);
        tvNotificationDetail.setText(notification.content);
        llNotificationDetail.startAnimation(showAnimation);
        llNotificationDetail.setVisibility(View.VISIBLE);
        // Only status "0" is changed. It is set to "1" and the row is redrawn before the presenter
        // request, so tapping the same row again sends no second request.
        if ("0".equals(notification.status)) {
            notification.status = "1";
            adapter.notifyItemChanged(position - 1);
            notificationPresenter.markNotificationRead(notification.id);
        }
    }
}
