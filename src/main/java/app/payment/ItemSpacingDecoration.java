/*
 * RecyclerView decoration that puts a gap of spacing pixels to the right of each item except the
 * last.
 */
package app.payment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Without an adapter the offsets are left as RecyclerView passed them. Example: with 3
        // items and spacing 8, positions 0 and 1 get right = 8 and position 2 gets 0.
        if (adapter != null) {
            int position = parent.getChildAdapterPosition(view);
            // No spacing after the last item or after a view without an adapter position
            outRect.right = position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1 ?
                    0 :
                    spacing;
        }
    }
}
