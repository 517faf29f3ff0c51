/*
 * Declares a suspending final-cost lookup for a car, destination and user coordinates, returned as
 * a Result.
 */
package app.mellevio.repository

import app.tariff3.EndPosition
import app.tariff3.MelleVioFinalCost as MelleVio

interface MelleVioCalculateRepository {
    suspend fun getFinalCostForMelleVio(
        carId: String,
        endPosition: EndPosition,
        userLat: Double,
        userLon: Double,
    ): Result<MelleVio>
}
