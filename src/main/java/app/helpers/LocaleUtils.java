/*
 * Reads only the language code, so en_US and en_GB both count as English.
 */
package app.helpers;

import java.util.Locale;

public class LocaleUtils {

	public static boolean isNonEnglishLocale() {
		return !"en".equals(Locale.getDefault().getLanguage());
	}

}
