/*
 * Sealed error type with two variants, each holding the caught exception.
 */
package app.address.state

sealed class AddressError {

    data class SendLocation (
        val exception: java.lang.Exception
    ) : AddressError()

    data class AddressDetermine (
        val exception: java.lang.Exception
    ) : AddressError()
}
