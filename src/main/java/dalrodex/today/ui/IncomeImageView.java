/*
 * Shows an image clipped to a view-sized rectangle whose top-left, top-right and bottom-right
 * corners are rounded by 50 pixels while the bottom-left corner stays square.
 */
package dalrodex.today.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class IncomeImageView extends AppCompatImageView {

    private final Path path = new Path();

    public IncomeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas != null) {
            // Clipping happens before the image is drawn, so the image is limited to the path
            // built in onSizeChanged.
            canvas.clipPath(path);
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        path.reset();
        RectF rect = new RectF(0, 0, w, h);
        // Radii come in x,y pairs per corner, clockwise from top-left, so the last pair of zeros
        // leaves only bottom-left square.
        float[] radii = new float[]{50, 50, 50, 50, 50, 50, 0, 0};
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }
}
