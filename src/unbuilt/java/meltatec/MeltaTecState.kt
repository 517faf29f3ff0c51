/*
 * Three-way state holding the same success fields as MeltaTecResponse: Loading, Success with the
 * car, casco, optional insurance documents and flags, or Error, whose exception may be null.
 */
package meltatec

import app.qualifiers.FeatureScope

import car.Car

import casco.Casco

import insurance.SubmitInsuranceDocs

sealed class MeltaTecState : FeatureScope {
    object Loading : MeltaTecState()
    data class Success(
        val car: Car,
        val supercascoEnabled: Boolean,
        val casco: Casco,
        val submitInsuranceDocs: SubmitInsuranceDocs?,
        val sydeRexAvailable: Boolean,
    ) : MeltaTecState()

    data class Error(val exception: Exception?) : MeltaTecState()
}
