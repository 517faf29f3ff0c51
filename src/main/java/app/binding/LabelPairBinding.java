/*
 * Wraps a LinearLayout holding a name text view and a value text view, found by the pair_name and
 * pair_value ids. bind throws a NullPointerException naming the first one that is missing;
 * otherwise it returns both with the cast root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class LabelPairBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView valueText;

    private LabelPairBinding(@NonNull LinearLayout rootView,
                             @NonNull TextView nameText,
                             @NonNull TextView valueText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    /**
     * Returns the root narrowed to LinearLayout, backed by the cast in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelPairBinding bind(@NonNull View rootView) {
        // If pair_name is missing, pair_value is never looked up and the message names pair_name.
        int id = R.id.pair_name;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            id = R.id.pair_value;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText != null) {
                return new LabelPairBinding((LinearLayout) rootView, nameText, valueText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
