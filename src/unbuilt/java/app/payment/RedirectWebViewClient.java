/*
 * WebView client for the redirect activity that hands each requested URL to RedirectUrlHandler,
 * together with the redirect handler and activity. It then still returns the base client's
 * decision.
 */
package app.payment;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import spay.sdk.RedirectActivity;

public final class RedirectWebViewClient extends BaseWebViewClient {

    public final RedirectActivity activity;
    public final BaseFeature redirectHandler;

    public RedirectWebViewClient(RedirectActivity activity, BaseFeature redirectHandler) {
        super(activity);
        this.activity = activity;
        this.redirectHandler = redirectHandler;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = null;
        // A null request or URL skips the handler and goes straight to the base decision.
        if (request != null) {
            url = request.getUrl();
        }
        if (url != null) {
            new RedirectUrlAction(url, redirectHandler, activity);
            new RedirectUrlHandler(url, redirectHandler, activity).invoke();
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
