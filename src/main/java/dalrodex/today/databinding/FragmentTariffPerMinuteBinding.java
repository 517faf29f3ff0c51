/*
 * Binds a LinearLayout root whose constructor resolves every child through find, the static helper
 * this class also lends to FragmentTariffPackageBinding. Header and Footer each take their
 * included view and look up their own children inside it, so their ids are resolved only within
 * that include. Any missing view stops construction with a NullPointerException naming the id.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the active order's per-minute tariff sheet (layout fragment_tariff_per_minute): the header,
 * the usage, parking and transfer prices, the paid start block, the risk coefficient row, the
 * insurances and the footer with its close button and progress.
 */
public final class FragmentTariffPerMinuteBinding implements ViewBinding {

    /** The header row: its title and the two icons the empty state hides. */
    public static final class Header {
        public final TextView label;
        public final ImageView iconStart;
        public final ImageView iconEnd;

        /**
         * Called with the view found under headerLayout; the three lookups search only that view's
         * children.
         */
        Header(View root) {
            label = find(root, R.id.label);
            iconStart = find(root, R.id.iconStart);
            iconEnd = find(root, R.id.iconEnd);
        }
    }

    /** The footer: the progress shown while a change is sent. */
    public static final class Footer {
        public final ProgressBar progressBar;

        Footer(View root) {
            progressBar = find(root, R.id.progressBar);
        }
    }

    private final LinearLayout rootView;
    /**
     * Same object as rootView, exposed publicly under a second name.
     */
    public final LinearLayout contentLayout;
    public final Header headerLayout;
    public final Footer footerLayout;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView noteText;
    public final LinearLayout infoLayout;
    public final TextView dateText;
    public final TextView durationText;
    public final TextView errorText;
    public final TextView hintText;
    public final ImageButton menuButton;
    public final TextView emptyText;
    public final ImageButton backButton;
    public final RecyclerView listView;
    public final TextView actionText;
    public final Button actionButton;

    /**
     * With several ids missing, the error names the first in this order, starting with
     * headerLayout.
     */
    private FragmentTariffPerMinuteBinding(LinearLayout root) {
        rootView = root;
        contentLayout = root;
        headerLayout = new Header(find(root, R.id.headerLayout));
        footerLayout = new Footer(find(root, R.id.footerLayout));
        subtitleText = find(root, R.id.subtitleText);
        countText = find(root, R.id.countText);
        noteText = find(root, R.id.noteText);
        infoLayout = find(root, R.id.infoLayout);
        dateText = find(root, R.id.dateText);
        durationText = find(root, R.id.durationText);
        errorText = find(root, R.id.errorText);
        hintText = find(root, R.id.hintText);
        menuButton = find(root, R.id.menuButton);
        emptyText = find(root, R.id.emptyText);
        backButton = find(root, R.id.backButton);
        listView = find(root, R.id.listView);
        actionText = find(root, R.id.actionText);
        actionButton = find(root, R.id.actionButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTariffPerMinuteBinding bind(@NonNull View rootView) {
        return new FragmentTariffPerMinuteBinding((LinearLayout) rootView);
    }

    /**
     * The returned type is chosen by the caller's assignment and the cast is unchecked, so a view
     * of another class under the id fails with ClassCastException at the caller, not inside this
     * method.
     */
    static <T extends View> T find(View root, int id) {
        // findChildViewById searches only the root's children, never the root itself.
        T view = ViewBindings.findChildViewById(root, id);
        // Lets a request for the root's own id return the root instead of failing.
        if (view == null && root.getId() == id) view = (T) root;
        if (view == null) {
            // The message carries the id's full resource name, in the same format as the other
            // bind methods in this package.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
