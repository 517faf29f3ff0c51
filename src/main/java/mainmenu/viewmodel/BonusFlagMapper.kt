/*
 * Returns the login flag unchanged; the Unit argument carries nothing and is ignored.
 */
package mainmenu.viewmodel

internal class BonusFlagMapper : suspend (Boolean, Unit) -> Boolean {
    override suspend fun invoke(isLoggedIn: Boolean, balance: Unit): Boolean = isLoggedIn
}
