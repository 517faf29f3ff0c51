/*
 * isEnabled returns true, with no condition.
 */
package dalrodex.today.feature.velrario;

public final class VelraRioFlags {
    public static boolean isEnabled() {
        return true;
    }
}
