/*
 * Accepts every event, since canHandle returns true, and ignores each one in onEvent.
 */
package app.payment;

public final class NoOpInterceptor implements EventInterceptor {

    @Override
    public final Object canHandle(EventInfo eventInfo) {
        return Boolean.TRUE;
    }

    @Override
    public final void onEvent(UiEvent uiEvent) {
    }
}
