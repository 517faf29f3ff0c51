/*
 * Wraps the card_content layout in a binding that holds typed references to its title, subtitle,
 * footer, avatar, container and an included header, so callers avoid repeated lookups. Either
 * inflate builds the view tree and passes it to bind, or a caller passes an already inflated tree
 * straight to bind. bind resolves each required child in a fixed order. It either builds the
 * binding or throws a NullPointerException naming the first id it could not find. The header
 * include is bound through CardItemBinding.bind and exposed as that nested binding, not as a plain
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.LayoutIds;
import dalrodex.today.ResourceIds;

public final class CardContentBinding implements ViewBinding {
    @NonNull
    public final TextView titleText;
    /**
     * Nested binding built from the included header view, so the header's children are reached
     * through this field rather than through this class.
     */
    @NonNull
    public final CardItemBinding headerInclude;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ConstraintLayout contentContainer;
    /**
     * Refers to the same ConstraintLayout object as the root, because bind passes the root for
     * both this field and rootLayout; changing one changes what getRoot returns.
     */
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    private final ConstraintLayout rootLayout;

    private CardContentBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final TextView titleText,
            @NonNull final CardItemBinding headerInclude,
            @NonNull final ImageView avatarImage,
            @NonNull final ConstraintLayout contentContainer,
            @NonNull final TextView subtitleText,
            @NonNull final TextView footerText
    ) {
        this.rootLayout = root;
        this.titleText = titleText;
        this.headerInclude = headerInclude;
        this.avatarImage = avatarImage;
        this.contentContainer = contentContainer;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Привязывает разметку с проверкой на отсутствие обязательных id.
     */
    @NonNull
    public static CardContentBinding bind(@NonNull final View rootView) {
        // missingId moves forward before each lookup, so on failure it holds the id of the first
        // view not found. For example, if the title is present but the header include is absent,
        // the message names card_header_include. Each assignment must name the same id as the
        // lookup that follows it, or the message will point at the wrong view.
        int missingId = ResourceIds.card_title_text;
        final TextView titleText = ViewBindings.findChildViewById(rootView, ResourceIds.card_title_text);
        if (titleText != null) {
            missingId = ResourceIds.card_header_include;
            final View includeView = ViewBindings.findChildViewById(rootView, ResourceIds.card_header_include);
            if (includeView != null) {
                // The include is bound as soon as it is found, before the avatar lookup, so an
                // exception raised inside its own bind surfaces ahead of any missing-avatar
                // message.
                final CardItemBinding headerInclude = CardItemBinding.bind(includeView);
                missingId = ResourceIds.card_avatar_image;
                final ImageView avatarImage = ViewBindings.findChildViewById(rootView, ResourceIds.card_avatar_image);
                if (avatarImage != null) {
                    // The cast requires the inflated root to be a ConstraintLayout; any other root
                    // type fails here with a ClassCastException instead of the missing-view error.
                    final ConstraintLayout root = (ConstraintLayout) rootView;
                    missingId = ResourceIds.card_subtitle_text;
                    final TextView subtitleText = ViewBindings.findChildViewById(rootView, ResourceIds.card_subtitle_text);
                    if (subtitleText != null) {
                        missingId = ResourceIds.card_footer_text;
                        final TextView footerText = ViewBindings.findChildViewById(rootView, ResourceIds.card_footer_text);
                        if (footerText != null) {
                            return new CardContentBinding(root,
                                    titleText,
                                    headerInclude,
                                    avatarImage,
                                    root,
                                    subtitleText,
                                    footerText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored numeric id
        // into its readable resource name for the message.
        final String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }

    @NonNull
    public static CardContentBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardContentBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater build layout params from it
        // while still returning the inflated root itself, which bind needs for its child lookups
        // and its root cast.
        final View root = inflater.inflate(LayoutIds.card_content, parent, false);
        // Attaching is done by hand after inflation, so when attachToParent is true the parent
        // must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
