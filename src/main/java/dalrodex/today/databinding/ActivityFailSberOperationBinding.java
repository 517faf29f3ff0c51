/*
 * Binds the failed operation layout. inflate always inflates without a parent and passes the root
 * to bind. bind finds the header include and three text views by id; as soon as one is missing, it
 * reports that id in a NullPointerException. The header include is wrapped in its own
 * FailSberHeaderBinding, so its children are reached through headerInclude.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the failed card operation screen (layout activity_fail_sber_operation): header with the
 * close icon, title, subtitle and the try-again control.
 */
public final class ActivityFailSberOperationBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FailSberHeaderBinding headerInclude;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private ActivityFailSberOperationBinding(@NonNull LinearLayout rootView,
                                             @NonNull FailSberHeaderBinding headerInclude,
                                             @NonNull TextView footerText, @NonNull TextView subtitleText,
                                             @NonNull TextView titleText) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFailSberOperationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container; callers that need them
        // must set the root's params themselves.
        return bind(inflater.inflate(R.layout.activity_fail_sber_operation, null, false));
    }

    @NonNull
    public static ActivityFailSberOperationBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a break occurs it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.headerInclude;
            View headerInclude = ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            // The header is wrapped right after it is found, before the remaining three lookups
            // run.
            FailSberHeaderBinding binding_headerInclude = FailSberHeaderBinding.bind(headerInclude);
            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The title is looked up last. If footer, subtitle and title are all absent, only
            // footerText is reported.
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new ActivityFailSberOperationBinding((LinearLayout) rootView, binding_headerInclude,
                    footerText, subtitleText, titleText);
        }
        // Reached only by a break. The id is turned into its resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
