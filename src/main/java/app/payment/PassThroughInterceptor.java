/*
 * Accepts every event, as canHandle returns true, and leaves onEvent empty.
 */
package app.payment;

public final class PassThroughInterceptor implements EventInterceptor {

    @Override
    public final Object canHandle(EventInfo eventInfo) {
        return Boolean.TRUE;
    }

    @Override
    public final void onEvent(UiEvent uiEvent) {
    }
}
