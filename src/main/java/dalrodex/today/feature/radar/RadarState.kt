/*
 * Outcome of a radar search shown to the user: either a timed result or an Error wrapping the
 * exception. Each timed result carries a time and a duration, except Now, which has only a
 * duration.
 */
package dalrodex.today.feature.radar

import java.time.OffsetDateTime
import kotlin.time.Duration

sealed class RadarState {

  sealed class RadarTimedState : RadarState() {
    data class Today(val time: OffsetDateTime, val duration: Duration) : RadarTimedState()
    data class Tomorrow(val time: OffsetDateTime, val duration: Duration) : RadarTimedState()
    data class InTwoDays(val time: OffsetDateTime, val duration: Duration) : RadarTimedState()
    data class Now(val duration: Duration) : RadarTimedState()
  }

  data class Error(val exception: Exception) : RadarState()
}
