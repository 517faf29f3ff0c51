/*
 * Wraps a layout whose root is itself the list. bind does no id lookup; it casts the root to
 * RecyclerView and stores the same object as both the root and recyclerView.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the partner refuel page's debug sheet (layout fragment_proil_debug_bottom_sheet_dialog):
 * the list of logged lines.
 */
public final class FragmentProilDebugBottomSheetDialogBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentProilDebugBottomSheetDialogBinding(@NonNull RecyclerView rootView,
                                                       @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProilDebugBottomSheetDialogBinding bind(@NonNull View rootView) {
        // The list is the layout's root.
        RecyclerView recyclerView = (RecyclerView) rootView;
        // No missing-view error is possible here. A root of another class fails with
        // ClassCastException at the cast above.
        return new FragmentProilDebugBottomSheetDialogBinding(recyclerView, recyclerView);
    }
}
