package app.payment

// The session-wide stores that BnplSessionReset clears when a new payment starts; no file holds them and
// none of their values is read elsewhere.

/** The settings of the payment sheet that a session keeps. */
interface SettingsStore

/** The payment sheet's settings: whether its offer was shown, selected and confirmed. */
class SettingsStoreImpl : SettingsStore {
    @JvmField
    var shown: Boolean = false

    @JvmField
    var selected: Boolean = false

    @JvmField
    var confirmed: Boolean = false
}

/** The screen state a session keeps: the pending action's value and the message shown. */
class PaymentStateData {
    @JvmField
    var pending: Any? = null

    @JvmField
    var message: String = ""
}

/** Whether the next screen load must refresh and reload its data instead of reusing it. */
object PaymentFlags {
    @JvmField
    var needsRefresh: Boolean = false

    @JvmField
    var needsReload: Boolean = false
}
