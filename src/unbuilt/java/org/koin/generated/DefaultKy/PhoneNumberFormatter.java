/*
 * Byte and string helpers: a SHA-256 digest turned into text, a hand-written Base64 decoder that
 * works in groups of four characters, and a hex parser. decodeSafely chains the hex parser and the
 * Base64 decoder and returns an empty string when anything throws. The one-line wrappers
 * decodeBase64 and hexToByteArray only delegate.
 */
package org.koin.generated.DefaultKy;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class PhoneNumberFormatter
{
    public static final String sha256Hex(String value) {
        try {
            // The UTF-8 bytes are digested, and each digest byte goes through ByteToHex inside
            // n_2.G0 with an empty separator.
            return kotlin.collections.n_2.G0(MessageDigest.getInstance("SHA256")
                    .digest(value.getBytes(StandardCharsets.UTF_8)), "", null, null, 0, null, ByteToHex.INSTANCE, 30,
                    null);
        } catch (Throwable undeclared$) {
            // rethrow$ uses an unchecked generic cast, so checked exceptions such as
            // NoSuchAlgorithmException leave this method unchanged without being declared.
            throw rethrow$(undeclared$);
        }
    }
    
    public static final String decodeBase64(final String s) {
        return String.valueOf(decodeBase64String(s));
    }
    
    public static final String decodeBase64String(final String s) {
        final String stripped = StringsKt.R(s, "=", "", false, 4, null);
        final List<Byte> list = new ArrayList<>();
        // start index of the last group of four characters
        final int lastGroup = fl.c_2.c(0, stripped.length() - 1, 4);
        // A negative lastGroup skips the loop, which leaves the list empty and the result empty.
        if (lastGroup >= 0) {
            int index = 0;
            while (true) {
                // Positions past the end fall back to 'A' for the first two characters, which adds
                // zero bits, and to '=' for the last two, which marks them missing.
                char secondChar = 'A';
                final int first = StringsKt.r0("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/",
                        index >= 0 && index <= StringsKt.m0(stripped) ? stripped.charAt(index) : 'A', 0, false, 6, null);
                final int secondIndex = index + 1;
                if (secondIndex >= 0 && secondIndex <= StringsKt.m0(stripped)) {
                    secondChar = stripped.charAt(secondIndex);
                }
                final int second = StringsKt.r0("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", secondChar, 0, false, 6, null);
                final int thirdIndex = index + 2;
                char thirdChar;
                if (thirdIndex >= 0 && thirdIndex <= StringsKt.m0(stripped)) {
                    thirdChar = stripped.charAt(thirdIndex);
                }
                else {
                    thirdChar = '=';
                }
                int third;
                // '=' or a missing position gives -1, which drops the byte that would need these
                // six bits.
                if (thirdChar == '=') {
                    third = -1;
                }
                else {
                    third = StringsKt.r0("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", thirdChar, 0, false, 6, null);
                }
                final int fourthIndex = index + 3;
                char fourthChar;
                if (fourthIndex >= 0 && fourthIndex <= StringsKt.m0(stripped)) {
                    fourthChar = stripped.charAt(fourthIndex);
                }
                else {
                    fourthChar = '=';
                }
                int fourth;
                if (fourthChar == '=') {
                    fourth = -1;
                }
                else {
                    fourth = StringsKt.r0("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", fourthChar, 0, false, 6, null);
                }
                // Four 6-bit values make 24 bits. For example, values 19, 22, 5, 46 give 5071214,
                // which splits into bytes 77, 97, 110. A missing value counts as zero in the sum.
                final int group = second << 12 | first << 18 | (third >= 0 ? third : 0) << 6 | (fourth >= 0 ? fourth : 0);
                list.add(Byte.valueOf((byte) (group >> 16 & 0xFF)));
                if (third >= 0) {
                    list.add(Byte.valueOf((byte) (group >> 8 & 0xFF)));
                }
                if (fourth >= 0) {
                    list.add(Byte.valueOf((byte) (group & 0xFF)));
                }
                // Groups start at 0, 4, 8 and so on; stopping here relies on lastGroup being one
                // of these starts.
                if (index == lastGroup) {
                    break;
                }
                index += 4;
            }
        }
        return new String(CollectionsKt.c1(list), Charsets.UTF_8);
    }
    
    public static final byte[] hexToByteArray(String s) {
        return hexToBytes(s);
    }
    
    public static final byte[] hexToBytes(String s) {
        // Two hex digits make one byte, so an odd length is rejected before parsing.
        if (s.length() % 2 != 0) {
            throw new IllegalStateException("Must have an even length");
        }
        final Iterable chunks = StringsKt.y1(s, 2);
        final Collection<Byte> list = new ArrayList<>(CollectionsKt.y(chunks, 10));
        for (String chunk : (Iterable<String>) chunks) {
            // Each pair is read in base 16 and narrowed to a byte, so "ff" gives 255 and then -1,
            // while a non-hex pair throws NumberFormatException.
            list.add((byte) Integer.parseInt(chunk, CharsKt.checkRadix(16)));
        }
        return CollectionsKt.c1(list);
    }
    
    public static final String decodeSafely(final String s) {
        Object result;
        try {
            yk.t.a_2 companion = yk.t.b;
            Logger2.logDebug("DECODE_FOR", new TimedValueLogger(s));
            // Errors from either step, such as an odd length or a non-hex pair, are captured here
            // instead of thrown.
            result = yk.t.b(decodeBase64String(StringsKt.D(hexToBytes(s))));
        } catch (Throwable e) {
            yk.t.a_2 companion = yk.t.b;
            result = yk.t.b(yk.u_2.a(e));
        }
        Object value = result;
        if (yk.t.g(result)) {
            value = null;
        }
        final String decoded = (String) value;
        String text = decoded;
        // A flagged failure becomes null and then the empty string, so callers cannot tell a
        // failure from an empty decode.
        if (decoded == null) {
            text = "";
        }
        return text;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
