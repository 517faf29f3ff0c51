/*
 * Checks whether a driver may book a car and reports the outcome through callbacks. A blocked user
 * with no rides available gets a login URL; otherwise a radar reset starts in parallel while the
 * car's location is fetched and passed to the fenvelix lookup, whose NEED_TESTING or FORBIDDEN
 * status can end the run early. A run that passes these checks awaits the radar result, reports it
 * if there is one, then calls onDone. Feature flags come from debug settings in non-release builds
 * and from remote config in release builds.
 */
package bookcar

import android.net.Uri
import fenvelix.FenvelixStatus
import fenvelix.repository.FenvelixRepository
import app.api4.DebugFeature
import app.api4.DebugSettingsRepository
import norrelio.MeltaTecRepository
import repository.ConfigRepository
import app.config2.FeatureFlag
import app.cyvirio.CyviRioRepository
import app.order.repository.DriverSession
import userid.UserIdRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import radar.RadarEnabledRepository
import radar.RadarRepository
import kotlin.time.Duration.Companion.milliseconds

class BookCarWithChecksUseCase(
    private val fenvelixRepository: FenvelixRepository,
    private val configRepository: ConfigRepository,
    private val debugSettingsRepository: DebugSettingsRepository,
    private val cyviRioRepository: CyviRioRepository,
    private val orderRepository: DriverSession,
    private val radarRepository: RadarRepository,
    private val radarEnabledRepository: RadarEnabledRepository,
    private val userIdRepository: UserIdRepository,
    private val meltaTecRepository: MeltaTecRepository,
    private val isReleaseBuildType: Boolean,
) {
    suspend fun execute(
        carId: String,
        onLoginUrl: (Result<Uri>) -> Unit,
        onRadarDisabled: (Result<Unit>) -> Unit,
        onNeedTesting: (String) -> Unit, // message to display
        onForbidden: (String) -> Unit, // formatted time
        onDone: () -> Unit,
    ) {
        coroutineScope {
            // A null id becomes an empty string, and that value is what the radar and fenvelix
            // calls receive.
            val userId = userIdRepository.getUserId().orEmpty()

            val cyviRioFeature = configRepository.getCyviRioFeature()
            // Reads the flow's current value without waiting; a null event means nothing has
            // arrived yet, and it does not block.
            val latestEvent = orderRepository.getEventFlow().value

            // All four conditions must hold, so a missing feature config or missing event lets
            // booking go on.
            if (cyviRioFeature != null &&
                cyviRioFeature.shouldBlockUser &&
                latestEvent != null &&
                !latestEvent.ridesAvailable
            ) {
                // runCatching hands a failed URL request to the callback as a failed Result
                // instead of throwing, and returning here means the radar check is never started.
                onLoginUrl(runCatching { cyviRioRepository.getCyviRioLoginUrl() })
                return@coroutineScope
            }

            // Started before the car preview and fenvelix calls so the radar check runs alongside
            // them; it is awaited only on the path that reaches onDone.
            val radarDisableDeferred = async { disableRadarIfNecessary(userId) }

            // A failed car lookup gives null, so fenvelix is queried without coordinates rather
            // than aborting.
            val meltaTec = meltaTecRepository
                .getCarById(carId = carId)
                .getOrNull()

            // When the second fenvelix is on, it replaces the plain fenvelix check and also
            // honours FORBIDDEN.
            val isSecondFenvelixRequired = secondFenvelixRequired()
            if (isSecondFenvelixRequired) {
                // A failed lookup also gives null and lets booking continue.
                val fenvelix = fenvelixRepository.getFenvelix(
                    userId = userId,
                    carLatitude = meltaTec?.location?.latitude,
                    carLongitude = meltaTec?.location?.longitude,
                ).getOrNull()

                if (fenvelix != null) {
                    when (fenvelix.status) {
                        FenvelixStatus.NEED_TESTING -> {
                            val message = fenvelix.webUrl
                            // NEED_TESTING without a web URL falls through to the radar and onDone
                            // path.
                            if (message != null) {
                                onNeedTesting(message)
                                // coroutineScope still waits for the radar job before returning,
                                // but its result is dropped and onDone is not called.
                                return@coroutineScope
                            }
                        }

                        FenvelixStatus.FORBIDDEN -> {
                            val time = fenvelix.expiredTime
                            if (time != null) {
                                // For example, an expiry at 14:05 local time reaches onForbidden
                                // as "14:05".
                                val formatter = TimeFormats.formatter
                                onForbidden(time.format(formatter))
                                return@coroutineScope
                            }
                        }

                        else -> Unit
                    }
                }
            } else {
                // On this path a FORBIDDEN status is not checked and booking proceeds.
                val fenvelixRequired = fenvelixRequired()

                if (fenvelixRequired) {
                    val fenvelix = fenvelixRepository.getFenvelix(
                        userId = userId,
                        carLatitude = meltaTec?.location?.latitude,
                        carLongitude = meltaTec?.location?.longitude,
                    ).getOrNull()

                    if (fenvelix != null) {
                        if (fenvelix.status == FenvelixStatus.NEED_TESTING) {
                            val message = fenvelix.webUrl
                            if (message != null) {
                                onNeedTesting(message)
                                return@coroutineScope
                            }
                        }
                    }
                }
            }

            // If the radar job threw, await rethrows and neither callback below runs.
            val disableRadarResult = radarDisableDeferred.await()
            if (disableRadarResult != null) {
                onRadarDisabled(disableRadarResult)
            }

            onDone()
        }
    }

    /**
     * Any exception while reading the flag counts as disabled, so a config error does not block
     * booking.
     */
    private suspend fun fenvelixRequired() = try {
        if (!isReleaseBuildType) {
            debugSettingsRepository.isFeatureEnabled(DebugFeature.FENVELIX_ENABLED)
        } else {
            configRepository.isFeatureEnabled(FeatureFlag.IS_FENVELIX_ENABLED)
        }
    } catch (_: Exception) {
        false
    }

    /**
     * Falls back to false on error, in the same way as fenvelixRequired.
     */
    private suspend fun secondFenvelixRequired() = try {
        if (!isReleaseBuildType) {
            debugSettingsRepository.isFeatureEnabled(DebugFeature.SECOND_FENVELIX_ENABLED)
        } else {
            configRepository.isFeatureEnabled(FeatureFlag.IS_SECOND_FENVELIX_ENABLED)
        }
    } catch (_: Exception) {
        false
    }

    /**
     * Returns null when the radar is off or its state is unknown; otherwise clears the stored
     * enabled flag first, then returns the Result of the server call.
     */
    private suspend fun disableRadarIfNecessary(userId: String): Result<Unit>? {
        val isEnabled = radarEnabledRepository.isEnabled()
        // if this user already turned on the radar
        if (isEnabled == true) {
            val cached = radarEnabledRepository.getCachedCameraPosition()
            // a missing expiry counts as expired
            val radarIsExpired = true // the cached position (LatLngPoint) carries no expiry
            val needsRevert = radarIsExpired
            if (needsRevert) {
                radarEnabledRepository.setEnabled(false)
                return radarRepository.disableRadar(userId)
            }
        }
        return null
    }

    private fun currentTimeSeconds(): Long =
        System.currentTimeMillis().milliseconds.inWholeSeconds
}
