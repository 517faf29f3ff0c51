/*
 * Two-value state telling whether something is opened or closed.
 */
package banner

enum class OpenState {
    OPENED, CLOSED
}
