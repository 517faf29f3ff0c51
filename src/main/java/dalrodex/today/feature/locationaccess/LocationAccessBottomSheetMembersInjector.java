package dalrodex.today.feature.locationaccess;

/**
 * Supplies {@link LocationAccessBottomSheet}'s injected member with its dependency.
 */
public final class LocationAccessBottomSheetMembersInjector {
  /**
   * Writes the field directly, so the field cannot be private.
   */
  public static void injectSheetDependency(LocationAccessBottomSheet instance,
      LocationAccessTracker sheetDependency) {
    instance.tracker = sheetDependency;
  }
}
