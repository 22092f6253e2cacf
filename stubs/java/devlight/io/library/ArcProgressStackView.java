// Stand-in for ArcProgressStackView (devlight.io.library.ArcProgressStackView): concentric rings, one per model, each a track with an arc for its progress.
package devlight.io.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * XML attributes are only handed on to View here, and none are read for styling, unlike the
 * library's view, which takes its look from its own XML attributes.
 */
public class ArcProgressStackView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private ArrayList<Model> models = new ArrayList<>();
    /**
     * How much of each model's progress is drawn, 0 to 1; animateProgress runs it up from 0.
     */
    private float shown = 1f;

    public ArcProgressStackView(Context context) {
        this(context, null);
    }

    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setModels(ArrayList<Model> models) {
        this.models = models;
        invalidate();
    }

    public void animateProgress() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(350);
        animator.addUpdateListener(animation -> {
            shown = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (80 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (models.isEmpty()) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 2 / (models.size() * 2 + 1);
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            float inset = stroke / 2 + i * stroke * 1.5f;
            ring.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                    (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
            paint.setColor(model.bgColor);
            canvas.drawArc(ring, 0, 360, false, paint);
            paint.setColor(model.color);
            float progress = Math.max(0, Math.min(100, model.progress)) * shown;
            canvas.drawArc(ring, 270, 360 * progress / 100, false, paint);
        }
    }

    public static class Model {
        private float progress;
        private final int bgColor;
        private final int color;

        /**
         * progress runs from 0 to 100; the title is not drawn.
         */
        public Model(String title, float progress, int bgColor, int color) {
            this.progress = progress;
            this.bgColor = bgColor;
            this.color = color;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }
    }
}
