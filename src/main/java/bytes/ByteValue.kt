package bytes

/** The bytes of a Bluetooth characteristic or descriptor value. */
class ByteValue(val bytes: ByteArray) {
    companion object {
        /** A text value, as its UTF-8 bytes (the Bluetooth key code `app.bluetooth.Base62Encoder` makes). */
        fun fromString(text: String): ByteValue = ByteValue(text.toByteArray(Charsets.UTF_8))
    }
}
