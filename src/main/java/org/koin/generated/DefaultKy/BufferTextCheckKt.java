/*
 * Decides whether the start of an okio buffer looks like readable text by decoding a copied prefix
 * and rejecting any control character that is not whitespace.
 */
package org.koin.generated.DefaultKy;

import java.io.EOFException;

import kotlin.ranges.RangesKt;

import okio.Buffer;

public abstract class BufferTextCheckKt {
    // Looks at up to 16 code points of the first 64 bytes for control characters.
    public static final boolean isPrintableText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Copying leaves the caller's buffer unread; a 10-byte buffer copies all 10 bytes.
            buffer.copyTo(prefix, 0L, RangesKt.coerceAtMost(buffer.size(), 64L));
            for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
                int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and carriage return are control characters but also whitespace, so
                // they pass.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // A code point cut off by the 64-byte limit raises EOFException and counts as not
            // text.
            return false;
        }
    }
}
