package app.device.signals;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Maintains a mapping of strings to bit flags.
 */
public class FlagRegistry {
    private final HashMap<String, Long> flags = new HashMap<>();

    protected void register(final String str) {
        flags.put(str, 1L << flags.size());
    }

    Long getFlag(final String str) {
        return flags.get(str);
    }

    Long combineFlags(final List<String> list) {
        Long result = 0L;
        for (String str : list) {
            try {
                result = result | getFlag(str);
            }
            catch (NullPointerException ignored) {
            }
        }
        return result;
    }

    List<String> getNames() {
        return new LinkedList<>(flags.keySet());
    }
}
