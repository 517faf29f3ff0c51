package org.koin.generated.DefaultKy

import sid.sdk.global.utils.sms.SIDSMSBroadcastReceiver

internal class SmsReceiverFactory : Function0<Any> {

    /**
     * Each call creates a new receiver bound to the shared SmsCodeCallback.
     */
    override operator fun invoke(): Any = SIDSMSBroadcastReceiver(
        SmsCodeCallback
    )

    companion object {
        @JvmField
        val instance = SmsReceiverFactory()
    }
}
