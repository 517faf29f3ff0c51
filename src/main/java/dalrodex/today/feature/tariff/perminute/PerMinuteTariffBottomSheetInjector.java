/*
 * Hilt_PerMinuteTariffBottomSheet.inject casts its component to this type to inject the sheet.
 */
package dalrodex.today.feature.tariff.perminute;

public interface PerMinuteTariffBottomSheetInjector {
  void injectPerMinuteTariffBottomSheet(PerMinuteTariffBottomSheet perMinuteTariffBottomSheet);

}
