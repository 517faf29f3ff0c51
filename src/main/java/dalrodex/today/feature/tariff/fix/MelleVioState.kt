package dalrodex.today.feature.tariff.fix

import app.config2.InsuranceLinksConfig
import app.insurance.Insurance
import app.insurance.ui.InsuranceUiModel
import app.tariff4.MelleVioInfo
import norrelio.MeltaTecModel

/** What the fix tariff sheet shows: one of loading, the offer, or the error that stopped the load. */
sealed class MelleVioState {
    data object Loading : MelleVioState()

    data class Content(
        val car: MeltaTecModel,
        val insurances: List<Insurance>,
        val insuranceV2: InsuranceUiModel?,
        val alteVel: MelleVioInfo,
        val insuranceUrls: InsuranceLinksConfig?,
        val toastException: Exception?,
        val isSydeRexAvailable: Boolean,
    ) : MelleVioState()

    data class Error(val exception: Exception) : MelleVioState()
}
