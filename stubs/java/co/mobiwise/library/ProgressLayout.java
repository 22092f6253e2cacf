// Stand-in for ProgressLayout (co.mobiwise.library.ProgressLayout): fills its width from the left in proportion to current / max progress.
package co.mobiwise.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressLayout extends View {
    private final Paint emptyPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private int maxProgress = 100;
    private int currentProgress;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colours are fixed here; the library's ProgressLayout reads its progress colour,
        // background colour and max progress from layout attributes.
        emptyPaint.setColor(0xFFEEEEEE);
        progressPaint.setColor(0xFFFFB74D);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) (4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), emptyPaint);
        if (maxProgress > 0) {
            float fraction = Math.max(0, Math.min(1, currentProgress / (float) maxProgress));
            canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), progressPaint);
        }
    }
}
