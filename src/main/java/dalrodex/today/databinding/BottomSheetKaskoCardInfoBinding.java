/*
 * Holds the casco sheet's action button, RecyclerView, menu image button, Group and FrameLayout
 * container under a ConstraintLayout root. The lookups run in the constructor through
 * FragmentTariffPerMinuteBinding.find, and bind only casts the root and constructs.
 */
package dalrodex.today.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dalrodex.today.R;

/**
 * Binds the booked car's casco sheet (layout bottom_sheet_kasko_card_info): the header group with
 * its list button, the insurances, the progress over them and the closing button.
 */
public final class BottomSheetKaskoCardInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button actionButton;
    public final RecyclerView recyclerList;
    public final ImageButton menuButton;
    public final Group headerGroup;
    public final FrameLayout container;

    private BottomSheetKaskoCardInfoBinding(ConstraintLayout root) {
        rootView = root;
        // Each field comes from FragmentTariffPerMinuteBinding.find with this root and one ID. No
        // check is made here, so what an absent ID yields depends on that helper.
        actionButton = FragmentTariffPerMinuteBinding.find(root, R.id.actionButton);
        recyclerList = FragmentTariffPerMinuteBinding.find(root, R.id.recyclerList);
        menuButton = FragmentTariffPerMinuteBinding.find(root, R.id.menuButton);
        headerGroup = FragmentTariffPerMinuteBinding.find(root, R.id.headerGroup);
        container = FragmentTariffPerMinuteBinding.find(root, R.id.container);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetKaskoCardInfoBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout throws ClassCastException before any lookup runs.
        return new BottomSheetKaskoCardInfoBinding((ConstraintLayout) rootView);
    }
}
