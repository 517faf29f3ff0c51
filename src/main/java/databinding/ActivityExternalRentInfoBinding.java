/*
 * Looks up the eight child views of the partner-rent info layout once and holds them in final
 * fields for the screen's code. inflate builds the layout and hands it to bind. bind finds each
 * view by id in constructor order and throws at the first absent one, so a built binding never
 * holds a missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import dalrodex.today.R;

/**
 * Binds the partner-rent info screen (layout activity_external_rent_info): the car's picture, plate,
 * count and description, the prices with their loading shimmer, and the book and close buttons.
 */
public final class ActivityExternalRentInfoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView carNumberText;

    @NonNull
    public final TextView carCountText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final TextView pricesText;

    @NonNull
    public final Button bookButton;

    @NonNull
    public final Button closeButton;

    private ActivityExternalRentInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull TextView carNumberText, @NonNull TextView carCountText, @NonNull TextView descriptionText,
            @NonNull ShimmerFrameLayout shimmer, @NonNull TextView pricesText, @NonNull Button bookButton,
            @NonNull Button closeButton) {
        this.rootView = rootView;
        this.image = image;
        this.carNumberText = carNumberText;
        this.carCountText = carCountText;
        this.descriptionText = descriptionText;
        this.shimmer = shimmer;
        this.pricesText = pricesText;
        this.bookButton = bookButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExternalRentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params. The
        // caller attaches the returned root itself.
        return bind(inflater.inflate(R.layout.activity_external_rent_info, null, false));
    }

    @NonNull
    public static ActivityExternalRentInfoBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException. Each find result
        // is cast to its constructor parameter type, so a view of another class with a matching id
        // also throws here.
        return new ActivityExternalRentInfoBinding((LinearLayout) rootView, find(rootView, R.id.image),
                find(rootView, R.id.carNumberText), find(rootView, R.id.carCountText),
                find(rootView, R.id.descriptionText), find(rootView, R.id.shimmer), find(rootView, R.id.pricesText),
                find(rootView, R.id.bookButton), find(rootView, R.id.closeButton));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message names the id by its resource name, of the form package:id/name, rather
            // than by its number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
