package org.koin.generated.DefaultKy

import sid.sdk.global.utils.sms.SIDSMSBroadcastReceiver

internal class SmsReceiverFactory : Function0<Any> {

    /**
     * Each call creates a new receiver bound to the shared SmsCodeListener.instance.
     */
    override operator fun invoke(): Any = SIDSMSBroadcastReceiver(
        SmsCodeListener.instance
    )

    companion object {
        @JvmField
        val instance = SmsReceiverFactory()
    }
}
