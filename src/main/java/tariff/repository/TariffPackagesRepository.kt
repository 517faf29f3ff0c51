package tariff.repository

import android.location.Location
import app.insurance.ui.InsuranceUiModel
import app.tariff4.MelleVioInfo
import app.tariff4.TariffPackInfo
import app.tariff4.TariffPackages
import app.tariff4.TariffPerMinuteInfo
import domain.insurance.CarItem

/** The tariffs a car is offered at; implemented by [TariffPackagesRepositoryImpl]. */
interface TariffPackagesRepository {
    /** The fix tariff's offer for [carId] seen from [location], with the insurances it can be taken with. */
    suspend fun getTariffPackages(carId: String, location: Location?): MelleVioPackages

    /** The package [id] of the car's offer. */
    suspend fun getTariffPackInfo(id: String, carId: String, lat: Double?, lon: Double?): Result<TariffPackInfo>

    suspend fun getTariffs(carId: String, lat: Double?, lon: Double?): Result<TariffPackages>

    suspend fun getTariffPerMinuteInfo(carId: String, lat: Double?, lon: Double?): Result<TariffPerMinuteInfo>

    suspend fun getMelleVioInfo(carId: String, lat: Double?, lon: Double?): Result<MelleVioInfo>

    data class MelleVioPackages(
        val insurances: List<CarItem>,
        val insuranceV2: InsuranceUiModel?,
        val alteVel: MelleVioInfo,
    )
}
