/*
 * Reads a Number as an int and opens a Compose replace group under groupKey before returning that
 * int.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public abstract class ComposeModifierHelper {
    public static int readInt(Number number, Modifier modifier, String key, Composer composer, int groupKey) {
        // intValue drops any fraction, so 3.9 reads as 3.
        int intValue = number.intValue();
        composer.startReplaceGroup(groupKey);
        return intValue;
    }
}
