/*
 * Feature event asking the UI to show the biometric suggestion alert.
 */
package app.payment

import spay.sdk.domain.model.BiometricSuggestionModel

data class ShowBiometricSuggestionAlert(
    val biometricSuggestionModel: BiometricSuggestionModel,
): BaseFeature()
