package app.device.signals;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;

public final class StringUtils {
    /**
     * Hex table.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Returns true if the input string is not empty.
     *
     * @param str String to check
     * @return <code>true</code> if not null and non-empty.
     */
    public static boolean isNotEmpty(final CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * Formats a double value in a locale-independent way, without trailing zeros.
     */
    public static String formatDouble(final double value) {
        return new BigDecimal(String.format(Locale.ROOT, "", value)).stripTrailingZeros().toPlainString();
    }

    /**
     * Capitalize the input string.
     */
    public static String capitalize(@NonNull final String str) {
        final int length = str.length();
        if (length == 0)
            return str;

        if (length == 1)
            return str.toUpperCase(Locale.ROOT);

        return str.substring(0, 1).toUpperCase(Locale.ROOT) + str.substring(1);
    }

    /**
     * Splits the input by the given regex, drops duplicate parts and joins them with ':'.
     */
    public static String joinUnique(@NonNull final String input, @NonNull final String separator) {
        final String[] strings = input.split(separator);
        return TextUtils.join(":", new LinkedHashSet<>(Arrays.asList(strings)));
    }

    /**
     * Converts input byte-array to hex.
     */
    public static String toHex(final byte[] buffer, int length) {
        if (buffer == null || buffer.length <= 0)
            return "";
        length = length > buffer.length ? buffer.length : length;
        final StringBuilder builder = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            builder.append(HEX_DIGITS[(buffer[i] & 0xFF) >>> 4]);
            builder.append(HEX_DIGITS[buffer[i] & 0xF]);
        }
        return builder.toString();
    }

    /**
     * Returns true if the input string is empty.
     */
    public static boolean isEmpty(final CharSequence str) {
        return str == null || str.length() == 0;
    }
}
