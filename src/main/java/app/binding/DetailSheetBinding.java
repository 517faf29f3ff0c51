/*
 * Binds a detail sheet layout whose root is a LinearLayout and exposes sixteen typed fields, one
 * of which is the root itself, stored again as innerLayout. bind looks up fifteen child IDs in a
 * fixed nested order. The included section is not kept as a plain view: it is handed to
 * CardItemBinding.bind and stored as a child binding, so that class resolves its inner views. Only
 * when every lookup succeeds does bind build the binding. The first missing ID ends the chain with
 * a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;


public final class DetailSheetBinding implements ViewBinding {
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView imageView;

    /**
     * A binding of its own, built from the included view by CardItemBinding.bind. Its child views
     * are reached through this object rather than through fields of this class.
     */
    @NonNull
    public final CardItemBinding includedSection;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final TextView textA;

    @NonNull
    public final TextView textB;

    @NonNull
    public final TextView textC;

    /**
     * Not looked up by ID: bind passes the root LinearLayout here, so this field and getRoot()
     * refer to the same view.
     */
    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as a plain View, so bind stores whatever view carries the divider ID without any cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView footerA;

    @NonNull
    public final TextView footerB;

    @NonNull
    public final TextView footerC;

    /**
     * Returned by getRoot as a LinearLayout, which is the type bind casts rootView to.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Parameter order must match the call in bind exactly. Many parameters are TextViews or
     * ImageButtons, so a swapped pair would still compile and would bind the wrong widgets.
     */
    private DetailSheetBinding(@NonNull LinearLayout root, @NonNull MaterialButton actionButton, @NonNull ImageButton closeButton,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView titleView, @NonNull ImageView imageView,
            @NonNull CardItemBinding includedSection, @NonNull ImageButton menuButton, @NonNull TextView textA,
            @NonNull TextView textB, @NonNull TextView textC, @NonNull LinearLayout innerLayout,
            @NonNull RecyclerView recyclerView, @NonNull View divider, @NonNull TextView footerA,
            @NonNull TextView footerB, @NonNull TextView footerC) {
        this.root = root;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.imageView = imageView;
        this.includedSection = includedSection;
        this.menuButton = menuButton;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.innerLayout = innerLayout;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.footerA = footerA;
        this.footerB = footerB;
        this.footerC = footerC;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailSheetBinding bind(@NonNull View rootView) {
        // Records which ID is being resolved, so that when a lookup returns null and the nested
        // ifs fall through, the error message names that first missing view. Example: if
        // detailSheetMenuButton is absent, id stays at R.id.detailSheetMenuButton and the text,
        // list, divider and footer IDs are never tried.
        int id;
        missingId: {
            // This uses the unprefixed R.id.actionButton, the same ID that ButtonPanelBinding
            // looks up.
            id = R.id.actionButton;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.detailSheetCloseButton;
                ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    id = R.id.detailSheetContentLayout;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = R.id.detailSheetTitle;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = R.id.detailSheetImage;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                id = R.id.detailSheetIncludedSection;
                                // Fetched untyped because only its presence is checked here;
                                // CardItemBinding.bind resolves the typed views inside it.
                                View includedSectionView = ViewBindings.findChildViewById(rootView, id);
                                if (includedSectionView != null) {
                                    // id moves on to the menu button only after this call. If
                                    // CardItemBinding.bind throws, its exception leaves this
                                    // method as it is, not as the missing-view message built
                                    // below.
                                    CardItemBinding includedSection = CardItemBinding.bind(includedSectionView);
                                    id = R.id.detailSheetMenuButton;
                                    ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                    if (menuButton != null) {
                                        id = R.id.detailSheetTextA;
                                        TextView textA = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textA != null) {
                                            id = R.id.detailSheetTextB;
                                            TextView textB = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textB != null) {
                                                id = R.id.detailSheetTextC;
                                                TextView textC = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textC != null) {
                                                    // The root cast happens in the middle of the chain,
                                                    // after textC and before the RecyclerView lookup. A
                                                    // root of another type therefore throws
                                                    // ClassCastException before any of the last five IDs
                                                    // is checked.
                                                    LinearLayout root = (LinearLayout) rootView;
                                                    id = R.id.detailSheetRecyclerView;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                    if (recyclerView != null) {
                                                        id = R.id.detailSheetDivider;
                                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                                        if (divider != null) {
                                                            id = R.id.detailSheetFooterA;
                                                            TextView footerA = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (footerA != null) {
                                                                id = R.id.detailSheetFooterB;
                                                                TextView footerB = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (footerB != null) {
                                                                    id = R.id.detailSheetFooterC;
                                                                    TextView footerC = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (footerC != null) {
                                                                        return new DetailSheetBinding(root, actionButton, closeButton,
                                                                                contentLayout, titleView, imageView, includedSection,
                                                                                menuButton, textA, textB, textC, root,
                                                                                recyclerView, divider, footerA, footerB,
                                                                                footerC);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only on a failed lookup, since every successful path has already returned
            // above.
            break missingId;
        }
        // getResourceName supplies the readable resource name for the message. The exception
        // thrown is a NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
