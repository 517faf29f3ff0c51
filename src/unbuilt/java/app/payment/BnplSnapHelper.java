/*
 * SnapHelper that snaps RecyclerView items to a gravity given as an Android Gravity constant:
 * START 8388611, END 8388613, CENTER 17, TOP 48 or BOTTOM 80. findSnapViewInternal picks a
 * horizontal or vertical OrientationHelper and asks findCenterView for the child nearest the snap
 * edge, storing its adapter position in snapPosition. calculateDistanceToFinalSnap turns that view
 * into a scroll offset, and d can cap fling distance. attachToRecyclerView must run first, because
 * it records the RecyclerView and the layout direction the other methods read.
 */
package app.payment;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.Locale;

public final class BnplSnapHelper extends SnapHelper {
    public final float maxScrollDistance = 100.0f;
    /**
     * fixedFlingDistance and flingRatio use -1 as "not set"; when both are unset, d defers to the
     * superclass fling calculation.
     */
    public final int fixedFlingDistance = -1;
    public final float flingRatio = -1.0f;
    public final SnapScrollListener scrollListener = new SnapScrollListener(this);
    public final SnapCallback config;
    /**
     * Fixed at Gravity.START; the branches below also handle END, CENTER, TOP and BOTTOM.
     */
    public final int gravity = 8388611;
    public boolean reverseLayout;
    public boolean rtl;
    /**
     * Adapter position of the view last chosen by findSnapViewInternal, or -1 when none was found.
     */
    public int snapPosition;
    /**
     * Cached orientation helpers, rebuilt on demand when missing or when built for another layout
     * manager.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;
    public RecyclerView recyclerView;

    public BnplSnapHelper(SnapCallback config) {
        this.config = config;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // The scroll listener is taken off the previously attached RecyclerView, so it never
        // listens to two views at once.
        RecyclerView previousRecyclerView = this.recyclerView;
        if (previousRecyclerView != null) {
            previousRecyclerView.removeOnScrollListener(this.scrollListener);
        }
        if (recyclerView != null) {
            // Clears any existing fling listener, since the superclass attach refuses a
            // RecyclerView that already has one set.
            recyclerView.setOnFlingListener(null);
            int currentGravity = this.gravity;
            if (currentGravity == 8388611 || currentGravity == 8388613) {
                // rtl is recomputed only for START and END, where it decides which physical edge
                // counts as the start; it is true when v6.t.a returns 1 for the default locale.
                this.rtl = v6.t.a(Locale.getDefault()) == 1;
            }
            recyclerView.addOnScrollListener(this.scrollListener);
            this.recyclerView = recyclerView;
        } else {
            this.recyclerView = null;
        }
        // The superclass call comes last, after the fling listener has been cleared.
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        int distance;
        // CENTER gravity uses the superclass calculation unchanged.
        if (this.gravity == 17) {
            return super.calculateDistanceToFinalSnap(layoutManager, view);
        }
        int[] result = new int[2];
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                // Start-edge case: the offset is the view's g value, but once that reaches half of
                // n it is shifted by n; with n = 400, g = 250 gives -150 and g = 120 gives 120.
                if ((this.rtl && this.gravity == 8388613) || (!this.rtl && this.gravity == 8388611)) {
                    OrientationHelper horizontalHelper = getHorizontalHelper(layoutManager);
                    int start = horizontalHelper.g(view);
                    distance = start >= horizontalHelper.n() / 2 ? start - horizontalHelper.n() : start;
                    result[0] = distance;
                } else {
                    OrientationHelper horizontalHelper2 = getHorizontalHelper(layoutManager);
                    int end = horizontalHelper2.d(view);
                    result[0] = end >= horizontalHelper2.h() - ((horizontalHelper2.h() - horizontalHelper2.i()) / 2) ? horizontalHelper2.d(view) - horizontalHelper2.h() : end - horizontalHelper2.i();
                }
            } else if (layoutManager.canScrollVertically()) {
                // The vertical case mirrors the horizontal one, with TOP using the start formula
                // and any other gravity the end formula; a non-linear layout manager gets {0, 0}.
                if (this.gravity == 48) {
                    OrientationHelper verticalHelper = getVerticalHelper(layoutManager);
                    int start = verticalHelper.g(view);
                    distance = start >= verticalHelper.n() / 2 ? start - verticalHelper.n() : start;
                    result[1] = distance;
                } else {
                    OrientationHelper verticalHelper2 = getVerticalHelper(layoutManager);
                    int end = verticalHelper2.d(view);
                    result[1] = end >= verticalHelper2.h() - ((verticalHelper2.h() - verticalHelper2.i()) / 2) ? verticalHelper2.d(view) - verticalHelper2.h() : end - verticalHelper2.i();
                }
            }
        }
        return result;
    }

    @Override
    public int[] d(int velocityX, int velocityY) {
        int limit;
        if (this.recyclerView == null || (this.verticalHelper == null && this.horizontalHelper == null)) {
            return super.d(velocityX, velocityY);
        }
        if (this.fixedFlingDistance == -1 && this.flingRatio == -1.0f) {
            return super.d(velocityX, velocityY);
        }
        Scroller scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
        if (this.flingRatio != -1.0f) {
            if (this.verticalHelper != null) {
                // The ratio cap is a fraction of the height when a vertical helper exists, else of
                // the width; flingRatio 0.5 with height 800 gives limit 400, so final offsets stay
                // within -400..400.
                limit = (int) (this.recyclerView.getHeight() * this.flingRatio);
            } else if (this.horizontalHelper == null) {
                limit = Integer.MAX_VALUE;
            } else {
                limit = (int) (this.recyclerView.getWidth() * this.flingRatio);
            }
        } else if (this.fixedFlingDistance == -1) {
            limit = Integer.MAX_VALUE;
        } else {
            limit = this.fixedFlingDistance;
        }
        int negativeLimit = -limit;
        scroller.fling(0, 0, velocityX, velocityY, negativeLimit, limit, negativeLimit, limit);
        return new int[]{scroller.getFinalX(), scroller.getFinalY()};
    }

    @Override
    public RecyclerView.SmoothScroller e(RecyclerView.LayoutManager layoutManager) {
        View view;
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || (view = this.recyclerView) == null) {
            return null;
        }
        Context context = view.getContext();
        return new SnapSmoothScroller(this, context);
    }

    @Override
    public View h(RecyclerView.LayoutManager layoutManager) {
        return findSnapViewInternal(layoutManager, true);
    }

    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = this.horizontalHelper;
        // The cached helper is replaced when it is null or when its k() is not this layout
        // manager.
        if (helper == null || helper.k() != layoutManager) {
            this.horizontalHelper = OrientationHelper.a(layoutManager);
        }
        return this.horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = this.verticalHelper;
        if (helper == null || helper.k() != layoutManager) {
            this.verticalHelper = OrientationHelper.c(layoutManager);
        }
        return this.verticalHelper;
    }

    /**
     * Returns the child closest to the snap line, or null when there are no children or the layout
     * manager is not linear. With checkEdges, start-type gravities also return null once the last
     * item is fully visible. CENTER returns null once either end item is, and the remaining
     * gravities once the first item is.
     */
    public final View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int snapGravity, boolean checkEdges) {
        int fromStart;
        View view;
        int center;
        int distance;
        int childCount = layoutManager.getChildCount();
        if (childCount == 0 || !(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        boolean fromEnd = true;
        if (checkEdges) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Start-type means START or TOP in a normal layout, and END or BOTTOM in a reversed
            // one.
            if ((!linearLayoutManager.getReverseLayout() && this.gravity == 8388611) || ((linearLayoutManager.getReverseLayout() && this.gravity == 8388613) || !(linearLayoutManager.getReverseLayout() || this.gravity != 48) || (linearLayoutManager.getReverseLayout() && this.gravity == 80))) {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                    return null;
                }
            } else if (this.gravity == 17) {
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 || linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                    return null;
                }
            } else {
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    return null;
                }
            }
        }
        // When clipping to padding, the centre line is n + o / 2, otherwise h / 2; with n = 20 and
        // o = 400 it is 220.
        if (layoutManager.getClipToPadding()) {
            int startAfterPadding = helper.n();
            distance = helper.o();
            center = startAfterPadding + (distance / 2);
        } else {
            center = helper.h() / 2;
        }
        int count = childCount;
        // fromStart measures from the start edge for START left-to-right or END right-to-left, and
        // fromEnd measures from the end edge for the opposite pairs. Any other snapGravity
        // compares each child's midpoint with the centre line.
        if ((snapGravity == 8388611 && !this.rtl) || (snapGravity == 8388613 && this.rtl)) {
            fromStart = 1;
        } else {
            fromStart = 0;
        }
        if ((snapGravity != 8388611 || !this.rtl) && (snapGravity != 8388613 || this.rtl)) {
            fromEnd = false;
        }
        int minDistance = Integer.MAX_VALUE;
        View closestView = null;
        for (int index = 0; index < count; index++) {
            View childAt = layoutManager.getChildAt(index);
            if (fromStart != 0) {
                view = childAt;
                distance = Math.abs(helper.g(childAt));
            } else if (fromEnd) {
                view = childAt;
                distance = Math.abs(helper.d(childAt) - helper.h());
            } else {
                view = childAt;
                int start = helper.g(view);
                distance = Math.abs(helper.e(view) / 2 + start - center);
            }
            // Strict less-than keeps the earliest child when two distances tie.
            if (distance < minDistance) {
                closestView = view;
                minDistance = distance;
            }
        }
        return closestView;
    }

    /**
     * TOP passes 8388611 like START and BOTTOM passes 8388613 like END, each with the vertical
     * helper. CENTER chooses the helper by scroll direction, and an unrecognised gravity yields
     * null.
     */
    public final View findSnapViewInternal(RecyclerView.LayoutManager layoutManager, boolean checkEdges) {
        View view;
        int currentGravity = this.gravity;
        if (currentGravity != 17) {
            if (currentGravity != 48) {
                if (currentGravity != 80) {
                    if (currentGravity != 8388611) {
                        if (currentGravity != 8388613) {
                            view = null;
                        } else {
                            view = findCenterView(layoutManager, getHorizontalHelper(layoutManager), 8388613, checkEdges);
                        }
                    } else {
                        view = findCenterView(layoutManager, getHorizontalHelper(layoutManager), 8388611, checkEdges);
                    }
                } else {
                    view = findCenterView(layoutManager, getVerticalHelper(layoutManager), 8388613, checkEdges);
                }
            } else {
                view = findCenterView(layoutManager, getVerticalHelper(layoutManager), 8388611, checkEdges);
            }
        } else if (layoutManager.canScrollHorizontally()) {
            view = findCenterView(layoutManager, getHorizontalHelper(layoutManager), 17, checkEdges);
        } else {
            view = findCenterView(layoutManager, getVerticalHelper(layoutManager), 17, checkEdges);
        }
        if (view != null) {
            // getChildAdapterPosition is called on the stored RecyclerView, so a view is only
            // resolved to a position after attachToRecyclerView.
            this.snapPosition = this.recyclerView.getChildAdapterPosition(view);
            return view;
        }
        this.snapPosition = -1;
        return view;
    }
}
