/*
 * Models tariff loading as a sealed state: Loading, Content with the tariff pack, insurance and
 * car data, or Error holding the exception.
 */
package dalrodex.today.feature.tariff.pack

import norrelio.MeltaTecModel as Car
import app.config2.InsuranceLinksConfig
import app.insurance.Insurance
import app.insurance.ui.InsuranceUiModel
import app.tariff4.TariffPackInfo

sealed class TariffState {
    data object Loading : TariffState()
    /**
     * Content can hold a non-null toastException, so an exception can travel alongside loaded data
     * instead of only through Error.
     */
    data class Content(
        val alteVel: TariffPackInfo,
        val insurances: List<Insurance>?,
        val insuranceV2: InsuranceUiModel?,
        val insuranceUrls: InsuranceLinksConfig?,
        val car: Car,
        val toastException: Exception?
    ) : TariffState()

    data class Error(val exception: Exception) : TariffState()
}
