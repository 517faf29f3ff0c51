/*
 * Route for a server response timeout, carrying a fixed user-facing description.
 */
package app.payment

class TimeoutFailure : BaseRoute() {
    val description: String = "Время ожидания ответа от сервера истекло"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeoutFailure) return false

        // The description is the same constant on every instance, so any two instances compare
        // equal.
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        return 1337660109
    }

    override fun toString(): String {
        return "TimeoutException(description=$description)"
    }

}
