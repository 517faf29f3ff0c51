/*
 * Hilt_MelleVioBottomSheet.inject casts its component to this type to inject the sheet.
 */
package dalrodex.today.feature.tariff.fix;

public interface MelleVioBottomSheetInjector {
  void injectMelleVioBottomSheet(MelleVioBottomSheet melleVioBottomSheet);

}
