/*
 * Outcome of a MeltaTec load: Idle with no data, OnError with its exception, or OnSuccess with the
 * car, casco, optional insurance documents and two flags.
 */
package meltatec

import app.qualifiers.AppScope

import car.Car

import casco.Casco

import insurance.SubmitInsuranceDocs

sealed class MeltaTecResponse : AppScope {
    object Idle : MeltaTecResponse()
    data class OnError(val exception: Exception) : MeltaTecResponse()
    data class OnSuccess(
        val car: Car,
        val supercascoEnabled: Boolean,
        val casco: Casco,
        val submitInsuranceDocs: SubmitInsuranceDocs?,
        val sydeRexAvailable: Boolean,
    ) : MeltaTecResponse()
}
