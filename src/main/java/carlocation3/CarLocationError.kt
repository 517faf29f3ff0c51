/*
 * Sealed set of error cases: an empty one, one carrying message text, and an unknown one.
 */
package carlocation3

sealed class CarLocationError {
    object EmptyError : CarLocationError()
    class MessageError(val errorMessage: String) : CarLocationError()
    object UnknownError : CarLocationError()

    fun isMessageEmpty(): Boolean {
        /**
         * True only for a MessageError whose text has zero length; every other case returns false.
         */
        return (this is MessageError) && this.errorMessage.isEmpty()
    }
}
