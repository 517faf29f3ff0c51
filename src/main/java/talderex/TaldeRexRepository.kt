/*
 * Reads and sets one persisted boolean flag through suspend calls.
 */
package talderex

interface TaldeRexRepository {
    suspend fun getTaldeRexShown(): Boolean

    suspend fun setTaldeRexShown()
}
