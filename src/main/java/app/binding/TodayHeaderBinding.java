/*
 * Binds a header layout rooted at a ConstraintLayout, with one MaterialButton, two ImageViews and
 * two TextViews. bindView resolves them one after another, nesting each step inside the previous
 * success branch. It builds the binding only when all five are found; otherwise it throws
 * NullPointerException naming the id that failed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;


public final class TodayHeaderBinding implements ViewBinding {

    /**
     * The view given to bindView, cast to ConstraintLayout only after all five lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private TodayHeaderBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton primaryButton,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TodayHeaderBinding bindView(@NonNull View view) {
        // Each lookup assigns this inline, so at the throw it holds the id of the child that came
        // back null.
        int id;

        MaterialButton primaryButton = ((MaterialButton) ViewBindings.findChildViewById(view, id = R.id.primary_button));
        if (primaryButton == null) {}else {
            ImageView leftImage = ((ImageView) ViewBindings.findChildViewById(view, id = R.id.left_image));
            if (leftImage == null) {}else {
                ImageView rightImage = ((ImageView) ViewBindings.findChildViewById(view, id = R.id.right_image));
                if (rightImage == null) {}else {
                    TextView titleText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.title_text));
                    if (titleText == null) {}else {
                        TextView subtitleText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.subtitle_text));
                        if (subtitleText == null) {}else {
                            // The root cast happens last, so a wrong root type shows up only when
                            // every child is present. It then surfaces as ClassCastException
                            // rather than the missing-view message.
                            return new TodayHeaderBinding(((ConstraintLayout) view),
                                    primaryButton, leftImage, rightImage, titleText,
                                    subtitleText);
                        }
                    }
                }
            }
        }

        // Example: with primary_button and left_image present but right_image absent, control
        // leaves two nested else blocks and id holds R.id.right_image. That is the id the message
        // names.
        String _id = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(_id));
    }


}
