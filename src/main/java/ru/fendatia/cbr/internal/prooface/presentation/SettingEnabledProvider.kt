package ru.fendatia.cbr.internal.prooface.presentation

import ru.fendatia.cbr.internal.core.common.DeviceCapabilities

/** Fingerprint setting; treated as disabled when it is unknown. */
internal object SettingEnabledProvider : () -> Boolean {
    /**
     * A null answer from the capability check counts as no fingerprint support.
     */
    override fun invoke(): Boolean = DeviceCapabilities().hasFingerprint() ?: false
}
