/*
 * Hilt_CarLocationBottomSheet casts its component to this type and calls its one method once.
 */
package dalrodex.today.carlocation.view;

public interface CarLocationBottomSheetEntryPoint {
    void injectCarLocationBottomSheet(CarLocationBottomSheet carLocationBottomSheet);
}
