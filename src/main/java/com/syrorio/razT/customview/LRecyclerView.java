/*
 * Keeps three flags, refreshing, loadingData and noMore, that decide when a pull or a scroll may
 * call its listener, and drives the header's height from raw touch movement. The header and footer
 * views belong to this view and are handed to an LRecyclerViewAdapter when it is set; with any
 * other adapter the header is never attached, so pulls do nothing. A refresh clears noMore and
 * resets the footer, while a page load only ends its own loading state. Each onRefresh or
 * onLoadMore must be answered with refreshComplete or setNoMore, or further loads stay blocked.
 */
package com.syrorio.razT.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * RecyclerView with pull-to-refresh and load-more. Give it an LRecyclerViewAdapter: this view puts
 * its refresh header at row 0 and its LoadingFooter after the last row. Pulling down at the top
 * past the header's height and letting go calls OnRefreshListener.onRefresh; a scroll that comes
 * to rest on the last row calls OnLoadMoreListener.onLoadMore. Either load ends with
 * refreshComplete(pageSize); setNoMore(true) marks the last page.
 */
public class LRecyclerView extends RecyclerView {

    /**
     * Finger travel per pixel of header height.
     */
    private static final float DRAG_RATE = 2.0f;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * True from the start of a refresh until refreshComplete; blocks new pulls and load-more.
     */
    private boolean refreshing;
    /**
     * True while a page load runs, so onLoadMore does not fire twice.
     */
    private boolean loadingData;
    /**
     * While true, load-more does not fire; a finished refresh clears it.
     */
    private boolean noMore;
    private int pageSize = 10;
    /**
     * -1 means no reference point, so the next touch event takes its raw Y as the start.
     */
    private float lastY = -1;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshHeader refreshHeader;
    private LoadingFooter loadMoreFooter;
    private LRecyclerViewAdapter wrapAdapter;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RefreshHeader(context);
        loadMoreFooter = new LoadingFooter(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only the wrapping adapter gets the header and footer, and the footer is left out while
        // load-more is disabled.
        if (adapter instanceof LRecyclerViewAdapter) {
            wrapAdapter = (LRecyclerViewAdapter) adapter;
            wrapAdapter.setRefreshHeader(refreshHeader);
            wrapAdapter.setFooterView(loadMoreEnabled ? loadMoreFooter : null);
        } else {
            wrapAdapter = null;
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.setFooterView(enabled ? loadMoreFooter : null);
        }
    }

    public void setLoadMoreFooter(LoadingFooter footer) {
        // The new footer takes over the old one's state, so a running load or last-page notice
        // stays on screen.
        footer.setState(loadMoreFooter.getState());
        loadMoreFooter = footer;
        if (wrapAdapter != null && loadMoreEnabled) {
            wrapAdapter.setFooterView(footer);
        }
    }

