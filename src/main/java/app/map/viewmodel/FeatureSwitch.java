/*
 * A fixed switch: isEnabled takes no input and returns true on every call.
 */
package app.map.viewmodel;

public final class FeatureSwitch {

    public static boolean isEnabled() {
        return true;
    }
}
