/*
 * Declares the one call that hands a rides-blocked sheet its dependencies.
 */
package dalrodex.today.feature.cyvirio;

public interface CyviRioBottomSheetInjector {
  void injectSheet(CyviRioRidesBlockedBottomSheetDialog sheet);
}
