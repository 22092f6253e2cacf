package com.syrorio.app.util

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewConfiguration

/**
 *
 * 扩展点击（TouchDelegate）的范围
 */

class ExpandedTouchDelegate(bounds: Rect, delegateView: View)
    : TouchDelegate(bounds, delegateView) {
    /**
     * The View whose touch event are delegate through.
     */
    private val delegateView: View = delegateView
    /**
     * This is the bounds of original view.
     */
    private val bounds: Rect = bounds
    /**
     * This is the bounds the view expanded
     */
    private val expandedBounds: Rect
    /**
     * The distance we expands touch event for delegate view.
     * 我们展开视图的距离
     */
    private var touchSlop: Int = 0
    /**
     * Whether the current gesture started inside [bounds] and is delegated to [delegateView].
     */
    private var delegating = false

    init {
        val config = ViewConfiguration.get(delegateView.context)
        // Keep track of the touch expanded.
        touchSlop = config.scaledTouchSlop
        // Grows bounds by touchSlop on every side. For example, (100,100,200,150) with slop 8
        // becomes (92,92,208,158).
        expandedBounds = Rect(bounds).apply {
            inset(-touchSlop, -touchSlop)
        }
    }

    /**
     * A gesture whose down event lies inside the actual bounds is delegated.
     * Later events of that gesture are moved to the center of the delegate view
     * while they stay within the expanded bounds, and far outside it otherwise.
     *
     * @param event The motion event to be dispatched.
     * @return True if the event was handled by the view, false otherwise.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event yields null coordinates, which are tested as (0,0) below.
        val eventX = event?.x?.toInt()
        val eventY = event?.y?.toInt()
        var handled = false
        var hit = true
        when (event?.actionMasked) {
            // A gesture is delegated only if its down event lies inside the original bounds, not
            // the expanded ones.
            MotionEvent.ACTION_DOWN -> {
                //we are using the logic like touchDelegate in View.java
                delegating = bounds.contains(eventX ?: 0, eventY ?: 0)
                handled = delegating

            }
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                handled = delegating
                if (delegating) {
                    // hit is only computed while delegating. Otherwise handled is false and hit is
                    // never read.
                    hit = expandedBounds.contains(eventX ?: 0, eventY ?: 0)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                handled = delegating
                // Forwards the cancel and then ends delegation, so the next gesture starts
                // undelegated.
                delegating = false
            }
            else -> {
                // Any other action is not forwarded.
                handled = false
            }
        }

        // setLocation changes the caller's event in place before it is dispatched.
        if (handled) {
            //move the event to the center of the delegate view, or far outside it when it left the expanded bounds
            if (hit) {
                // The centre is always inside the delegate view, so it sees the touch as on itself
                // wherever the finger is within expandedBounds.
                event?.setLocation((delegateView.width / 2).toFloat(), (delegateView.height / 2).toFloat())
            } else {
                val slop = touchSlop
                // Puts the point more than touchSlop outside the view. For example, slop 8 gives
                // (-16,-16), so the view treats the pointer as having left.
                event?.setLocation((-(slop * 2)).toFloat(), (-(slop * 2)).toFloat())
            }

            handled = delegateView.dispatchTouchEvent(event)
        }
        return handled
    }

    companion object {

    }
}
