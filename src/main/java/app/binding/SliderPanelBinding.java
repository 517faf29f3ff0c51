/*
 * Binds a slider panel layout, putting eight required children, among them a RubTextView and a
 * SliderView, into typed fields. The root is kept as a plain View with no cast, so bindView
 * accepts whatever view type the layout's root has. Lookups run in a fixed order, each nested in
 * the success branch of the previous one. The first missing child sends control to a single throw
 * that names it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.ui.RubTextView;
import dalrodex.today.ui.slider.SliderView;

public final class SliderPanelBinding implements ViewBinding {

    /**
     * Held as View rather than a concrete layout type, so getRoot returns View and callers that
     * need layout-specific methods must cast it themselves.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout imageFrame;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RubTextView rubText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final SliderView slider;

    @NonNull
    public final ConstraintLayout footerLayout;

    private SliderPanelBinding(
            @NonNull View rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout imageFrame,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText,
            @NonNull RubTextView rubText,
            @NonNull TextView captionText,
            @NonNull SliderView slider,
            @NonNull ConstraintLayout footerLayout
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageFrame = imageFrame;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.rubText = rubText;
        this.captionText = captionText;
        this.slider = slider;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderPanelBinding bindView(@NonNull View view) {
        int id;

        // The order of these lookups decides which id is reported when several children are
        // missing: only the first absent one in this sequence is named.
        LinearLayout contentLayout = ((LinearLayout) ViewBindings.findChildViewById(view, id = R.id.slider_content_layout));
        if (contentLayout == null) {}else {
            FrameLayout imageFrame = ((FrameLayout) ViewBindings.findChildViewById(view, id = R.id.image_frame));
            if (imageFrame == null) {}else {
                ImageView iconImage = ((ImageView) ViewBindings.findChildViewById(view, id = R.id.slider_icon_image));
                if (iconImage == null) {}else {
                    TextView titleText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.slider_title_text));
                    if (titleText == null) {}else {
                        // Each cast runs on the view found by id. A child with the right id but a
                        // different class, for example a plain TextView under rub_text, raises
                        // ClassCastException instead of the missing-view error.
                        RubTextView rubText = ((RubTextView) ViewBindings.findChildViewById(view, id = R.id.rub_text));
                        if (rubText == null) {}else {
                            TextView captionText = ((TextView) ViewBindings.findChildViewById(view, id = R.id.caption_text));
                            if (captionText == null) {}else {
                                SliderView slider = ((SliderView) ViewBindings.findChildViewById(view, id = R.id.slider));
                                if (slider == null) {}else {
                                    ConstraintLayout footerLayout = ((ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.footer_layout));
                                    if (footerLayout == null) {}else {
                                        // The received view becomes the root unchanged.
                                        // contentLayout is a separate child found by
                                        // slider_content_layout, not the root.
                                        return new SliderPanelBinding(view, contentLayout,
                                                imageFrame, iconImage, titleText, rubText,
                                                captionText, slider, footerLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its readable resource name, so the error
        // points at the layout entry. Every successful path returns earlier, so id here is always
        // the lookup that came back null.
        String _id = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(_id));
    }

}
