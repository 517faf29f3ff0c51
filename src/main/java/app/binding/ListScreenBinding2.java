/*
 * Binds a FrameLayout screen that holds a list: a RecyclerView, a text view, a constraint Barrier
 * and Group, two buttons, an icon, an inner FrameLayout and an inner ConstraintLayout. bind
 * resolves the nine children by id in a fixed nested order and returns a holder only when all are
 * present. The first absent id is reported by name in a NullPointerException. The constructor is
 * private, so bind is the only way to get an instance.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;


public final class ListScreenBinding2 implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Barrier and Group are ConstraintLayout helper views, but they are looked up like ordinary
     * children, so the layout must give them ids below the root for bind to succeed.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageButton menuButton;

    /**
     * container is an inner FrameLayout, a different object from the root; the root is reached
     * through getRoot, not through this field.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Group headerGroup;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView emptyText;

    private ListScreenBinding2(@NonNull FrameLayout rootView,
                               @NonNull Barrier barrier,
                               @NonNull MaterialButton actionButton,
                               @NonNull ImageButton menuButton,
                               @NonNull FrameLayout container,
                               @NonNull Group headerGroup,
                               @NonNull ImageView iconImage,
                               @NonNull ConstraintLayout contentLayout,
                               @NonNull RecyclerView recyclerList,
                               @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.actionButton = actionButton;
        this.menuButton = menuButton;
        this.container = container;
        this.headerGroup = headerGroup;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root's type is checked only at the cast in the return statement, after all nine lookups.
     * Before that, any View with these descendants passes the checks.
     */
    @NonNull
    public static ListScreenBinding2 bind(@NonNull View rootView) {
        int id = R.id.barrier;
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = R.id.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.menu_button;
                ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
                if (menuButton != null) {
                    id = R.id.container;
                    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        id = R.id.header_group;
                        Group headerGroup = ViewBindings.findChildViewById(rootView, id);
                        if (headerGroup != null) {
                            id = R.id.icon_image;
                            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                            if (iconImage != null) {
                                id = R.id.content_layout;
                                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                if (contentLayout != null) {
                                    id = R.id.recycler_list;
                                    RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerList != null) {
                                        // emptyText is read from the label id, the same id other
                                        // bindings here use for their own text views. The lookup
                                        // only searches under this root, so it finds this layout's
                                        // label.
                                        id = R.id.label;
                                        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                                        if (emptyText != null) {
                                            return new ListScreenBinding2((FrameLayout) rootView, barrier,
                                                    actionButton, menuButton, container, headerGroup, iconImage, contentLayout, recyclerList, emptyText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if recycler_list is absent, the first seven lookups succeed, id ends as
        // R.id.recycler_list, and label is never searched. The message carries the full resource
        // name of recycler_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
