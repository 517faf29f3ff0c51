/*
 * Binds a FrameLayout summary view with fourteen required children: a title, subtitle and value
 * text, a divider, three LinearLayout rows, an icon and six labels. It also holds one more view
 * that bind does not check. inflate builds the view from the view_summary layout and calls bind,
 * which checks the fourteen ids in a fixed nested order and throws a NullPointerException naming
 * the first absent one. Only after that does the private constructor run, and it alone looks up
 * pendingIndicator, using plain findViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import dalrodex.today.R;
import androidx.viewbinding.ViewBindings;


public final class ViewSummaryBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final View divider;

    /**
     * firstRow and secondRow are checked before the icon and thirdRow after it, so the order in
     * which a missing view is reported follows that interleaving.
     */
    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    /** The paid start's mark (the status panel shows it for a receipt with a paid start). */
    @NonNull
    public final View pendingIndicator;

    /**
     * The constructor takes fourteen views from bind and finds the fifteenth itself. Because its
     * parameters include six TextView labels of one type, arguments must keep the exact positional
     * order bind uses.
     */
    private ViewSummaryBinding(@NonNull FrameLayout rootView,
                            @NonNull TextView titleText,
                            @NonNull TextView subtitleText,
                            @NonNull TextView valueText,
                            @NonNull View divider,
                            @NonNull LinearLayout firstRow,
                            @NonNull LinearLayout secondRow,
                            @NonNull ImageView iconImage,
                            @NonNull LinearLayout thirdRow,
                            @NonNull TextView labelOne,
                            @NonNull TextView labelTwo,
                            @NonNull TextView labelThree,
                            @NonNull TextView labelFour,
                            @NonNull TextView labelFive,
                            @NonNull TextView labelSix) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.divider = divider;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.iconImage = iconImage;
        this.thirdRow = thirdRow;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        // Unlike the other fields, this one comes from View.findViewById on the root, which also
        // matches the root itself and returns null when nothing matches. The result is stored as
        // returned, so bind succeeds whether or not the layout contains pending_indicator.
        this.pendingIndicator = rootView.findViewById(R.id.pending_indicator);
    }

    /**
     * Returns the FrameLayout passed to bind; the cast in bind is what backs this return type.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSummaryBinding inflate(@NonNull LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot false makes inflate return the summary root itself rather than parent,
        // which bind needs in order to cast it to FrameLayout. Attaching happens afterwards via
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a FrameLayout with all fourteen ids below it; the result is never
     * null.
     */
    @NonNull
    public static ViewSummaryBinding bind(@NonNull View rootView) {
        // Lookups start with summary_title and summary_subtitle, and each later lookup runs only
        // inside the success branch of the one before it.
        int id = R.id.summary_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.summary_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = R.id.value_text;
                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                if (valueText != null) {
                    id = R.id.summary_divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = R.id.first_row;
                        LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
                        if (firstRow != null) {
                            id = R.id.second_row;
                            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
                            if (secondRow != null) {
                                id = R.id.summary_icon;
                                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                if (iconImage != null) {
                                    id = R.id.third_row;
                                    LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
                                    if (thirdRow != null) {
                                        // The six labels are resolved from label_one to label_six
                                        // in order. If label_three and label_five are both absent,
                                        // the exception names label_three and label_five is never
                                        // searched.
                                        id = R.id.label_one;
                                        TextView labelOne = ViewBindings.findChildViewById(rootView, id);
                                        if (labelOne != null) {
                                            id = R.id.label_two;
                                            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                                            if (labelTwo != null) {
                                                id = R.id.label_three;
                                                TextView labelThree = ViewBindings.findChildViewById(rootView, id);
                                                if (labelThree != null) {
                                                    id = R.id.label_four;
                                                    TextView labelFour = ViewBindings.findChildViewById(rootView, id);
                                                    if (labelFour != null) {
                                                        id = R.id.label_five;
                                                        TextView labelFive = ViewBindings.findChildViewById(rootView, id);
                                                        if (labelFive != null) {
                                                            id = R.id.label_six;
                                                            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
                                                            if (labelSix != null) {
                                                                // The FrameLayout cast happens only here, after all
                                                                // fourteen lookups, and the constructor then adds
                                                                // the pendingIndicator lookup.
                                                                return new ViewSummaryBinding((FrameLayout) rootView, titleText,
                                                                        subtitleText,
                                                                        valueText,
                                                                        divider,
                                                                        firstRow,
                                                                        secondRow,
                                                                        iconImage,
                                                                        thirdRow,
                                                                        labelOne,
                                                                        labelTwo,
                                                                        labelThree,
                                                                        labelFour,
                                                                        labelFive,
                                                                        labelSix);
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
        // id holds the last value assigned, which is the missing view's id, and getResourceName
        // expands it to the package:id/entry form. For an absent summary_icon, for example, the
        // message ends with id/summary_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
