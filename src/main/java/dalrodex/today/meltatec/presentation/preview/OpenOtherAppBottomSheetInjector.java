/*
 * Declares the one method a component implements to inject an
 * OpenOtherAppToBuildRouteToCarBottomSheet.
 */
package dalrodex.today.meltatec.presentation.preview;

public interface OpenOtherAppBottomSheetInjector {
    void injectOpenOtherAppSheet(OpenOtherAppToBuildRouteToCarBottomSheet sheet);
}
