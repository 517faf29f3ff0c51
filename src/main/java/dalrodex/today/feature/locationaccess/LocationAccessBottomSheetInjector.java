/*
 * Declares the one call that hands a location access sheet its dependencies.
 */
package dalrodex.today.feature.locationaccess;

public interface LocationAccessBottomSheetInjector {
  void injectSheet(LocationAccessBottomSheet sheet);
}
