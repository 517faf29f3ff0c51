/*
 * Holds one biometric prompt outcome: success flag, optional crypto object, error text.
 */
package app.payment

import android.hardware.biometrics.BiometricPrompt.CryptoObject

internal data class BiometricAuthResult(
    val authData: CryptoObject? = null,
    val error: String? = null,
    override val isAuthSuccess: Boolean
) : AuthResult
