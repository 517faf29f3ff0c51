/*
 * Shows an image clipped to a view-sized rectangle with every corner rounded by 50 pixels except
 * the bottom-right one, which stays square.
 */
package dalrodex.today.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class OutcomeImageView extends AppCompatImageView {
    private final Path path = new Path();

    public OutcomeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas != null) {
            canvas.clipPath(path);
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // The path is rebuilt from scratch on each size change; onDraw clips to it before the
        // image is drawn.
        path.reset();
        RectF rect = new RectF(0, 0, w, h);
        // Pairs run top-left, top-right, bottom-right, bottom-left, so the zeros in the third pair
        // square off bottom-right only.
        float[] radii = new float[]{50, 50, 50, 50, 0, 0, 50, 50};
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }
}
