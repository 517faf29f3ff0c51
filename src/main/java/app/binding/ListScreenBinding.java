/*
 * Binds a list screen layout whose root is a RelativeLayout. bind receives an already inflated
 * view and looks up twenty-one children by id in a fixed order. Two of them, the header and the
 * footer, are wrapped in their own nested bindings. The root itself also serves as contentLayout.
 * Every lookup must succeed before the constructor runs; the first null one ends the labeled
 * block, and its id is reported in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;


/**
 * 列表页布局的视图绑定。
 */
public final class ListScreenBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; contentLayout refers to the same RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageButton backButton;

    /**
     * Nested binding that CardItemBinding.bind builds from the header_layout view.
     */
    @NonNull
    public final CardItemBinding headerLayout;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView noteText;

    /**
     * Nested binding that ProgressFrameBinding2.bind builds from the footer_layout view.
     */
    @NonNull
    public final ProgressFrameBinding2 footerLayout;

    /**
     * Same object as the root: bind assigns the cast root view here instead of looking up an id.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * bind only finds this RecyclerView; no adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView actionText;

    private ListScreenBinding(
        @NonNull RelativeLayout rootView,
        @NonNull MaterialButton actionButton,
        @NonNull ImageButton backButton,
        @NonNull CardItemBinding headerLayout,
        @NonNull ImageButton menuButton,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView dateText,
        @NonNull LinearLayout infoLayout,
        @NonNull TextView timeText,
        @NonNull TextView durationText,
        @NonNull TextView statusText,
        @NonNull TextView countText,
        @NonNull TextView amountText,
        @NonNull TextView noteText,
        @NonNull ProgressFrameBinding2 footerLayout,
        @NonNull RelativeLayout contentLayout,
        @NonNull RecyclerView listView,
        @NonNull View divider,
        @NonNull TextView emptyText,
        @NonNull TextView errorText,
        @NonNull TextView hintText,
        @NonNull TextView actionText
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.menuButton = menuButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.infoLayout = infoLayout;
        this.timeText = timeText;
        this.durationText = durationText;
        this.statusText = statusText;
        this.countText = countText;
        this.amountText = amountText;
        this.noteText = noteText;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.divider = divider;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here first, so after a break the code below the block knows
        // which view was absent.
        int id;
        missingId: {
            id = R.id.action_button;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // Found as a plain View first; the null check must come before CardItemBinding.bind,
            // which receives this view to wrap.
            id = R.id.header_layout;
            View headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // The header binding is created partway through the sequence, so it exists even when a
            // later lookup fails and the method throws.
            CardItemBinding binding_headerLayout = CardItemBinding.bind(headerLayout);

            id = R.id.menu_button;
            ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.duration_text;
            TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.note_text;
            TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // Same pattern as the header: find the view, check it for null, then wrap it with
            // ProgressFrameBinding2.bind.
            id = R.id.footer_layout;
            View footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            ProgressFrameBinding2 binding_footerLayout = ProgressFrameBinding2.bind(footerLayout);

            // A root of another type fails with ClassCastException here, after the first fifteen
            // lookups have passed.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.list_view;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.action_text;
            TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Arguments must follow the private constructor's parameter order; most are TextViews,
            // so swapping two would still compile but bind the fields to the wrong views.
            return new ListScreenBinding((RelativeLayout) rootView, actionButton, backButton,
                    binding_headerLayout, menuButton, titleText, subtitleText, dateText, infoLayout,
                    timeText, durationText, statusText, countText, amountText, noteText,
                    binding_footerLayout, contentLayout, listView, divider, emptyText, errorText,
                    hintText, actionText);
        }
        // Example: with every view present except empty_text, the seventeen earlier lookups pass,
        // including list_view and divider. id stays R.id.empty_text, and the exception message
        // ends in that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
