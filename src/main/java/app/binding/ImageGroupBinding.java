/*
 * Binds a small layout of an icon, a title and a description together with a constraint Group. The
 * root may be any View type. bind checks the four children in turn and either builds the binding
 * or throws a NullPointerException naming the first absent id. The root is kept as a plain View
 * and is never cast.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


/**
 * Binding для вспомогательного XML, где:
 * - корень это не `ConstraintLayout`,
 * - есть `Group`.
 */
public final class ImageGroupBinding implements ViewBinding {
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    /**
     * Held as View rather than a concrete layout class, so getRoot returns exactly the view passed
     * to bind, with no requirement on its type.
     */
    @NonNull
    private final View rootView;

    private ImageGroupBinding(
            @NonNull final View rootView,
            @NonNull final Group contentGroup,
            @NonNull final ImageView iconImage,
            @NonNull final TextView titleText,
            @NonNull final TextView descriptionText
    ) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static ImageGroupBinding bind(@NonNull final View view) {
        // The Group is checked first, so a layout missing both the Group and other children
        // reports content_group. Each missingId assignment must match the id passed to the lookup
        // after it.
        int missingId = R.id.content_group;
        final Group contentGroup = ViewBindings.findChildViewById(view, R.id.content_group);
        if (contentGroup != null) {
            missingId = R.id.group_icon_image;
            final ImageView iconImage = ViewBindings.findChildViewById(view, R.id.group_icon_image);
            if (iconImage != null) {
                missingId = R.id.group_title_text;
                final TextView titleText = ViewBindings.findChildViewById(
                        view, R.id.group_title_text
                );
                if (titleText != null) {
                    missingId = R.id.description_text;
                    final TextView descriptionText = ViewBindings.findChildViewById(
                            view, R.id.description_text
                    );

                    if (descriptionText != null) {
                        // view is passed through unchanged as the root; there is no cast, so
                        // binding cannot fail because of the root's type, only because of a
                        // missing child.
                        return new ImageGroupBinding(view,
                                contentGroup,
                                iconImage,
                                titleText,
                                descriptionText);
                    }
                }
            }
        }
        final String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
