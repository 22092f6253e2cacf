package com.syrorio.razT.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrorio.app.util.ScreenUtil;

/**
 * Radio button that paints a red badge over its content: a count pill when unreadCount is
 * non-empty, otherwise a dot when showCirclePoint is set.
 */
public class UnreadRadioButton extends AppCompatRadioButton {
    Paint paint = new Paint();
    Rect textBounds = new Rect();
    RectF bounds = new RectF();
    boolean showCirclePoint;
    String unreadCount;
    int padding;

    public UnreadRadioButton(Context context) {
        this(context, null);
    }

    private void initPaint() {
        paint.setColor(Color.RED);
        paint.setFakeBoldText(true);
        paint.setAntiAlias(true);
        paint.setTextSize(ScreenUtil.spToPx(11.0F));
        // padding serves as the badge's inner padding and as its top offset.
        padding = ScreenUtil.dpToPx(4.0F);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The badge is painted after the children so it sits on top of them.
        super.dispatchDraw(canvas);
        if (!TextUtils.isEmpty(unreadCount) || showCirclePoint) {
            drawBadge(canvas);
        }
    }

    public void setShowCirclePoint(boolean showCirclePoint) {
        // Skips the redraw when nothing changes; setUnreadCount always redraws.
        if (this.showCirclePoint == showCirclePoint) {
            return;
        }
        this.showCirclePoint = showCirclePoint;
        invalidate();
    }

    public void setUnreadCount(String count) {
        unreadCount = count;
        invalidate();
    }

    public UnreadRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnreadRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void drawBadge(Canvas canvas) {
        // An empty string keeps getTextBounds and measureText valid when only the dot is drawn.
        String count = "";
        if (!TextUtils.isEmpty(unreadCount)) {
            count = unreadCount;
        }

        paint.getTextBounds(count, 0, count.length(), textBounds);


        int h = padding * 2 + textBounds.height();
        int w = h;
        // Zero or one character gives a circle (w == h); longer text stretches into a pill, e.g.
        // "99" is its text width plus 2 * padding.
        if (count.length() != 1 && count.length() != 0) {
            w = padding * 2 + (int) paint.measureText(count);
        }


        bounds.top = padding;
        bounds.bottom = bounds.top + h;
        int left;

        if (!TextUtils.isEmpty(unreadCount)) {
            left = getWidth() / 2;
        } else {
            // draw badge point
            if (getCompoundDrawables()[1] != null) { // top
                // The dot starts at the right edge of the top drawable, taken as horizontally
                // centred.
                left = (getWidth() - getCompoundDrawables()[1].getIntrinsicWidth()) / 2;
                left += getCompoundDrawables()[1].getIntrinsicWidth();
            } else if (getCompoundDrawables()[0] != null) {
                int margin = 0;
                // Only LinearLayout and RelativeLayout left margins are counted; other parents
                // count as 0.
                if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    margin = ((LinearLayout.LayoutParams) getLayoutParams()).leftMargin;
                } else if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    margin = ((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin;
                }
                // With a left drawable the dot follows the label: margin, drawable padding,
                // drawable width, left padding, text width and 2 * padding.
                left = (int) (margin
                        + getCompoundDrawablePadding() + getCompoundDrawables()[0].getIntrinsicWidth() + getPaddingLeft()
                        + paint.measureText(getText().toString()) + padding * 2);

                // The dot is also moved to about the vertical centre of the button.
                bounds.top = getHeight() / 2 - padding * 2;
                bounds.bottom = bounds.top + h;
            } else {
                left = getWidth() / 2;
            }
        }


        bounds.right = left + w;
        bounds.left = left;
        // Reset to red because the previous draw left the paint white after drawing the count.
        paint.setColor(Color.RED);


        // A corner radius of h / 2 makes both ends fully round.
        canvas.drawRoundRect(bounds, h / 2, h / 2, paint);
        if (!TextUtils.isEmpty(unreadCount)) {
            paint.setColor(Color.WHITE);
            // Text is centred horizontally in the badge, with its baseline padding above the
            // bottom.
            canvas.drawText(count, bounds.left + (w - paint.measureText(count)) / 2, bounds.bottom - padding, paint);
        }

    }
}
