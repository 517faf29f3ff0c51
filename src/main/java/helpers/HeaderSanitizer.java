package helpers;

/**
 * Makes a string safe as an HTTP header value: OkHttp refuses characters outside tab and printable
 * ASCII (a device model name may hold any), so those are dropped.
 */
public final class HeaderSanitizer {
    private HeaderSanitizer() {
    }

    public static String sanitize(String value) {
        StringBuilder result = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\t' || (c >= '\u0020' && c < '\u007f')) {
                result.append(c);
            }
        }
        return result.toString();
    }
}
