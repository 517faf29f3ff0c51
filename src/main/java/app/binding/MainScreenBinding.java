/*
 * Binds the main screen layout: a RelativeLayout root holding text fields, buttons, a switch, two
 * RecyclerViews, constraint groups, divider views, a footer container and an included toolbar.
 * bind walks the required ids in one fixed sequence inside a labeled block. Each lookup either
 * yields its view or breaks out, leaving missingId on the id that failed. The code after the block
 * turns that id into a NullPointerException. Only when every lookup succeeds does bind reach the
 * constructor, which copies each reference into a final field, and getRoot later returns the same
 * RelativeLayout that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;


public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView detailText1;
    @NonNull
    public final TextView detailText2;
    @NonNull
    public final TextView detailText3;
    @NonNull
    public final TextView detailText4;
    @NonNull
    public final TextView detailText5;
    @NonNull
    public final TextView detailText6;
    @NonNull
    public final TextView detailText7;
    @NonNull
    public final TextView detailText8;
    @NonNull
    public final TextView detailText9;
    @NonNull
    public final TextView detailText10;
    @NonNull
    public final TextView detailText11;
    @NonNull
    public final TextView detailText12;
    @NonNull
    public final TextView detailText13;
    @NonNull
    public final TextView detailText14;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView footerText1;
    @NonNull
    public final TextView footerText2;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    /**
     * Same object as contentLayout; both are filled from the single root cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageButton backButton;
    /**
     * Like the other Group fields, this is a ConstraintLayout helper that references other views
     * by id rather than containing them, so it is looked up and checked like any other view.
     */
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final Group firstGroup;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final Group thirdGroup;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageButton closeButton;
    /**
     * The dividers are typed as plain View, so only View methods are available on them without a
     * cast.
     */
    @NonNull
    public final View dividerA;
    @NonNull
    public final View dividerB;
    @NonNull
    public final View dividerC;
    @NonNull
    public final View dividerD;
    @NonNull
    public final View dividerE;
    @NonNull
    public final View dividerF;
    @NonNull
    public final SwitchCompat enabledSwitch;
    @NonNull
    public final ConstraintLayout footerContainer;
    /**
     * Not a separate child view: bind passes the root RelativeLayout here as well, so anything
     * done through this field also affects getRoot().
     */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ConstraintLayout mainContainer;
    @NonNull
    public final RecyclerView gridView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView totalText;
    /**
     * Nested binding for the included toolbar, created in bind by ProgressFrameBinding2.bind. The
     * toolbar's children are reached through it rather than through fields of this class.
     */
    @NonNull
    public final ProgressFrameBinding2 toolbarInclude;

    /**
     * Parameters follow the lookup order in bind rather than the field declaration order. Many of
     * them share a type, above all TextView, so a misplaced argument compiles and silently wires
     * the wrong view to a field. rootView and rootLayout always receive the same object.
     */
    private MainScreenBinding(
            @NonNull final RelativeLayout rootView,
            @NonNull final SwitchCompat enabledSwitch,
            @NonNull final TextView titleText,
            @NonNull final ImageButton backButton,
            @NonNull final MaterialButton actionButton,
            @NonNull final TextView subtitleText,
            @NonNull final TextView dateText,
            @NonNull final TextView timeText,
            @NonNull final TextView durationText,
            @NonNull final Group firstGroup,
            @NonNull final Group secondGroup,
            @NonNull final Group thirdGroup,
            @NonNull final TextView labelText,
            @NonNull final ImageButton closeButton,
            @NonNull final ImageView iconImage,
            @NonNull final ImageView badgeImage,
            @NonNull final ProgressFrameBinding2 toolbarInclude,
            @NonNull final RelativeLayout rootLayout,
            @NonNull final TextView infoText,
            @NonNull final TextView noteText,
            @NonNull final TextView statusText,
            @NonNull final TextView priceText,
            @NonNull final TextView totalText,
            @NonNull final TextView hintText,
            @NonNull final RecyclerView listView,
            @NonNull final RecyclerView gridView,
            @NonNull final ConstraintLayout mainContainer,
            @NonNull final View dividerA,
            @NonNull final View dividerB,
            @NonNull final View dividerC,
            @NonNull final View dividerD,
            @NonNull final View dividerE,
            @NonNull final View dividerF,
            @NonNull final Group emptyGroup,
            @NonNull final TextView detailText1, @NonNull final TextView detailText2, @NonNull final TextView detailText3,
            @NonNull final TextView detailText4, @NonNull final TextView detailText5, @NonNull final TextView detailText6,
            @NonNull final TextView detailText7, @NonNull final TextView detailText8, @NonNull final TextView detailText9,
            @NonNull final TextView detailText10, @NonNull final TextView detailText11, @NonNull final TextView detailText12,
            @NonNull final TextView detailText13, @NonNull final TextView detailText14,
            @NonNull final ConstraintLayout footerContainer,
            @NonNull final TextView footerText1, @NonNull final TextView footerText2
    ) {
        this.rootView = rootView;
        this.enabledSwitch = enabledSwitch;
        this.titleText = titleText;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.labelText = labelText;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.toolbarInclude = toolbarInclude;
        // Stores the second copy of the root, this time under contentLayout.
        this.contentLayout = rootLayout;
        this.infoText = infoText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.hintText = hintText;
        this.listView = listView;
        this.gridView = gridView;
        this.mainContainer = mainContainer;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
        this.dividerD = dividerD;
        this.dividerE = dividerE;
        this.dividerF = dividerF;
        this.emptyGroup = emptyGroup;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
        this.detailText11 = detailText11;
        this.detailText12 = detailText12;
        this.detailText13 = detailText13;
        this.detailText14 = detailText14;
        this.footerContainer = footerContainer;
        this.footerText1 = footerText1;
        this.footerText2 = footerText2;
    }

    /**
     * Expects the root of the already inflated main screen layout; there is no inflate helper in
     * this class, so the caller must inflate first.
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull android.view.View rootView) {
        // Declared outside the labeled block so that its last value is still readable on the error
        // path after the block ends.
        int missingId;
        // При отсутствии обязательной view выходим из блока, сохранив её id для сообщения об ошибке.
        missing:
        {
            // Each step assigns missingId and then passes that same variable to the lookup, so the
            // reported id cannot drift from the id actually searched for.
            missingId = R.id.enabled_switch;
            final SwitchCompat enabledSwitch = ViewBindings.findChildViewById(
                    rootView,
                    missingId
            );
            // break leaves the whole block at once and skips all later lookups. For example, with
            // both date_text and divider_c absent, the search stops at date_text and only that id
            // is reported.
            if (enabledSwitch == null) {
                break missing;
            }
            missingId = R.id.title_text;
            final TextView titleText = ViewBindings.findChildViewById(rootView, missingId);
            if (titleText == null) {
                break missing;
            }
            missingId = R.id.back_button;
            final ImageButton backButton = ViewBindings.findChildViewById(rootView, missingId);
            if (backButton == null) {
                break missing;
            }
            missingId = R.id.action_button;
            final MaterialButton actionButton = ViewBindings.findChildViewById(rootView, missingId);
            if (actionButton == null) {
                break missing;
            }
            missingId = R.id.subtitle_text;
            final TextView subtitleText = ViewBindings.findChildViewById(rootView, missingId);
            if (subtitleText == null) {
                break missing;
            }
            missingId = R.id.date_text;
            final TextView dateText = ViewBindings.findChildViewById(rootView, missingId);
            if (dateText == null) {
                break missing;
            }
            missingId = R.id.time_text;
            final TextView timeText = ViewBindings.findChildViewById(rootView, missingId);
            if (timeText == null) {
                break missing;
            }
            missingId = R.id.duration_text;
            final TextView durationText = ViewBindings.findChildViewById(rootView, missingId);
            if (durationText == null) {
                break missing;
            }
            // A Group lookup succeeds only if the Group element itself carries this id in the
            // layout.
            missingId = R.id.first_group;
            final Group firstGroup = ViewBindings.findChildViewById(rootView, missingId);
            if (firstGroup == null) {
                break missing;
            }
            missingId = R.id.second_group;
            final Group secondGroup = ViewBindings.findChildViewById(rootView, missingId);
            if (secondGroup == null) {
                break missing;
            }
            missingId = R.id.third_group;
            final Group thirdGroup = ViewBindings.findChildViewById(rootView, missingId);
            if (thirdGroup == null) {
                break missing;
            }
            missingId = R.id.label_text;
            final TextView labelText = ViewBindings.findChildViewById(rootView, missingId);
            if (labelText == null) {
                break missing;
            }
            missingId = R.id.close_button;
            final ImageButton closeButton = ViewBindings.findChildViewById(rootView, missingId);
            if (closeButton == null) {
                break missing;
            }
            missingId = R.id.icon_image;
            final ImageView iconImage = ViewBindings.findChildViewById(rootView, missingId);
            if (iconImage == null) {
                break missing;
            }
            missingId = R.id.badge_image;
            final ImageView badgeImage = ViewBindings.findChildViewById(rootView, missingId);
            if (badgeImage == null) {
                break missing;
            }
            // The include is fetched as a plain View because it is wrapped in its own binding next
            // rather than stored directly.
            missingId = R.id.toolbar_include;
            final View toolbarView = ViewBindings.findChildViewById(rootView, missingId);
            if (toolbarView == null) {
                break missing;
            }
            // The nested bind runs right after its view is found, before the remaining lookups, so
            // any exception it raises comes ahead of reports about later ids.
            final ProgressFrameBinding2 toolbarInclude = ProgressFrameBinding2.bind(toolbarView);
            // The cast sits in the middle of the sequence: a root that is not a RelativeLayout
            // throws a ClassCastException here, but only after the earlier lookups succeed and the
            // toolbar is bound.
            final RelativeLayout rootLayout = (RelativeLayout) rootView;
            missingId = R.id.info_text;
            final TextView infoText = ViewBindings.findChildViewById(rootView, missingId);
            if (infoText == null) {
                break missing;
            }
            missingId = R.id.note_text;
            final TextView noteText = ViewBindings.findChildViewById(rootView, missingId);
            if (noteText == null) {
                break missing;
            }
            missingId = R.id.status_text;
            final TextView statusText = ViewBindings.findChildViewById(rootView, missingId);
            if (statusText == null) {
                break missing;
            }
            missingId = R.id.price_text;
            final TextView priceText = ViewBindings.findChildViewById(rootView, missingId);
            if (priceText == null) {
                break missing;
            }
            missingId = R.id.total_text;
            final TextView totalText = ViewBindings.findChildViewById(rootView, missingId);
            if (totalText == null) {
                break missing;
            }
            missingId = R.id.hint_text;
            final TextView hintText = ViewBindings.findChildViewById(rootView, missingId);
            if (hintText == null) {
                break missing;
            }
            // The RecyclerViews are only located here; this binding sets no adapter or layout
            // manager on them.
            missingId = R.id.list_view;
            final RecyclerView listView = ViewBindings.findChildViewById(rootView, missingId);
            if (listView == null) {
                break missing;
            }
            missingId = R.id.grid_view;
            final RecyclerView gridView = ViewBindings.findChildViewById(rootView, missingId);
            if (gridView == null) {
                break missing;
            }
            missingId = R.id.main_container;
            final ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, missingId);
            if (mainContainer == null) {
                break missing;
            }
            // Each divider is required just like the text fields, so removing one from the layout
            // also means removing its lookup, field and constructor argument, or bind will throw.
            missingId = R.id.divider_a;
            final View dividerA = ViewBindings.findChildViewById(rootView, missingId);
            if (dividerA == null) {
                break missing;
            }
            missingId = R.id.divider_b;
            final View dividerB = ViewBindings.findChildViewById(rootView, missingId);
            if (dividerB == null) {
                break missing;
            }
            missingId = R.id.divider_c;
            final View dividerC = ViewBindings.findChildViewById(rootView, missingId);
            if (dividerC == null) {
                break missing;
            }
            missingId = R.id.divider_d;
            final View dividerD = ViewBindings.findChildViewById(rootView, missingId);
            if (dividerD == null) {
                break missing;
            }
            missingId = R.id.divider_e;
            final View dividerE = ViewBindings.findChildViewById(rootView, missingId);
            if (dividerE == null) {
                break missing;
            }
            missingId = R.id.divider_f;
            final View dividerF = ViewBindings.findChildViewById(rootView, missingId);
            if (dividerF == null) {
                break missing;
            }
            missingId = R.id.empty_group;
            final Group emptyGroup = ViewBindings.findChildViewById(rootView, missingId);
            if (emptyGroup == null) {
                break missing;
            }
            // The detail texts are checked in numeric order from detail_text_1 to detail_text_14,
            // so the lowest-numbered absent one is the id reported.
            missingId = R.id.detail_text_1;
            final TextView detailText1 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText1 == null) {
                break missing;
            }
            missingId = R.id.detail_text_2;
            final TextView detailText2 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText2 == null) {
                break missing;
            }
            missingId = R.id.detail_text_3;
            final TextView detailText3 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText3 == null) {
                break missing;
            }
            missingId = R.id.detail_text_4;
            final TextView detailText4 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText4 == null) {
                break missing;
            }
            missingId = R.id.detail_text_5;
            final TextView detailText5 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText5 == null) {
                break missing;
            }
            missingId = R.id.detail_text_6;
            final TextView detailText6 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText6 == null) {
                break missing;
            }
            missingId = R.id.detail_text_7;
            final TextView detailText7 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText7 == null) {
                break missing;
            }
            missingId = R.id.detail_text_8;
            final TextView detailText8 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText8 == null) {
                break missing;
            }
            missingId = R.id.detail_text_9;
            final TextView detailText9 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText9 == null) {
                break missing;
            }
            missingId = R.id.detail_text_10;
            final TextView detailText10 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText10 == null) {
                break missing;
            }
            missingId = R.id.detail_text_11;
            final TextView detailText11 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText11 == null) {
                break missing;
            }
            missingId = R.id.detail_text_12;
            final TextView detailText12 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText12 == null) {
                break missing;
            }
            missingId = R.id.detail_text_13;
            final TextView detailText13 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText13 == null) {
                break missing;
            }
            missingId = R.id.detail_text_14;
            final TextView detailText14 = ViewBindings.findChildViewById(rootView, missingId);
            if (detailText14 == null) {
                break missing;
            }
            // findChildViewById searches each child's subtree below the root, so footer_text_1 and
            // footer_text_2 are found whether or not they sit inside footerContainer; checking the
            // container first only decides which id is reported when several are absent.
            missingId = R.id.footer_container;
            final ConstraintLayout footerContainer = ViewBindings.findChildViewById(
                    rootView,
                    missingId
            );
            if (footerContainer == null) {
                break missing;
            }
            missingId = R.id.footer_text_1;
            final TextView footerText1 = ViewBindings.findChildViewById(rootView, missingId);
            if (footerText1 == null) {
                break missing;
            }
            missingId = R.id.footer_text_2;
            final TextView footerText2 = ViewBindings.findChildViewById(rootView, missingId);
            if (footerText2 == null) {
                break missing;
            }
            // rootLayout is passed twice, as the root and as contentLayout. With so many
            // same-typed arguments, this list must track the constructor's parameter order
            // exactly.
            return new MainScreenBinding(rootLayout, enabledSwitch,
                    titleText,
                    backButton,
                    actionButton,
                    subtitleText,
                    dateText,
                    timeText,
                    durationText,
                    firstGroup,
                    secondGroup,
                    thirdGroup,
                    labelText,
                    closeButton,
                    iconImage,
                    badgeImage,
                    toolbarInclude,
                    rootLayout,
                    infoText,
                    noteText,
                    statusText,
                    priceText,
                    totalText,
                    hintText,
                    listView,
                    gridView,
                    mainContainer,
                    dividerA,
                    dividerB,
                    dividerC,
                    dividerD,
                    dividerE,
                    dividerF,
                    emptyGroup,
                    detailText1,
                    detailText2,
                    detailText3,
                    detailText4,
                    detailText5,
                    detailText6,
                    detailText7,
                    detailText8,
                    detailText9,
                    detailText10,
                    detailText11,
                    detailText12,
                    detailText13,
                    detailText14,
                    footerContainer,
                    footerText1,
                    footerText2);
        }
        // Reached only through a break, since the block's only normal exit is the return above;
        // getResourceName turns the stored numeric id into its readable name for the message.
        final String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }

    /**
     * Returns the RelativeLayout cast in bind, the same object also exposed as contentLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
