/*
 * Hides the soft keyboard when a touch-down lands outside any editable view, and also gives direct
 * show/hide calls and a height-based check of whether the keyboard is up. handleTouchOutsideFocus
 * takes a MotionEvent from an activity, tests it against the decor view's screen rectangle, then
 * walks the view tree from the topmost child down to find a touchable view under the finger. It
 * hides the keyboard for the focused view unless that view is an EditText or was passed to
 * addExemptView. The location array and tmpRect are scratch state shared by every hit test, so
 * calls must not overlap.
 */
package com.syrorio.app.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.AppCompatEditText
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 *
 * 键盘的工具类
 */

object KeyboardUtils {

    // Array to store the screen location of the view currently being
    // operated on.
    private var location = IntArray(2)

    // Temporary Rect object to avoid re-allocation.
    private var tmpRect = Rect()

    // Stores the exempted views
    private val exemptViews: MutableList<View> = arrayListOf()


    /**
     * Check if the keyboard is currently showing.
     */
    fun isKeyboardShowing(window: Window): Boolean {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)

        // The keyboard counts as showing when the visible frame is more than 100 dp shorter than
        // the decor view; e.g. a 2000 px decor view with a 1200 px visible frame gives an 800 px
        // gap.
        return (window.decorView.height - r.height()) > ScreenUtil.dpToPx(100f)
    }

    /**
     * Hide the keyboard
     */
    fun hideKeyboard(view: View) {
        view.clearFocus()

        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Show the keyboard for this view
     */
    fun showKeyboard(view: View) {
        view.requestFocus()

        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        inputMethodManager.showSoftInput(view, 0)
    }

    /**
     * Handle touch event outside of EditText to remove focus
     */
    fun handleTouchOutsideFocus(activity: Activity, ev: MotionEvent): Boolean {

        // Only ACTION_DOWN is considered; moves and ups return false and are left to normal
        // dispatch.
        if (ev.action != MotionEvent.ACTION_DOWN) return false

        activity.window.currentFocus?.let {
            val rootView = activity.window.decorView
            // A touch outside the decor view's screen rectangle changes nothing.
            if (!isTouchInside(rootView, ev)) {
                return false
            }

            if (rootView is ViewGroup) {
                val touchedView = findTouchedView(rootView, ev)

                // The touched view may be null when no touchable view is found; null passes all
                // three tests, so the keyboard is hidden in that case too.
                if (touchedView !is EditText && touchedView !is AppCompatEditText && !exemptViews.contains(touchedView)) {
                    hideKeyboard(it)
                    return true
                }
            }
        }

        return false
    }

    /**
     * Views are kept by reference in the list; adding the same view twice stores it twice.
     */
    fun addExemptView(view: View) {
        exemptViews.add(view)
    }

    /**
     * 判断点击事件是否在view的包含区域
     */
    private fun isTouchInside(view: View, event: MotionEvent): Boolean {
        // region 计算坐标
        view.getLocationOnScreen(location)

        // getLocationOnScreen gives screen coordinates, which match the rawX/rawY values compared
        // below.
        tmpRect.left = location[0]
        tmpRect.top = location[1]
        tmpRect.right = tmpRect.left + view.width
        tmpRect.bottom = tmpRect.top + view.height
        // endregion

        return tmpRect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    /**
     *  查找接触的节点视图
     */
    private fun findTouchedView(group: ViewGroup, event: MotionEvent): View? {
        // 我们使用它的相反的顺序，因为z值视图被先取，可能有几个视图相同的条件。
        if (group.childCount == 0) return group

        // Children are walked from last to first so that views drawn on top are checked first, and
        // only those whose screen rectangle holds the touch are kept.
        for (child in (group.childCount - 1 downTo 0).map { group.getChildAt(it) }
                .filter { isTouchInside(it, event) }) {
            if (child is ViewGroup) {
                // A nested group's result is taken only if it has touchables; otherwise the next
                // sibling is tried. A childless group returns itself.
                val touchedView = findTouchedView(child, event)
                if (touchedView != null && touchedView.touchables.size > 0) return touchedView
                continue
            }
            if (child.touchables.size > 0) return child
        }

        // Returns null when no child under the touch has touchables.
        return null
    }
}
