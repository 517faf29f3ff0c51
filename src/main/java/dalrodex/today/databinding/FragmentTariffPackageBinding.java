/*
 * Binds a LinearLayout root by resolving every child in the constructor through the find helper of
 * FragmentTariffPerMinuteBinding, which throws on the first id it cannot locate. There is no
 * separate check before construction, so a missing view surfaces as a NullPointerException thrown
 * from the constructor itself. The nested Toolbar gets the included view found under
 * toolbarInclude and resolves its progress bar within that view only.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dalrodex.today.R;

import static dalrodex.today.databinding.FragmentTariffPerMinuteBinding.find;

/**
 * Binds the active order's package or travel tariff sheet (layout fragment_tariff_package): the package's
 * prices and times, its rules and time limits, the per-minute rates, the auto-renewal switch, the risk
 * coefficient row, the insurances, the close button and the progress.
 */
public final class FragmentTariffPackageBinding implements ViewBinding {

    /** The title row: the progress shown while the package loads or a change is sent. */
    public static final class Toolbar {
        /**
         * Searched for only inside the included toolbar view, so a view with the same id elsewhere
         * in the layout is not picked up.
         */
        public final ProgressBar progressBar;

        Toolbar(View root) {
            progressBar = find(root, R.id.progressBar);
        }
    }

    private final LinearLayout rootView;
    /**
     * Points to the same LinearLayout as rootView; the two fields are two names for one view.
     */
    public final LinearLayout contentLayout;
    public final Toolbar toolbarInclude;
    public final TextView labelText;
    public final ConstraintLayout footerContainer;
    /**
     * Each field's type comes from its assignment and find casts unchecked, so a view of another
     * class under the id throws ClassCastException when that field is assigned.
     */
    public final TextView detailText1, detailText2, detailText3, detailText4, detailText5, detailText7, detailText8,
            detailText11, detailText12, detailText13, detailText14;
    public final TextView dateText, priceText, noteText, hintText, durationText, footerText2, footerText6, titleText;
    public final Group firstGroup, secondGroup, thirdGroup, emptyGroup;
    public final SwitchCompat enabledSwitch;
    public final ImageButton closeButton, backButton;
    public final RecyclerView listView;
    public final Button actionButton;

    /**
     * Lookups run top to bottom, so with several ids missing the exception names the first one in
     * this order, toolbarInclude.
     */
    private FragmentTariffPackageBinding(LinearLayout root) {
        rootView = root;
        contentLayout = root;
        toolbarInclude = new Toolbar(find(root, R.id.toolbarInclude));
        labelText = find(root, R.id.labelText);
        footerContainer = find(root, R.id.footerContainer);
        detailText1 = find(root, R.id.detailText1);
        detailText2 = find(root, R.id.detailText2);
        detailText3 = find(root, R.id.detailText3);
        detailText4 = find(root, R.id.detailText4);
        detailText5 = find(root, R.id.detailText5);
        detailText7 = find(root, R.id.detailText7);
        detailText8 = find(root, R.id.detailText8);
        detailText11 = find(root, R.id.detailText11);
        detailText12 = find(root, R.id.detailText12);
        detailText13 = find(root, R.id.detailText13);
        detailText14 = find(root, R.id.detailText14);
        dateText = find(root, R.id.dateText);
        priceText = find(root, R.id.priceText);
        noteText = find(root, R.id.noteText);
        hintText = find(root, R.id.hintText);
        durationText = find(root, R.id.durationText);
        footerText2 = find(root, R.id.footerText2);
        footerText6 = find(root, R.id.footerText6);
        titleText = find(root, R.id.titleText);
        firstGroup = find(root, R.id.firstGroup);
        secondGroup = find(root, R.id.secondGroup);
        thirdGroup = find(root, R.id.thirdGroup);
        emptyGroup = find(root, R.id.emptyGroup);
        enabledSwitch = find(root, R.id.enabledSwitch);
        closeButton = find(root, R.id.closeButton);
        backButton = find(root, R.id.backButton);
        listView = find(root, R.id.listView);
        actionButton = find(root, R.id.actionButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws ClassCastException before any lookup if the root is not a LinearLayout.
     */
    @NonNull
    public static FragmentTariffPackageBinding bind(@NonNull View rootView) {
        return new FragmentTariffPackageBinding((LinearLayout) rootView);
    }
}
