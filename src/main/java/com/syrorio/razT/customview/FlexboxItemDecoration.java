/*
 * Adds gaps between items laid out by a FlexboxLayoutManager. An item that does not start a flex
 * line gets a gap before it along the main axis. An item on any line but the first gets a gap on
 * the cross-axis side. Line membership is read through reflection: the manager's position-to-line
 * lookup, plus the first and last index fields of each line. Each reflective read falls back to 0
 * when it fails. The adapter's first item never gets offsets.
 */
package com.syrorio.razT.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class FlexboxItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 内部空白
     */
    private int horizontalSpacing;
    /**
     * Gap between neighbours in a vertical line, and between lines when the main axis is
     * horizontal.
     */
    private int verticalSpacing;

    public FlexboxItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 starts the first line, so it needs neither a leading nor a cross-axis gap.
        if (position == 0) return;
        FlexboxLayoutManager manager = (FlexboxLayoutManager) parent.getLayoutManager();
        int direction = manager.getFlexDirection();// 设置的方向值
        List<FlexLine> flexLines = manager.getFlexLines();
        applyLeadingOffsets(outRect, position, manager, flexLines, direction);
        applyTrailingOffsets(outRect, position, manager, flexLines);
    }

    private void applyLeadingOffsets(Rect outRect, int position, FlexboxLayoutManager manager, List<FlexLine> flexLines, int direction) {
        if (isFirstInFlexLine(position, flexLines, manager)) return;
        if ( manager.isMainAxisDirectionHorizontal()) {
            // HORIZONTAL
            outRect.left = horizontalSpacing;
            outRect.right = 0;
        } else { // VERTICAL
            // Direction 3 puts the gap on the bottom edge; any other vertical direction puts it on
            // the top.
            if (direction == 3) {
                // start top
                outRect.bottom = verticalSpacing;
                outRect.top = 0;
            } else {
                // start bottom
                outRect.top = verticalSpacing;
                outRect.bottom = 0;
            }
        }
    }

    private void applyTrailingOffsets(Rect outRect, int position, FlexboxLayoutManager manager, List<FlexLine> flexLines) {
        if (flexLines.size() == 0) return;
        if (getFlexLineIndex(manager, position) == 0) return;
        if ( manager.isMainAxisDirectionHorizontal()) {
            // HORIZONTAL
            outRect.top = verticalSpacing;
            outRect.bottom = 0;
        } else { // VERTICAL
            outRect.left = horizontalSpacing;
            outRect.right = 0;
        }
    }

    private int getFlexLineIndex(FlexboxLayoutManager manager, int position) {

        int result = 0;
        Class clazz = manager.getClass();
        Method method = null;
        try {
            // The method is looked up on the manager's runtime class, and setAccessible lets it be
            // called whatever its visibility.
            method = clazz.getDeclaredMethod("getPositionToFlexLineIndex", Integer.TYPE);
            method.setAccessible(true);
            result = (int) method.invoke(manager, position);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean isFirstInFlexLine(int position, List<FlexLine> flexLines, FlexboxLayoutManager manager) {
        int flexLineIndex = getFlexLineIndex(manager, position);
        // Uses the line the manager has already assigned to this position, when that line exists.
        if (flexLineIndex != -1
                && flexLineIndex < manager.getFlexLinesInternal().size()
                && getFlexLineFirstIndex((FlexLine) manager.getFlexLinesInternal().get(flexLineIndex)) == position) {
            return true;
        }
        if (position == 0) return true;
        if (flexLines.size() == 0) return false;
        // A position not yet in any line starts a new one when it directly follows the last index
        // of the last computed line, e.g. the last line ends at 7 and the position is 8.
        return getFlexLineLastIndex(flexLines.get(flexLines.size() - 1)) == position - 1;
    }

    private int getFlexLineFirstIndex(FlexLine flexLine) {
        Class clazz = flexLine.getClass();
        Field field = null;
        try {
            field = clazz.getDeclaredField("mFirstIndex");
            field.setAccessible(true);
            return field.getInt(flexLine);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private int getFlexLineLastIndex(FlexLine flexLine) {
        Class clazz = flexLine.getClass();
        Field field = null;
        try {
            field = clazz.getDeclaredField("mLastIndex");
            field.setAccessible(true);
            return field.getInt(flexLine);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
