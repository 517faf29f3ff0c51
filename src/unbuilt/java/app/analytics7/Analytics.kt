package app.analytics7

import android.content.Context
import app.obsaria.ServiceModule
import app.request.RequestSenderProvider
import clickstream.EventSink
import telemetry.UserInfoSource
import settings.Settings2

/**
 * Entry point of the Analytics SDK.
 *
 * Logs events and identifies users.
 */
class Analytics private constructor(

    /** Sink responsible for delivering logged events to backend. */
    private val eventDelegate: EventSink,

    /** Receives the hashed user login ID, if available. */
    private val profileProvider: UserInfoSource?,

    ) {

    /**
     * Passes the user's hashed login ID to the profile provider.
     */
    fun identifyUser(hashUserLoginId: String) {
        // Does nothing when the SDK was built without a profile provider, so identifying a user
        // before one exists is silently dropped.
        profileProvider?.setUserLoginHash(hashUserLoginId)
    }


    /**
     * Sends an event to the event sink.
     */
    fun logEvent(
        event: ClickstreamEvent,
    ) {
        eventDelegate.send(event)
    }

    /**
     * Builder responsible for configuring api_key, url, context and network client behavior.
     */
    class Builder(
        private val apiKey: String,
        private val baseUrl: String,
        private val context: Context,
    ) {
        private var networkClientBuilder: RequestSenderProvider? = null
        /**
         * Copied into the settings on every build; defaults are ten seconds and ten retries.
         */
        private var timeoutMillis: Long = 10_000
        private var retryCount: Int = 10


        /**
         * Must be called before build, which fails otherwise.
         */
        fun setNetworkClientBuilder(networkClientBuilder: RequestSenderProvider) = apply {
            this.networkClientBuilder = networkClientBuilder
        }

        /**
         * Builds the event sink from the settings and network client and returns an Analytics instance wrapping it.
         */
        fun build(): Analytics {
            // Timeout and retry count are applied after construction, so the settings carry the
            // builder's current values at build time.
            val enricher = Settings2(baseUrl = baseUrl, apiKey = apiKey).apply {
                setTimeoutMillis(timeoutMillis)
                setRetryCount(retryCount)
            }

            val sdkBuilder = ServiceModule.instance

            // Throws IllegalStateException with this message when no network client builder was
            // set; there is no default client.
            val safeBuilder = checkNotNull(networkClientBuilder) {
                "NetworkClientBuilder must be set"
            }

            val sdk = sdkBuilder.createSdk(
                context = context,
                networkClientBuilder = safeBuilder,
                settings2 = enricher
            )

            // The event sink and the profile provider both come from the same shared ServiceModule
            // instance.
            return Analytics(
                eventDelegate = sdk,
                profileProvider = sdkBuilder.getConnectionManager(),
            )
        }
    }
}
