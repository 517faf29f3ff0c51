/*
 * Hides a TextView with a shrink-and-fade animation when nested content scrolls down, and brings
 * it back with the reverse animation when content scrolls up, as a CoordinatorLayout behavior.
 * onNestedScroll picks the direction from the consumed vertical distance. hideView and showView
 * each check visibilityState first, so a repeated scroll event does not restart an animation that
 * is already running. visibilityState is 0 while idle, is set by whichever animation starts, and
 * is reset to 0 by that animation's end callback. Views that are not laid out yet, or are in edit
 * mode, change at once without animating.
 */
package dalrodex.today.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import interpolators.HideInterpolator;
import interpolators.ShowInterpolator;

public class ButtonScrollBehavior extends CoordinatorLayout.Behavior<TextView> {
    private static final int STATE_SCROLLED_DOWN = 1;
    private static final int STATE_SCROLLED_UP = 2;
    /**
     * 0 means no animation is running; otherwise it holds STATE_SCROLLED_DOWN during a hide or
     * STATE_SCROLLED_UP during a show.
     */
    private int visibilityState = 0;

    public ButtonScrollBehavior() {
    }

    public ButtonScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setViewVisibility(View view, int visibility) {
        final int byteObject = visibility;
        view.setVisibility(byteObject);
    }

    /**
     * Skips when the view is visible and already hiding, or hidden and not in the middle of
     * showing.
     */
    private boolean shouldSkipHide(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return visibilityState == STATE_SCROLLED_DOWN;
        } else {
            return visibilityState != STATE_SCROLLED_UP;
        }
    }

    private void hideView(final View view) {
        if (shouldSkipHide(view)) return;
        // The running animation is cancelled before the new state is written, so the cancelled
        // animation's end callback, which writes 0, cannot clear the state set below.
        view.animate().cancel();
        if (isViewLaidOut(view)) {
            visibilityState = STATE_SCROLLED_DOWN;
            view.animate()
                    .scaleX(0.0F)
                    .scaleY(0.0F)
                    .alpha(0.0F)
                    .setDuration(200L)
                    .setInterpolator(new HideInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        // Set when a show interrupts this hide, so the end callback leaves the
                        // view visible instead of making it INVISIBLE.
                        private boolean cancelled;

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            cancelled = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            visibilityState = 0;
                            if (!cancelled) setViewVisibility(view, View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            setViewVisibility(view, View.VISIBLE);
                            cancelled = false;
                        }
                    });
        } else {
            setViewVisibility(view, View.INVISIBLE);
        }
    }

    /**
     * Skips when the view is visible and not hiding, or invisible and already showing; a visible
     * view caught mid-hide is shown again.
     */
    private boolean shouldSkipShow(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return visibilityState != STATE_SCROLLED_DOWN;
        } else {
            return visibilityState == STATE_SCROLLED_UP;
        }
    }

    /**
     * False before the first layout pass and in the layout editor; both callers then apply the
     * final state directly.
     */
    private boolean isViewLaidOut(View view) {
        return ViewCompat.isLaidOut(view) && !view.isInEditMode();
    }

    private void showView(final View view) {
        if (shouldSkipShow(view)) return;
        view.animate().cancel();
        if (isViewLaidOut(view)) {
            visibilityState = STATE_SCROLLED_UP;
            // Only an invisible view is reset to zero scale and alpha; a view interrupted mid-hide
            // grows back from the scale and alpha where it stopped.
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0.0F);
                view.setScaleY(0.0F);
                view.setScaleX(0.0F);
            }

            view.animate()
                    .scaleX(1.0F)
                    .scaleY(1.0F)
                    .alpha(1.0F)
                    .setDuration(200L)
                    .setInterpolator(new ShowInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            visibilityState = 0;
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            setViewVisibility(view, View.VISIBLE);
                        }
                    });
        } else {
            setViewVisibility(view, View.VISIBLE);
            view.setAlpha(1.0F);
            view.setScaleY(1.0F);
            view.setScaleX(1.0F);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        // Any RelativeLayout sibling counts as a dependency of the button.
        return dependency instanceof RelativeLayout;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed
        );
        // Positive dyConsumed hides and negative shows: a scroll that consumes 12 px hides a
        // visible button, one that consumes -12 px shows an invisible one. A GONE button matches
        // neither branch.
        if (child.getVisibility() == View.VISIBLE && dyConsumed > 0) {
            hideView(child);
        } else if (child.getVisibility() == View.INVISIBLE && dyConsumed < 0) {
            showView(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        // Only a purely vertical nested scroll is accepted; an axes value that also has the
        // horizontal bit set fails the equality check.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
