/*
 * Gives typed access to the views of the rub_text_row layout. inflate builds the tree unattached,
 * adds it to the parent when asked, and passes the root to bind. bind looks up each child through
 * find and hands all of them to the private constructor. Every field is set once and never
 * reassigned, so a binding stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the booked-car dialog (layout rub_text_row, `CarBookSuccessDialog`): the car's picture and name, the
 * booking's text, the popup row (its title and message), the footer, and the button that closes it.
 */
public final class RubTextRowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView caption;

    @NonNull
    public final LinearLayout row;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView value;

    @NonNull
    public final TextView rubText;

    @NonNull
    public final TextView footer;

    @NonNull
    public final Button title;

    private RubTextRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView caption,
            @NonNull LinearLayout row, @NonNull TextView subtitle, @NonNull TextView value, @NonNull TextView rubText,
            @NonNull TextView footer, @NonNull Button title) {
        this.rootView = rootView;
        this.icon = icon;
        this.caption = caption;
        this.row = row;
        this.subtitle = subtitle;
        this.value = value;
        this.rubText = rubText;
        this.footer = footer;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RubTextRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new root itself rather than the parent, which is
        // what bind needs. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.rub_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RubTextRowBinding bind(@NonNull View rootView) {
        // Java evaluates the arguments left to right, so ids are searched from icon to title, and
        // the first missing one throws before later ones are tried. The root cast fails with
        // ClassCastException if the layout's root is not a LinearLayout.
        return new RubTextRowBinding((LinearLayout) rootView, find(rootView, R.id.icon), find(rootView, R.id.caption),
                find(rootView, R.id.row), find(rootView, R.id.subtitle), find(rootView, R.id.value),
                find(rootView, R.id.rubText), find(rootView, R.id.footer), find(rootView, R.id.title));
    }

    /**
     * T is inferred from the constructor parameter each call feeds, so a view of the wrong class
     * fails with ClassCastException in bind. A missing id instead becomes a NullPointerException
     * whose message carries the resource name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
