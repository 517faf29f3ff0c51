/*
 * Reads and sets a one-time shown flag.
 */
package app.lansavex

interface LansaVexRepository {
    suspend fun getLansaVexShown(): Boolean
    suspend fun setLansaVexShown()
}
