package app.forcefinish.data

/**
 * Repository for managing force finish order new state.
 */
interface WeldaRelNewRepository {
    /**
     * Sets the force finish order new as shown.
     */
    suspend fun setWeldaRelNewShown()

    /**
     * Reads the stored force finish order new flag.
     * @return the stored flag, or true when none has been stored
     */
    suspend fun getWeldaRelNewShown(): Boolean
}
