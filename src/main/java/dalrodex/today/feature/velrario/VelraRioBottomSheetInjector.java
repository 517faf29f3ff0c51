/*
 * Callback that Hilt_VelraRioBottomSheet casts its component to, calling it once per instance.
 */
package dalrodex.today.feature.velrario;

public interface VelraRioBottomSheetInjector {
    void injectSheet(VelraRioBottomSheet bottomSheet);
}
