/*
 * Binds four required child views of the sheet, a MaterialButton, an ImageView and two TextViews,
 * under a LinearLayout root. bind looks them up in a fixed order inside a labelled block. The
 * first miss breaks out of the block, and the code after it turns the last ID tried into a
 * NullPointerException. inflate creates the layout with no parent and hands it to bind.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dalrodex.today.R;

/**
 * Binds the CASCO "will work later" sheet (layout bottom_sheet_kasko_will_work_later): title,
 * subtitle, the image on the right and the closing button.
 */
public final class BottomSheetKaskoWillWorkLaterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private BottomSheetKaskoWillWorkLaterBinding(@NonNull LinearLayout rootView,
                                                 @NonNull MaterialButton primaryButton,
                                                 @NonNull ImageView rightImage,
                                                 @NonNull TextView subtitleText,
                                                 @NonNull TextView titleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.rightImage = rightImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetKaskoWillWorkLaterBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is built detached, so the caller must add it to a container.
        return bind(inflater.inflate(R.layout.bottom_sheet_kasko_will_work_later, null, false));
    }

    @NonNull
    public static BottomSheetKaskoWillWorkLaterBinding bind(@NonNull View rootView) {
        // id is declared outside the block so its last value survives the break and can name the
        // missing view.
        int id;
        // break missingId jumps to the error path below the block. A full pass returns from inside
        // the block and never reaches that path.
        missingId: {
            id = R.id.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                // For example, if primaryButton is found but rightImage is absent, id is
                // R.id.rightImage when the break runs, so the message names that entry.
                break missingId;
            }
            id = R.id.rightImage;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // This is reached only when all four lookups succeeded. The cast of the root to
            // LinearLayout can still throw ClassCastException.
            return new BottomSheetKaskoWillWorkLaterBinding((LinearLayout) rootView, primaryButton,
                    rightImage, subtitleText, titleText);
        }
        // The numeric ID is resolved to its resource name so the exception text says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
