// Stand-in for Android-PickerView's WheelView: a vertical wheel of text items that is dragged and snaps to the item in its centre.
package com.bigkoo.pickerview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

class WheelView extends View {
    interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 7;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final PickerOptions options;
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private String label = "";
    private int selected;
    private float offset;
    private float lastY;
    private ValueAnimator snap;
    private OnItemSelectedListener listener;

    WheelView(Context context, PickerOptions options) {
        super(context);
        this.options = options;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                context.getResources().getDisplayMetrics()));
        linePaint.setColor(0xFFD5D5D5);
        itemHeight = textPaint.getTextSize() * 2.2f;
    }

    void setItems(List<String> items, String label) {
        this.items = items;
        this.label = label == null ? "" : label;
        selected = Math.max(0, Math.min(selected, items.size() - 1));
        requestLayout();
        invalidate();
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    int getCurrentItem() {
        return selected;
    }

    void setCurrentItem(int index) {
        selected = Math.max(0, Math.min(index, items.size() - 1));
        offset = 0;
        invalidate();
    }

    private String textOf(int index) {
        return options.centerLabel ? items.get(index) : items.get(index) + label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < items.size(); i++) {
            widest = Math.max(widest, textPaint.measureText(textOf(i)));
        }
        if (options.centerLabel) {
            widest += 2 * textPaint.measureText(label);
        }
        setMeasuredDimension(resolveSize((int) (widest + itemHeight), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (snap != null) {
                    snap.cancel();
                }
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(event.getY() - lastY);
                lastY = event.getY();
                return true;
            // Release only snaps to the nearest row in this stub: there is no fling, and a tap
            // does not move to the tapped row, unlike the library's WheelView, which scrolls on
            // with inertia after a fling and brings a tapped row to the centre.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                snapToCentre();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the items by dy; dragging down brings the items above towards the centre.
     */
    private void drag(float dy) {
        if (items.isEmpty()) {
            return;
        }
        offset += dy;
        while (offset > itemHeight / 2) {
            if (!options.cyclic && selected == 0) {
                offset = Math.min(offset, itemHeight / 2);
                break;
            }
            selected = (selected - 1 + items.size()) % items.size();
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2) {
            if (!options.cyclic && selected == items.size() - 1) {
                offset = Math.max(offset, -itemHeight / 2);
                break;
            }
            selected = (selected + 1) % items.size();
            offset += itemHeight;
        }
        invalidate();
    }

    private void snapToCentre() {
        snap = ValueAnimator.ofFloat(offset, 0);
        snap.setDuration(150);
        snap.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        snap.start();
        // The listener is told as soon as the finger lifts, while the snap is still running; the
        // library's WheelView reports only once the wheel has come to rest.
        if (listener != null) {
            listener.onItemSelected(selected);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getHeight() / 2f;
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        float centreX = options.centerLabel ? getWidth() / 2f - textPaint.measureText(label) / 2 : getWidth() / 2f;
        canvas.drawLine(0, centreY - itemHeight / 2, getWidth(), centreY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centreY + itemHeight / 2, getWidth(), centreY + itemHeight / 2, linePaint);
        int half = VISIBLE_ITEMS / 2 + 1;
        // Rows are drawn flat and evenly spaced in this stub, where the library's WheelView draws
        // them as on a turning cylinder, squeezed towards the top and bottom.
        for (int k = -half; k <= half; k++) {
            int index = selected + k;
            if (options.cyclic && !items.isEmpty()) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centreY + k * itemHeight + offset;
            boolean centre = Math.abs(y - centreY) < itemHeight / 2;
            textPaint.setColor(centre ? options.textColorCenter : options.textColorOut);
            canvas.drawText(textOf(index), centreX, y + baseline, textPaint);
        }
        if (options.centerLabel && !label.isEmpty()) {
            textPaint.setColor(options.textColorCenter);
            textPaint.setTextAlign(Paint.Align.LEFT);
            float textWidth = items.isEmpty() ? 0 : textPaint.measureText(items.get(selected));
            canvas.drawText(label, centreX + textWidth / 2 + 4, centreY + baseline, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
