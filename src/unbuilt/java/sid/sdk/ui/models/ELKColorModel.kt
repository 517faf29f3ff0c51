package sid.sdk.ui.models

import org.koin.generated.DefaultKy.IIIIIIl1II1IIIIIII

internal data class ELKColorModel(internal val hex: String, internal val transparent: Float) {
    /**
     * Only transparent is checked here; hex is never validated by this class.
     */
    internal fun isInRange(): Boolean {
        return IIIIIIl1II1IIIIIII.do_.e(transparent)
    }
}
