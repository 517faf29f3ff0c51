package org.koin.generated.DefaultKy

/**
 * The SMS Retriever state of the ID SDK's sign-in (`StartSmsRetrieverAction`): the receiver, made by
 * [SmsReceiverFactory] on first use, and whether it is registered.
 */
object DefaultConfig {
    val receiver: Lazy<Any> = lazy(SmsReceiverFactory.instance)

    var registered = false
}
