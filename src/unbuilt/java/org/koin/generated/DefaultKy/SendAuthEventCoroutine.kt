/*
 * Sends one authentication log event when a token can be fetched through the first dependency. The
 * event is filled from the fourth dependency's context and the partner config.
 */
package org.koin.generated.DefaultKy

/**
 * Корутина отправки события авторизации с полученным токеном.
 * [repository] – зависимости экрана.
 */
suspend fun sendAuthEventCoroutine(repository: ScreenDependencies) {
    // A null token skips everything, including the PartnerConfig cast, which throws
    // ClassCastException for any other type.
    repository.first.fetchToken()?.let { token ->
        val configSource = repository.second as PartnerConfig
        repository.fourth.eventSender.send(
            LogUIDAuthModel(
                eventName = "SID",
                authType = "app",
                channel = "AUTH",
                clientId = repository.fourth.elkContext.logUid,
                authDeviceModel = DeviceInfo.deviceModel(),
                authSdkVersion = "android_1.8.13",
                partnerId = repository.fourth.elkContext.sessionId(),
                partnerName = configSource.partnerName,
                eventId = token,
            ),
        )
    }
}
