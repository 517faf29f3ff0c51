/*
 * Exception for a missing session, with a default message.
 */
package dalrodex.today.core.exceptions

class SessionException(message: String = "No Session id") : Exception(message) {
}
