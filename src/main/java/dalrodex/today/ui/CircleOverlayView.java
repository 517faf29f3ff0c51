/*
 * Draws a dimming layer over this layout's children with a transparent circle cut out of its
 * centre, so only a round area shows through. The layer is rendered into a bitmap the first time
 * dispatchDraw needs it and is reused after that. onLayout drops the bitmap so the next draw
 * rebuilds it at the new size. The fill is white when the first styled attribute is true, and the
 * mapOverlayDim color otherwise.
 */
package dalrodex.today.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import dalrodex.today.CustomStyleable;
import dalrodex.today.R;

public class CircleOverlayView extends LinearLayout {
    private int overlayColor = 0;
    private boolean whiteOverlay;
    private Bitmap overlayBitmap;
    private float radius;

    public CircleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, CustomStyleable.CircleOverlayView);
        whiteOverlay = a.getBoolean(0, false);
        a.recycle();
        overlayColor = ContextCompat.getColor(context, R.color.mapOverlayDim);
    }

    protected void buildOverlay() {
        // Width and height must both be above zero here, since Bitmap.createBitmap rejects a zero
        // dimension.
        overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        RectF rectF = new RectF(0f, 0f, getWidth(), getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (whiteOverlay) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(overlayColor);
        }
        canvas.drawRect(rectF, paint);
        paint.setColor(Color.TRANSPARENT);
        // SRC_OUT with a transparent source clears the pixels under the circle instead of painting
        // over them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        float midx = (getWidth() / 2f);
        float midy = (getHeight() / 2f);
        // The radius is 80% of the smaller half-size: a 400 by 300 view gives a centre of (200,
        // 150) and a radius of 150 × 0.8 = 120.
        radius = Math.min(midx, midy) * 0.8f;
        canvas.drawCircle(midx, midy, radius, paint);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (overlayBitmap == null) {
            buildOverlay();
        }
        // Drawn after super.dispatchDraw, so the overlay covers the children.
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        overlayBitmap = null;
    }

    /**
     * Stays 0 until the first buildOverlay call.
     */
    public float getRadius() {
        return radius;
    }
}
