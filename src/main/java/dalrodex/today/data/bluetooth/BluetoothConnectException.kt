/*
 * Exception that carries a list of device strings for whatever code catches it.
 */
package dalrodex.today.data.bluetooth

class BluetoothConnectException(val devices: List<String>) : Exception()
