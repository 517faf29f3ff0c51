/*
 * Inflates and binds the shimmer layout, whose ConstraintLayout root holds an image, four buttons,
 * three labels and a ShimmerFrameLayout. The inflate overloads create the view tree and pass it to
 * bind. bind resolves the nine children by ID in order and calls the private constructor once all
 * of them are found. A missing child aborts bind with a NullPointerException naming its ID, so a
 * binding is never returned with absent views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;


public final class ShimmerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialButton buttonA;

    @NonNull
    public final MaterialButton buttonB;

    @NonNull
    public final MaterialButton buttonC;

    @NonNull
    public final MaterialButton buttonD;

    /**
     * Only stored here. No method of this class starts or stops the shimmer animation; the holder
     * of the binding must do that.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final TextView labelA;

    @NonNull
    public final TextView labelB;

    @NonNull
    public final TextView labelC;

    /**
     * The four MaterialButton parameters share a type, as do the three TextView ones. Their order
     * must match the call in bind exactly, or buttons and labels would be swapped without a
     * compile error.
     */
    private ShimmerBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
            @NonNull MaterialButton buttonA, @NonNull MaterialButton buttonB, @NonNull MaterialButton buttonC,
            @NonNull MaterialButton buttonD, @NonNull ShimmerFrameLayout shimmer, @NonNull TextView labelA,
            @NonNull TextView labelB, @NonNull TextView labelC) {
        this.root = root;
        this.image = image;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.buttonC = buttonC;
        this.buttonD = buttonD;
        this.shimmer = shimmer;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root's layout_ attributes that need a parent are not turned
        // into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent supplying only layout parameters. Because of the manual
        // addView below, attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment comes before bind, so if a child is missing, the root is already in parent
        // when bind throws.
        return bind(root);
    }

    @NonNull
    public static ShimmerBinding bind(@NonNull View rootView) {
        // Keeps the ID being resolved. On a miss it is left unchanged and becomes the name in the
        // error. Example: image and shimmerButtonA are found but shimmerButtonB is missing, so id
        // is R.id.shimmerButtonB and the six later lookups are skipped.
        int id;
        missingId: {
            id = R.id.shimmerImage;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.shimmerButtonA;
                MaterialButton buttonA = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (buttonA != null) {
                    id = R.id.shimmerButtonB;
                    MaterialButton buttonB = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                    if (buttonB != null) {
                        id = R.id.shimmerButtonC;
                        MaterialButton buttonC = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                        if (buttonC != null) {
                            id = R.id.shimmerButtonD;
                            MaterialButton buttonD = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                            if (buttonD != null) {
                                id = R.id.shimmerLayout;
                                ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (shimmer != null) {
                                    id = R.id.shimmerLabelA;
                                    TextView labelA = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (labelA != null) {
                                        id = R.id.shimmerLabelB;
                                        TextView labelB = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (labelB != null) {
                                            id = R.id.shimmerLabelC;
                                            TextView labelC = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (labelC != null) {
                                                // The root cast comes last, so a wrong root type
                                                // shows up as ClassCastException only after all nine
                                                // children have been found.
                                                return new ShimmerBinding((ConstraintLayout) rootView, image, buttonA,
                                                        buttonB, buttonC, buttonD, shimmer, labelA, labelB,
                                                        labelC);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Runs only after a failed lookup. getResourceName gives the readable name that the
        // exception message carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
