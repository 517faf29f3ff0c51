package radar

/** Whether the rider's radar (waiting for a car nearby) is on. */
interface RadarEnabledRepository {
    fun isEnabled(): Boolean
}
