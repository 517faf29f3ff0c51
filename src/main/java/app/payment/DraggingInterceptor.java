package app.payment;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class DraggingInterceptor extends RecyclerView.SimpleOnItemTouchListener {
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING;
    }
}
