package model

/** A phone sign-in request: the number, its country code, the device's push token and id. */
class SendSmsRequest(
    val number: String,
    val phoneCode: String,
    val registrationToken: String?,
    val phoneId: String,
)
