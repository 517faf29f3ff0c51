/*
 * Holder event requesting the user profile screen in a given mode.
 */
package app.payment

data class ShowUserProfile(
    val mode: ScreenType,
) : BaseHolder()
