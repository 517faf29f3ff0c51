/*
 * Lets the user drag a content view up and down between two rest positions with a ViewDragHelper,
 * or send it there by a fast fling or by toggle(). Each content view must be a ViewGroup whose
 * child 0 is a header and child 1 a footer; the bottom rest top is the content's measured height
 * less the header, and the top rest top is that height less header and footer. The drag callback
 * records where the content is in state and offset, and onLayout reads them so a re-layout keeps
 * the content where the drag left it. Entering the top position fires the maximize listener.
 */
package dalrodex.today.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import androidx.customview.widget.ViewDragHelper;
import dalrodex.today.ResourceIds;

public class SlideUpDownPanel extends LinearLayout {

    public SlideUpDownPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUpDownPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starting at BOTTOM makes the first layout place the content at its header-only position.
     */
    private PanelState state = PanelState.BOTTOM;
    /**
     * Content top while in MIDDLE; onLayout uses it only in that state.
     */
    private int offset = 0;
    private final ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        // Top at which only the header shows: content 600 tall with a 100 header gives 500.
        public int getBottomOffset(@NonNull View child) {
            ViewGroup vg = (ViewGroup) child;
            int childHeight = child.getMeasuredHeight();
            int headerHeight = vg.getChildAt(0).getMeasuredHeight();
            return childHeight - headerHeight;
        }

        // Top at which header and footer both show: 600 - (100 + 150) = 350, which is higher than
        // the bottom rest top.
        private int getTopOffset(@NonNull View child) {
            ViewGroup vg = (ViewGroup) child;
            int childHeight = child.getMeasuredHeight();
            int headerHeight = vg.getChildAt(0).getMeasuredHeight();
            int footerHeight = vg.getChildAt(1).getMeasuredHeight();
            return childHeight - (headerHeight + footerHeight);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            int bottomOffset = getBottomOffset(child);
            int topOffset = getTopOffset(child);
            // With tops 350 and 500, a requested 300 becomes 350, 420 stays 420 and 650 becomes
            // 500, so the content never passes either rest position.
            return top <= topOffset ? topOffset : top < bottomOffset ? top : bottomOffset;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);

            // Settling has ended, so capture is allowed again after a fling turned it off.
            if (state == ViewDragHelper.STATE_IDLE) {
                draggable = true;
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);

            final int bottomOffset = getBottomOffset(changedView);
            final int topOffset = getTopOffset(changedView);

            // A callback only runs when the state actually changes, so many position updates
            // inside the same range fire the maximize listener once.
            if (top <= topOffset) {
                offset = topOffset;
                if (state != SlideUpDownPanel.PanelState.TOP) {
                    state = SlideUpDownPanel.PanelState.TOP;
                    fireMaximize();
                } else {
                    state = PanelState.TOP;
                }

            } else if (top < bottomOffset) {
                offset = top;
                if (state != SlideUpDownPanel.PanelState.MIDDLE) {
                    state = SlideUpDownPanel.PanelState.MIDDLE;
                    onMiddleState();
                } else {
                    state = SlideUpDownPanel.PanelState.MIDDLE;
                }
            } else {
                offset = bottomOffset;
                if (state != SlideUpDownPanel.PanelState.BOTTOM) {
                    state = SlideUpDownPanel.PanelState.BOTTOM;
                    onMinimizeState();
                } else {
                    state = SlideUpDownPanel.PanelState.BOTTOM;
                }
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);

            final int componentMinimize = getBottomOffset(releasedChild);
            final int componentMaximize = getTopOffset(releasedChild);

