/*
 * Hilt_PackageTariffBottomSheet.inject casts its component to this type and calls its single
 * method.
 */
package dalrodex.today.feature.tariff.pack;

public interface PackageTariffBottomSheetInjector {
  void injectPackageTariffBottomSheet(PackageTariffBottomSheet packageTariffBottomSheet);

}
