/*
 * Touch flows through dispatchTouchEvent, which feeds the velocity tracker, records the down point
 * and may block the gesture, then onInterceptTouchEvent, which takes over once a horizontal drag
 * starts, then onTouchEvent, which moves the row by its own scrollX and settles it open or closed
 * on release. The static openMenu links every row, so that opening one, or touching one in iOS
 * mode, closes another; close, quickClose and detach clear it. onLayout relies on contentView and
 * menuWidth, which onMeasure sets, so measurement must run first.
 */
package com.syrorio.razT.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row with a swipe menu. The first child is the row's content and fills the row; the other
 * children are the menu buttons, laid out beside it (to the right with left swipe, else to the
 * left) at the content's height. Dragging sideways past half the menu, or flinging, opens the
 * menu; a tap on the content of an open row closes it.
 */
public class SwipeMenuView extends ViewGroup {

    /**
     * Fling speed, in pixels per second, that opens or closes regardless of the drag distance.
     */
    private static final int FLING_VELOCITY = 1000;

    /**
     * The row whose menu was opened last; shared by all rows.
     */
    private static SwipeMenuView openMenu;

    /**
     * When false, every touch method falls straight to the ViewGroup defaults and the row never
     * scrolls.
     */
    private boolean swipeEnabled = true;
    /**
     * iOS style: while another row's menu is open, a touch on this row only closes that menu.
     */
    private boolean ios = true;
    /**
     * With left swipe the menu sits past the content's right edge and an open row has a positive
     * scrollX; otherwise the menu sits left of x 0 and the scroll is negative.
     */
    private boolean leftSwipe = true;
    /**
     * Opening this menu closes the one that is open in another row.
     */
    private boolean exclusive = true;