            // only a fast enough fling snaps the panel to an end position
            boolean canScroll = Math.abs(yvel) - 800F > 0;
            // Slower releases leave the content where it was dropped.
            if (canScroll) {
                Integer finalTop = null;
                // The downward check runs last, so any positive yvel ends at the bottom; for an
                // upward fling such as yvel -1200 with componentMaximize 350, -1200 < 350 picks
                // the top.
                if (yvel < componentMaximize) {
                    finalTop = componentMaximize;
                }
                if (yvel > 0) {
                    finalTop = componentMinimize;
                }
                if (finalTop != null) {
                    // Blocks tryCaptureView until the helper goes idle, so a new touch can't grab
                    // the content mid-slide.
                    draggable = false;
                    // A true result means distance remains; the invalidation starts the
                    // computeScroll loop that runs the slide.
                    if (dragHelper.smoothSlideViewTo(releasedChild, 0, finalTop)) {
                        ViewCompat.postInvalidateOnAnimation(SlideUpDownPanel.this);
                    }
                }
            }
        }

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the view with the slidePanel id is draggable, and only while no fling is
            // settling.
            return child.getId() == ResourceIds.slidePanel && draggable;
        }
    };
    boolean draggable = true;
    /**
     * Field initializers run in textual order, so the callback above already exists when the
     * helper is created.
     */
    private final ViewDragHelper dragHelper = ViewDragHelper.create(this, 1F, callback);

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each call moves the content one animation step, which also reaches onViewPositionChanged
        // and updates state; another frame is requested while movement remains.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void reset() {

    }

    /**
     * Slides the panel to its other end: from the top down to the header alone, from anywhere else up to
     * header and footer.
     */
    public void toggle() {
        // Only the first child is toggled, and it must have the same header and footer layout the
        // drag callback expects.
        ViewGroup child = (ViewGroup) getChildAt(0);
        int childHeight = child.getMeasuredHeight();
        int headerHeight = child.getChildAt(0).getMeasuredHeight();
        int footerHeight = child.getChildAt(1).getMeasuredHeight();
        // Decided by where the content stands: its state is told only by drags.
        int finalTop = child.getTop() <= childHeight - (headerHeight + footerHeight) ? childHeight - headerHeight : childHeight - (headerHeight + footerHeight);
        // Unlike a fling, this slide leaves draggable set, so a touch can still capture the
        // content while it moves.
        if (dragHelper.smoothSlideViewTo(child, 0, finalTop)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Handing interception to the helper lets a drag that starts over the content's own
        // children be taken from them once it passes the touch slop.
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    /**
     * Each child is placed at x 0 at its measured size, with its top chosen by state, instead of
     * the LinearLayout placement.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup child = (ViewGroup) getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            int headerHeight = child.getChildAt(0).getMeasuredHeight();
            int footerHeight = child.getChildAt(1).getMeasuredHeight();
            final int componentMinimize = childHeight - headerHeight;
            final int componentMaximize = childHeight - (headerHeight + footerHeight);
            if (state == PanelState.TOP) {
                child.layout(0, componentMaximize, childWidth, componentMaximize + childHeight);
            } else if (state == PanelState.BOTTOM) {
                child.layout(0, componentMinimize, childWidth, componentMinimize + childHeight);
            } else if (state == PanelState.MIDDLE) {
                child.layout(0, offset, childWidth, offset + childHeight);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the helper so it can track the drag and measure the release
        // velocity.
        dragHelper.processTouchEvent(event);
        // A touch on the content is kept, so the drag's later events arrive; the empty part of
        // the panel still lets touches through to the views below.
        return super.onTouchEvent(event)
                || dragHelper.isViewUnder(getChildAt(0), (int) event.getX(), (int) event.getY());
    }

    private void onMinimizeState() {
    }

    public interface OnMinimizeListener {

    }

    private void onMiddleState() {
    }

    public interface OnMiddleListener {

    }

    private OnMaximizeListener maximizeListener;

    /**
     * Runs only when a drag enters TOP; with no listener set nothing happens.
     */
    private void fireMaximize() {
        if (maximizeListener != null) {
            maximizeListener.onMaximize();
        }
    }

    /**
     * One listener is kept; each call replaces it, and null removes it.
     */
    public void setMaximizeListener(OnMaximizeListener listener) {
        this.maximizeListener = listener;
    }

    public interface OnMaximizeListener {
        void onMaximize();
    }

    public void setOnOffsetChangedListener(OnOffsetChangedListener onOffsetChangedListener) {
    }

    public interface OnOffsetChangedListener {
    }

    public void setMinimizeListener(OnMinimizeListener minimizeListener) {
    }

    public void setMiddleListener(OnMiddleListener onMiddleListener) {
    }

    /**
     * Which range the content's top was last in: a rest position at either end, or MIDDLE between
     * them, which uses offset.
     */
    private enum PanelState {
        BOTTOM,
        MIDDLE,
        TOP
    }
}
