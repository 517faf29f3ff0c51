/*
 * Outcome of the auth-code exchange that the favorite-locations screen reacts to.
 */
package dalrodex.today.favoritelocations.presentation

enum class AuthStatus {
    SUCCESS,
    ERROR,
}
