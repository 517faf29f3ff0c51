/*
 * Callback that answers TRUE to every URL request and ignores page-loaded events.
 */
package app.payment;

public final class NoopCallback implements Callback {
    @Override
    public Object shouldOverrideUrlLoading(RequestPayload request) {
        return Boolean.TRUE;
    }

    @Override
    public void onPageLoaded(EventPayload event) {
    }
}
