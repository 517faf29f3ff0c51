/*
 * Looks up the payment page's content column, header panel, web view and progress bar under a
 * FrameLayout root and keeps them as final fields. bind checks each required ID in turn and throws
 * a NullPointerException naming the first one it cannot find. The header panel is wrapped in its
 * own header binding. inflate builds the layout with no parent and passes it to bind.
 */
package dalrodex.today.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dalrodex.today.R;

/**
 * Binds the card payment page (layout activity_sber_acquiring): header, web view and spinner.
 */
public final class ActivitySberAcquiringBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SberHeaderPanelBinding headerPanel;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar progressBar;

    private ActivitySberAcquiringBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
                                         @NonNull SberHeaderPanelBinding headerPanel, @NonNull WebView webView,
                                         @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerPanel = headerPanel;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySberAcquiringBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and the caller attaches it.
        return bind(inflater.inflate(R.layout.activity_sber_acquiring, null, false));
    }

    @NonNull
    public static ActivitySberAcquiringBinding bind(@NonNull View rootView) {
        // id always holds the ID searched for last. When a lookup fails and the nested ifs fall
        // through, the error below names that ID: a missing web view leaves id at R.id.webView.
        int id = R.id.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.headerPanel;
            View headerPanel = ViewBindings.findChildViewById(rootView, id);
            if (headerPanel != null) {
                // The header view gets its own binding at once, before the web view and progress
                // bar are checked.
                SberHeaderPanelBinding headerPanelBinding = SberHeaderPanelBinding.bind(headerPanel);
                id = R.id.webView;
                WebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        // The root is cast to FrameLayout. A root of another type throws
                        // ClassCastException here even when every child exists.
                        return new ActivitySberAcquiringBinding((FrameLayout) rootView, contentLayout,
                                headerPanelBinding, webView, progressBar);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
