/*
 * A fixed flag: isSupported takes no input and returns true on every call.
 */
package app.map.viewmodel;

public final class SupportFlags {

    public static boolean isSupported() {
        return true;
    }
}
