/*
 * Binds the rub_text_pair layout, a LinearLayout holding two RubTextView children, and can also
 * inflate that layout itself. Both inflate overloads end in bind, which looks up the two children
 * by ID and throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.ui.RubTextView;

public final class RubTextPairBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RubTextView primaryText;

    @NonNull
    public final RubTextView secondaryText;

    private RubTextPairBinding(@NonNull LinearLayout root, @NonNull RubTextView primaryText,
            @NonNull RubTextView secondaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RubTextPairBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout_ attributes on the root that need a parent to
        // resolve are not turned into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RubTextPairBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, using parent only for layout parameters, and then attaches the
        // view by hand. attachToParent true therefore needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.rub_text_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so if a child is missing, the inflated root has already been
        // added to parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static RubTextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rubTextPairPrimary;
            RubTextView primaryText = (RubTextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText != null) {
                id = R.id.rubTextPairSecondary;
                RubTextView secondaryText = (RubTextView) ViewBindings.findChildViewById(rootView, id);
                if (secondaryText != null) {
                    LinearLayout root = (LinearLayout) rootView;
                    return new RubTextPairBinding(root, primaryText, secondaryText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