    /**
     * Distance a finger must move before the move counts as a drag.
     */
    private final int touchSlop;
    /**
     * Upper bound passed to the velocity tracker, so a fling reading never exceeds it.
     */
    private final int maxVelocity;
    /**
     * Obtained on the first event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private View contentView;
    private int menuWidth;
    /**
     * Raw screen coordinates, so they do not shift while this row scrolls under the finger.
     */
    private float downX;
    private float downY;
    /**
     * Raw x of the previous move; the difference to the next one is the scroll step.
     */
    private float lastX;
    private boolean dragging;
    /**
     * Set on down when this touch only closed another row's menu; the rest of that gesture then
     * goes nowhere.
     */
    private boolean blockGesture;
    private ValueAnimator animator;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public SwipeMenuView setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        return this;
    }

    public SwipeMenuView setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        requestLayout();
        return this;
    }

    public SwipeMenuView setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
        return this;
    }

    /**
     * Closes the menu with an animation.
     */
    public void closeMenu() {
        // Cleared only when this row is the open one, so a row opened later stays recorded.
        if (openMenu == this) {
            openMenu = null;
        }
        animateScrollTo(0);
    }

    /**
     * Closes the menu at once, without an animation.
     */
    public void quickClose() {
        if (openMenu == this) {
            openMenu = null;
        }
        // The running animation is cancelled first, or its next frame would scroll the row open
        // again.
        cancelAnimation();
        scrollTo(0, 0);
    }

    private void openMenu() {
        // The other row closes with its own animation while this one opens.
        if (exclusive && openMenu != null && openMenu != this) {
            openMenu.closeMenu();
        }
        openMenu = this;
        // With a menuWidth of 240 the row scrolls to 240 for left swipe and to -240 otherwise.
        animateScrollTo(leftSwipe ? menuWidth : -menuWidth);
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateScrollTo(int x) {
        cancelAnimation();
        // It starts from the current scroll, so a release mid-drag continues from where the finger
        // left the row.
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
        animator.start();
    }

    private int clampScroll(int x) {
        // With menuWidth 200 and left swipe, 260 becomes 200 and -30 becomes 0; otherwise -260
        // becomes -200 and 30 becomes 0.
        return leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.min(0, Math.max(-menuWidth, x));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset on each pass so a child that became GONE or moved is picked up anew.
        contentView = null;
        menuWidth = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        // The first child that is not GONE becomes the content and is measured against the
        // parent's specs.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (contentView == null) {
                contentView = child;
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child == contentView) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Buttons get an unbounded width, so they take lp.width or their wrapped size, and
            // exactly the content's height less their own vertical margins, never below 0.
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            int heightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, contentHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
            // The total of button widths and margins is how far the row can scroll.
            menuWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        // The width follows the parent's spec, but the height is always the content's height plus
        // padding.
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int contentRight = getPaddingLeft();
        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            contentView.layout(left, top + lp.topMargin, left + contentView.getMeasuredWidth(),
                    top + lp.topMargin + contentView.getMeasuredHeight());
            contentRight = left + contentView.getMeasuredWidth() + lp.rightMargin;
        }
        // For left swipe the buttons run rightward from the content's right edge, outside the
        // visible width; otherwise they run leftward from paddingLeft into negative x.
        int x = leftSwipe ? contentRight : getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child == contentView) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int childTop = top + lp.topMargin;
            if (leftSwipe) {
                x += lp.leftMargin;
                child.layout(x, childTop, x + width, childTop + child.getMeasuredHeight());
                x += width + lp.rightMargin;
            } else {
                // With paddingLeft 0 and no margins, an 80 pixel button is placed at -80 to 0 and
                // the next one at -160 to -80.
                x -= lp.rightMargin + width;
                child.layout(x, childTop, x + width, childTop + child.getMeasuredHeight());
                x -= lp.leftMargin;
            }
        }
        // The scroll is clamped again because a new menuWidth or swipe side can leave it out of
        // range.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        // The tracker sees every event, including those a child consumes.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            blockGesture = false;
            dragging = false;
            downX = ev.getRawX();
            downY = ev.getRawY();
            lastX = downX;
            // In iOS mode a touch on any other row closes the open menu, and this gesture does
            // nothing else.
            if (ios && openMenu != null && openMenu != this) {
                openMenu.closeMenu();
                blockGesture = true;
            }
        }
        // A blocked gesture still reports handled, so this row keeps receiving it, but neither its
        // children nor its own onTouchEvent see it.
        boolean handled = blockGesture || super.dispatchTouchEvent(ev);
        // The tracker is recycled only after super, because onTouchEvent reads its velocity on up
        // and cancel.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        return handled;
    }

    /**
     * Whether the touch falls on the part of the content that the open menu leaves visible.
     */
    private boolean isOnVisibleContent(MotionEvent ev) {
        // With a width of 400 and a scroll of 120 under left swipe, only touches at x below 280
        // count.
        int scroll = Math.abs(getScrollX());
        return leftSwipe ? ev.getX() < getWidth() - scroll : ev.getX() > scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A tap on the content of an open row closes it instead of reaching the content.
                if (getScrollX() != 0 && isOnVisibleContent(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // A drag needs more than the slop sideways and more sideways than vertical motion,
                // so vertical list scrolling keeps priority.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    // lastX restarts here, so the first scroll step does not include the slop
                    // distance.
                    lastX = ev.getRawX();
                    // The parent list stops intercepting for the rest of this drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The row's own press and click handling still runs.
                super.onTouchEvent(ev);
                // Consuming down keeps the rest of the gesture coming to this row even when
                // nothing inside is clickable.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = ev.getRawX() - downX;
                    float dy = ev.getRawY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // A drag that starts in onTouchEvent ends the row's press begun on down.
                        cancelPress(ev);
                    }
                }
                if (dragging) {
                    cancelAnimation();
                    // With scrollX 50 and the finger moving 30 pixels left, the scroll becomes 80,
                    // then is clamped.
                    scrollTo(clampScroll(getScrollX() - (int) (ev.getRawX() - lastX)), 0);
                } else {
                    super.onTouchEvent(ev);
                }
                lastX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Velocity in pixels per second, capped at maxVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                    float velocity = velocityTracker.getXVelocity();
                    boolean open;
                    if (Math.abs(velocity) > FLING_VELOCITY) {
                        // For left swipe a fling to the left opens and a fling to the right
                        // closes; for right swipe it is the reverse.
                        open = leftSwipe ? velocity < 0 : velocity > 0;
                    } else {
                        // With menuWidth 200, a release at scroll 101 opens and one at 100 closes.
                        open = Math.abs(getScrollX()) > menuWidth / 2;
                    }
                    if (open) {
                        openMenu();
                    } else {
                        closeMenu();
                    }
                    // Without this, the end of a drag could still count as a click on the row.
                    cancelPress(ev);
                    dragging = false;
                    return true;
                }
                if (getScrollX() != 0) {
                    // A tap on an open row only closes its menu.
                    closeMenu();
                    cancelPress(ev);
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Feeds a copy of the event, changed to ACTION_CANCEL, to the View's own handling to clear its
     * press and pending click, then recycles the copy.
     */
    private void cancelPress(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row reused by a list comes back closed, and the static field stops holding a detached
        // view.
        if (openMenu == this) {
            openMenu = null;
        }
        cancelAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams, so every route
        // here produces them.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type fail this check and go through generateLayoutParams(p) to be
        // converted.
        return p instanceof MarginLayoutParams;
    }
}
