/*
 * Reads and writes values of T from streams and supplies a default value.
 */
package app.datastore

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

interface Serializer<T> {

    suspend fun readFrom(input: InputStream): T

    @Throws(IOException::class)
    suspend fun writeTo(value: T, output: OutputStream)

    fun getDefaultValue(): T
}
