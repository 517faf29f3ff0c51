/*
 * WebView client for the BNPL agreement fragment that catches navigation to the share link. A load
 * is overridden when its URL contains the current share-link value from the fragment's processor.
 * Both overloads run the same check, and when no share link is set the WebView loads normally.
 */
package app.payment;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.text.StringsKt;

import spay.ui.BnplAgreementFragment;

public final class UrlOverrideClient extends WebViewClient {
    public final BnplAgreementFragment host;

    public UrlOverrideClient(BnplAgreementFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        PaymentSession session = this.host.getUrlProcessor();
        if (session == null) {
            session = null;
        }
        // The processor must be a BnplShareViewModel or this cast throws.
        String value = ((BnplShareViewModel) session).getShareLinkFlow().getValue();
        if (value != null) {
            // String.valueOf turns a null url into "null", and the match is case-sensitive.
            return StringsKt.contains(String.valueOf(url), value, false);
        }
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        PaymentSession session = this.host.getUrlProcessor();
        if (session == null) {
            session = null;
        }
        Uri url;
        String uri;
        // A null request or URI leaves uri null, which is then matched as the text "null".
        if (webResourceRequest != null && (url = webResourceRequest.getUrl()) != null) {
            uri = url.toString();
        } else {
            uri = null;
        }
        String value = ((BnplShareViewModel) session).getShareLinkFlow().getValue();
        if (value != null) {
            return StringsKt.contains(String.valueOf(uri), value, false);
        }
        return false;
    }
}
