package tariff.repository

import android.location.Location
import app.insurance.ui.InsuranceUiModel
import app.tariff4.MelleVioInfo
import domain.insurance.CarItem

/** The tariffs a car is offered at; implemented by [TariffPackagesRepositoryImpl]. */
interface TariffPackagesRepository {
    /** The fix tariff's offer for [carId] seen from [location], with the insurances it can be taken with. */
    suspend fun getTariffPackages(carId: String, location: Location?): MelleVioPackages

    data class MelleVioPackages(
        val insurances: List<CarItem>,
        val insuranceV2: InsuranceUiModel?,
        val alteVel: MelleVioInfo,
    )
}