    public void setLoadingMoreProgressStyle(int style) {
        // Applies only to the current footer; a footer set later does not get this style.
        loadMoreFooter.setProgressStyle(style);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Ends a running refresh or page load. After a refresh, a first page shorter than pageSize
     * hides the footer, since there is nothing below it to load.
     */
    public void refreshComplete(int pageSize) {
        this.pageSize = pageSize;
        if (refreshing) {
            noMore = false;
            refreshing = false;
            refreshHeader.refreshComplete();
            loadMoreFooter.setState(LoadingFooter.STATE_NORMAL);
            // Compares pageSize with getInnerAdapter's count: pageSize 10 with 7 rows hides the
            // footer, while 10 rows keep it.
            if (wrapAdapter != null && wrapAdapter.getInnerAdapter().getItemCount() < pageSize) {
                loadMoreFooter.setVisibility(GONE);
            }
        } else if (loadingData) {
            // A page load only leaves the loading state; footer visibility and noMore stay as they
            // were.
            loadingData = false;
            loadMoreFooter.setState(LoadingFooter.STATE_NORMAL);
        }
    }

    /**
     * True marks the last page: the footer says so and load-more stops. False lets it load again.
     */
    public void setNoMore(boolean noMore) {
        // Also ends a running page load, so this can answer onLoadMore in place of
        // refreshComplete.
        loadingData = false;
        this.noMore = noMore;
        if (noMore) {
            // Shown even if a short first page hid it.
            loadMoreFooter.setVisibility(VISIBLE);
            loadMoreFooter.setState(LoadingFooter.STATE_NO_MORE);
        } else {
            loadMoreFooter.setState(LoadingFooter.STATE_NORMAL);
        }
    }

    /**
     * Scrolls to the top, opens the header in its refreshing state and calls onRefresh, as a pull
     * would.
     */
    public void refresh() {
        if (refreshing || !pullRefreshEnabled || refreshListener == null) {
            return;
        }
        // Jumps to the top first so the header row is on screen before it opens. The flag is set
        // before onRefresh so a listener that completes at once finds refreshing true.
        scrollToPosition(0);
        refreshHeader.startRefreshing();
        refreshing = true;
        refreshListener.onRefresh();
    }

    private boolean isOnTop() {
        // Row 0 is the header, which has a parent only while RecyclerView has it attached, that
        // is, while the top of the list is on screen.
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // After a reset the current event becomes the reference, so its delta is 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y, so the header growing under the finger does not change the
                // measure.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (isOnTop() && pullRefreshEnabled && !refreshing) {
                    // DRAG_RATE halves the travel: a 40 px move grows or shrinks the header by 20
                    // px.
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header is pulled open the list itself does not scroll.
                    if (refreshHeader.getVisibleHeight() > 0
                            && refreshHeader.getState() < RefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A finger going down or up changes which pointer the move follows, so the next
                // event starts a fresh reference instead of jumping.
                lastY = -1;
                break;
            default:
                // Reached for up and cancel, which end the gesture; releaseAction decides whether
                // the header opens into a refresh or closes.
                lastY = -1;
                if (isOnTop() && pullRefreshEnabled && !refreshing && refreshHeader.releaseAction()) {
                    if (refreshListener != null) {
                        refreshing = true;
                        refreshListener.onRefresh();
                    } else {
                        // Without a listener a refresh that just started is closed at once rather
                        // than left open.
                        refreshHeader.refreshComplete();
                    }
                }
                break;
        }
        // super runs for every event except the held-open move above, so RecyclerView still
        // scrolls and flings normally.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is checked only when scrolling comes to rest.
        if (state != SCROLL_STATE_IDLE || loadMoreListener == null || !loadMoreEnabled) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisiblePosition;
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one position per span; the largest is taken.
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisiblePosition = last[0];
            for (int position : last) {
                lastVisiblePosition = Math.max(lastVisiblePosition, position);
            }
        } else {
            // Other layout managers never trigger load-more.
            return;
        }
        int visibleCount = layoutManager.getChildCount();
        // With a header, 10 rows and a footer, totalCount is 12 and last positions 10 and 11 pass
        // the test below; totalCount > visibleCount skips a list that fits entirely on screen.
        int totalCount = layoutManager.getItemCount();
        // The footer is the last row; empty until it loads, it has no height and is never laid out,
        // so coming to rest on the last row before it counts.
        if (visibleCount > 0 && lastVisiblePosition >= totalCount - 2 && totalCount > visibleCount
                && !noMore && !refreshing) {
            loadMoreFooter.setVisibility(VISIBLE);
            // The footer is shown on every qualifying stop, but onLoadMore fires only when no load
            // is running.
            if (!loadingData) {
                loadingData = true;
                loadMoreFooter.setState(LoadingFooter.STATE_LOADING);
                loadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * Row 0 of the list. Its height follows the pull; past its content height a release starts a
     * refresh, which keeps it open until refreshComplete.
     */
    static class RefreshHeader extends LinearLayout {
        /**
         * The states are ordered: anything below STATE_REFRESHING means the header still follows
         * the finger.
         */
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        private final LinearLayout container;
        private final TextView statusView;
        private final ProgressBar progressBar;
        /**
         * 50dp in pixels: both the pull threshold and the open height during a refresh.
         */
        private final int refreshHeight;
        private int state = STATE_NORMAL;
        private ValueAnimator animator;

        RefreshHeader(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                    getResources().getDisplayMetrics());
            container = new LinearLayout(context);
            container.setOrientation(HORIZONTAL);
            container.setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            container.addView(progressBar);
            statusView = new TextView(context);
            statusView.setTextColor(Color.GRAY);
            statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            statusView.setPadding(refreshHeight / 5, 0, 0, 0);
            container.addView(statusView);
            // The content container starts at height 0, so the header row takes no space until
            // pulled.
            addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        int getState() {
            return state;
        }

        void setState(int state) {
            this.state = state;
            // The spinner shows only while refreshing.
            progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            switch (state) {
                case STATE_RELEASE_TO_REFRESH:
                    statusView.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    statusView.setText("正在刷新...");
                    break;
                case STATE_DONE:
                    statusView.setText("刷新完成");
                    break;
                default:
                    statusView.setText("下拉刷新");
                    break;
            }
        }

        int getVisibleHeight() {
            // Reads the requested height from the layout params, not the measured height, so it
            // changes at once when set.
            return container.getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            LayoutParams lp = (LayoutParams) container.getLayoutParams();
            // Never below 0: an upward drag of 30 px on a 20 px header leaves 0.
            lp.height = Math.max(0, height);
            container.setLayoutParams(lp);
        }

        void onMove(float delta) {
            // Upward moves on a closed header are ignored, so ordinary scrolling up is untouched.
            if (getVisibleHeight() > 0 || delta > 0) {
                cancelAnimation();
                if (state == STATE_DONE) {
                    // A new pull during the closing animation starts over.
                    setState(STATE_NORMAL);
                }
                // The cast drops the fraction: a delta of 3.7 adds 3.
                setVisibleHeight(getVisibleHeight() + (int) delta);
                // Only the normal and release states follow the height. At density 3 the threshold
                // is 150 px, so 151 px reads release and 150 px reads pull.
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /**
         * Returns true when the release starts a refresh.
         */
        boolean releaseAction() {
            boolean startsRefresh = false;
            // A refresh starts only past the threshold and when none is running; then the header
            // settles at refreshHeight, otherwise it closes to 0.
            if (getVisibleHeight() > refreshHeight && state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                startsRefresh = true;
            }
            animateHeightTo(state == STATE_REFRESHING ? refreshHeight : 0);
            return startsRefresh;
        }

        void startRefreshing() {
            cancelAnimation();
            setState(STATE_REFRESHING);
            // Opened to full height at once, with no animation.
            setVisibleHeight(refreshHeight);
        }

        void refreshComplete() {
            // Shows the done text while the header animates closed over 300 ms.
            setState(STATE_DONE);
            animateHeightTo(0);
        }

        private void cancelAnimation() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        private void animateHeightTo(final int destHeight) {
            // A running animation is cancelled first so two never fight over the height.
            cancelAnimation();
            animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
            animator.setDuration(300);
            animator.addUpdateListener(animation -> {
                setVisibleHeight((int) animation.getAnimatedValue());
                // Returns to normal only once a done header is fully closed; a new pull cancels
                // the animation and onMove resets the state instead.
                if (destHeight == 0 && getVisibleHeight() == 0 && state == STATE_DONE) {
                    setState(STATE_NORMAL);
                }
            });
            animator.start();
        }
    }
}
