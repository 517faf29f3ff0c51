/*
 * Represents the per-minute tariff screen as exactly one of three states: loading, a failed load
 * that keeps its exception, or loaded content with tariff, insurance and car data.
 */
package dalrodex.today.feature.tariff.perminute

import norrelio.MeltaTecModel as Car
import app.config2.InsuranceLinksConfig
import app.insurance.Insurance
import app.insurance.ui.InsuranceUiModel
import app.tariff4.TariffPerMinuteInfo

sealed class PerMinuteState {
    data object Loading : PerMinuteState() {
        override fun toString(): String {
            return "Loading"
        }
    }

    data class Error(val exception: Exception) : PerMinuteState()

    /**
     * Content carries its own nullable toastException, separate from the Error state.
     */
    data class Content(
        val alteVel: TariffPerMinuteInfo,
        val insurances: List<Insurance>,
        val insuranceV2: InsuranceUiModel?,
        val insuranceUrls: InsuranceLinksConfig?,
        val toastException: Exception?,
        val car: Car,
        val isSydeRexAvailable: Boolean
    ) : PerMinuteState()
}
