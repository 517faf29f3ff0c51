/*
 * Builds a mutable HashSet from varargs elements; duplicates collapse into one entry and their
 * order is not kept.
 */
package app.device.signals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class SetUtils {
    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        final Set<T> result = new HashSet<>(elements.length);
        result.addAll(Arrays.asList(elements));
        return result;
    }
}
