/*
 * Inflates or binds a row layout whose LinearLayout root holds a title and a subtitle text view.
 * inflate builds the view from the item_row layout and delegates to bind. bind looks up both text
 * views and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class RowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private RowBinding(@NonNull LinearLayout rootView,
                       @NonNull LinearLayout rowLayout,
                       @NonNull TextView titleText,
                       @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.rowLayout = rowLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowBinding inflate(@NonNull LayoutInflater inflater,
                                     ViewGroup parent,
                                     boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent for layout params and returns the
        // row root itself. Attaching is done separately by addView, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowBinding bind(@NonNull View rootView) {
        // the root itself is also exposed as the row layout
        LinearLayout rowLayout = (LinearLayout) rootView;

        // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even if both children exist.
        int id = R.id.row_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.label;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                // The same object fills both rootView and rowLayout, so getRoot() and rowLayout
                // always return one and the same view.
                return new RowBinding(rowLayout, rowLayout, titleText, subtitleText);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
