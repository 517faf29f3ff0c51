/*
 * Feature switch whose isEnabled returns true in every case.
 */
package dalrodex.today.externalrentinfo;

public final class ExternalRentInfoFlags {
    public static boolean isEnabled() {
        return true;
    }
}
