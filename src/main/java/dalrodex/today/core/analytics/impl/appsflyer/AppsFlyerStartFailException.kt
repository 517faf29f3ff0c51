package dalrodex.today.core.analytics.impl.appsflyer

/**
 * Exception is thrown when AppsFlyer start request is failed
 */
class AppsFlyerStartFailException(
    code: Int,
    message: String
) : Exception("AppsFlyer start failed with error code $code. Error message: $message")
