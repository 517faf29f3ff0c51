package bytes

/** The bytes of a Bluetooth characteristic or descriptor value. */
class ByteValue(val bytes: ByteArray)
