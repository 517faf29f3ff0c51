/*
 * Spins a radar bitmap around the view's centre, drawn on top of its children. rotationTask runs
 * on the main looper every 20 ms: it adds 2 degrees to the angle, rebuilds rotationMatrix around
 * the pivot set in onSizeChanged and requests a redraw. dispatchDraw then applies that matrix and
 * draws the bitmap. The bitmap is decoded lazily on draw and dropped on every layout, and a styled
 * attribute chooses which drawable is decoded.
 */
package dalrodex.today.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import dalrodex.today.CustomStyleable;
import dalrodex.today.R;

public class RadarScanView extends LinearLayout {
    private Handler handler = new Handler(Looper.getMainLooper());
    private Matrix rotationMatrix = new Matrix();
    private int radarStyle = 0;
    private float pivotX;
    private float pivotY;
    /**
     * At 2 degrees per 20 ms tick the sweep turns 100 degrees a second, a full circle every 3.6 s.
     */
    private int rotationAngle;
    private Bitmap radarImage;
    /**
     * Reposts itself until the view is detached from its window; the angle grows without a
     * wrap.
     */
    private Runnable rotationTask = new Runnable() {
        @Override
        public void run() {
            rotationAngle += 2;
            rotationMatrix = new Matrix();
            rotationMatrix.postRotate(rotationAngle, pivotX, pivotY);

            postInvalidate();
            handler.postDelayed(this, 20);
        }
    };

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, context);
    }

    private void readAttributes(AttributeSet attrs, Context context) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                CustomStyleable.RadarScanView, 0, 0);

        TypedValue style = new TypedValue();
        a.getValue(0, style);
        a.recycle();

        // A raw data value of 1 selects the large grey drawable; any other value gives the default
        // radar.
        radarStyle = style.data;
        // Rotation starts at construction; onAttachedToWindow removes all pending posts before
        // reposting, so a single chain of posts remains.
        handler.post(rotationTask);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radarImage == null) {
            loadRadarImage();
        }
        // The rotation applies to everything drawn after it on this canvas in this pass.
        canvas.concat(rotationMatrix);
        // Offset from the pivot: in a 400 by 400 view with a 150 px tall image, the pivot is (200,
        // 200) and the image's top-left corner lands at (100, 100 + 50) = (100, 150).
        canvas.drawBitmap(radarImage, (pivotX / 2), (pivotY / 2) + (radarImage.getHeight() / 3), null);
    }

    protected void loadRadarImage() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);

        paint.setAntiAlias(true);
        int drawId;
        if (radarStyle == 1) {
            drawId = R.drawable.radar_grey_large;
        } else {
            drawId = R.drawable.radar;
        }
        radarImage = BitmapFactory.decodeResource(getResources(), drawId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(rotationTask);
        handler.post(rotationTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(rotationTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        radarImage = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: a width of 301 gives a pivot of 150, not 150.5.
        pivotX = w / 2;
        pivotY = h / 2;
    }
}
