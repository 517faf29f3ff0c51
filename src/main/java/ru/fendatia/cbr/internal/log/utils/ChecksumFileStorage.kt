/*
 * Stores one byte array in a file with a length prefix and a CRC32 trailer, and gives it back only
 * while the checksum still matches. write builds the record in a temporary file, syncs it to disk
 * and renames it over the target. read parses the same layout with the little-endian helpers and
 * checks the CRC. A missing file or a checksum mismatch yields null, while a short or malformed
 * record throws IOException.
 */
package ru.fendatia.cbr.internal.log.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Random
import java.util.zip.CRC32

// Stored layout (little-endian): 4-byte length, payload, 8-byte CRC32 of the payload
internal class ChecksumFileStorage(private val file: File, private val random: Random = Random()) {

    /**
     * Assembles four little-endian bytes as a Long so the result is never negative; bytes 01 02 00
     * 00 give 1 + 2*256 = 513. An early end of stream throws.
     */
    @Throws(IOException::class)
    private fun readUnsignedInt(dataInput: InputStream): Long {
        val b1 = dataInput.read().toLong()
        val b2: Long
        val b3: Long
        val b4: Long
        if (b1 < 0) {
            throw IOException()
        }
        b2 = dataInput.read().toLong()
        if (b2 < 0) {
            throw IOException()
        }
        b3 = dataInput.read().toLong()
        if (b3 < 0) {
            throw IOException()
        }
        b4 = dataInput.read().toLong()
        if (b4 < 0) {
            throw IOException()
        }
        return b1 + (b2 shl 8) + (b3 shl 16) + (b4 shl 24)
    }

    @Throws(IOException::class)
    fun write(data: ByteArray) {
        // The old file is kept until the new one is fully written, so a crash here leaves the
        // previous data readable.
        // A random suffix keeps concurrent writers from sharing one temp file.
        val tmp = File(file.absoluteFile.toString() + "_random_" + random.nextLong() + ".tmp")
        if (file.exists()) {
            tmp.delete()
        }
        FileOutputStream(tmp).use { dataOutput ->
            writeInt(data.size, dataOutput)
            writeBytes(data, dataOutput)
            // For a 3-byte payload the record is 4 length bytes (03 00 00 00), the 3 bytes, then 8
            // checksum bytes, 15 bytes in all.
            val crc = CRC32()
            crc.update(data)
            val checksum: Long = crc.value
            writeLong(checksum, dataOutput)
            dataOutput.flush()
            // Forces the bytes to the device before the rename, so the rename does not expose data
            // still sitting in buffers.
            dataOutput.fd.sync()
        }
        // If renameTo cannot replace an existing file, the old file is removed and the rename retried.
        if (!tmp.renameTo(file)) {
            file.delete()
            tmp.renameTo(file)
        }
    }

    @Throws(IOException::class)
    fun read(): ByteArray? {
        if (!file.exists()) {
            return null
        }
        FileInputStream(file).use { dataInput ->
            val length = readInt(dataInput)
            // A length beyond the whole file size cannot fit, so it is rejected before a buffer
            // that large is allocated. A length that passes but overruns the payload still fails
            // in readBytes or readLong.
            if (length < 0 || length > file.length()) {
                throw IOException()
            }
            val data = readBytes(length, dataInput)
            val crc = CRC32()
            crc.update(data)
            var checksum: Long
            checksum = readLong(dataInput)
            // A CRC32 value fits in 32 bits, so the stored high half is zero. Any corruption of
            // payload or checksum makes them differ and returns null rather than throwing.
            return if (checksum != crc.value) {
                null
            } else {
                data
            }
        }
    }

    @Throws(IOException::class)
    private fun readLong(dataInput: InputStream): Long {
        // Low word first, then the high word shifted up 32 bits, matching writeLong's byte order.
        return readUnsignedInt(dataInput) + (readUnsignedInt(dataInput) shl 32)
    }

    @Throws(IOException::class)
    private fun writeByte(v: Byte, dataOutput: OutputStream) {
        dataOutput.write(v.toInt())
    }

    @Throws(IOException::class)
    private fun writeInt(v: Int, dataOutput: OutputStream) {
        // Writes the lowest byte first, so 300 becomes 2C 01 00 00.
        writeByte((v and 0xFF).toByte(), dataOutput)
        writeByte((v shr 8 and 0xFF).toByte(), dataOutput)
        writeByte((v shr 16 and 0xFF).toByte(), dataOutput)
        writeByte((v shr 24 and 0xFF).toByte(), dataOutput)
    }

    @Throws(IOException::class)
    private fun writeLong(v: Long, dataOutput: OutputStream) {
        writeByte((v and 0xFF).toByte(), dataOutput)
        writeByte((v shr 8 and 0xFF).toByte(), dataOutput)
        writeByte((v shr 16 and 0xFF).toByte(), dataOutput)
        writeByte((v shr 24 and 0xFF).toByte(), dataOutput)
        writeByte((v shr 32 and 0xFF).toByte(), dataOutput)
        writeByte((v shr 40 and 0xFF).toByte(), dataOutput)
        writeByte((v shr 48 and 0xFF).toByte(), dataOutput)
        writeByte((v shr 56 and 0xFF).toByte(), dataOutput)
    }

    @Throws(IOException::class)
    private fun writeBytes(v: ByteArray, dataOutput: OutputStream) {
        dataOutput.write(v)
    }

    @Throws(IOException::class)
    private fun readInt(dataInput: InputStream): Int {
        val b1 = dataInput.read()
        val b2: Int
        val b3: Int
        val b4: Int
        if (b1 < 0) {
            throw IOException()
        }
        b2 = dataInput.read()
        if (b2 < 0) {
            throw IOException()
        }
        b3 = dataInput.read()
        if (b3 < 0) {
            throw IOException()
        }
        b4 = dataInput.read()
        if (b4 < 0) {
            throw IOException()
        }
        // Built in Int, so a fourth byte of 0x80 or more makes the length negative; read rejects
        // such a length.
        return b1 + (b2 shl 8) + (b3 shl 16) + (b4 shl 24)
    }

    @Throws(IOException::class)
    private fun readBytes(length: Int, dataInput: InputStream): ByteArray {
        val buf = ByteArray(length)
        var rcv: Int
        var position = 0
        var toRead = length
        // Loops until the buffer is full, shrinking toRead so a read never passes the array end. A
        // length of 0 skips the loop and returns an empty array. End of stream throws, and a
        // zero-byte read yields the thread and retries.
        while (position < buf.size) {
            rcv = dataInput.read(buf, position, toRead)
            if (rcv > 0) {
                position += rcv
                toRead -= rcv
            } else if (rcv < 0) {
                throw IOException()
            } else {
                Thread.yield()
            }
        }
        return buf
    }
}
