// Plain stand-in for the document-check SDK's device capability probe (a device part, not in the
// tree, served by no registry): it cannot tell, so the fingerprint answer is unknown (null).
package ru.fendatia.cbr.internal.core.common

class DeviceCapabilities {
    fun hasFingerprint(): Boolean? = null
}
