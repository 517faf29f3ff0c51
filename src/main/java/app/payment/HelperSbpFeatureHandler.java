/*
 * Feature handler whose isEnabled returns true without suspending and which ignores state changes;
 * toString reports the flag as enabled by config.
 */
package app.payment;

public final class HelperSbpFeatureHandler implements FeatureHandler {

    @Override
    public final Object isEnabled(kotlin.coroutines.Continuation continuation) {
        return Boolean.TRUE;
    }

    @Override
    public final void onStateChanged(FeatureState state) {
    }

    @Override
    public final String toString() {
        return "HelperSbpFeatureHandlerImpl(isHelperSbpEnabledByConfig=" + true + ")";
    }
}
