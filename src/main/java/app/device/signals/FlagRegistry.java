package app.device.signals;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Maintains a mapping of strings to bit flags.
 */
public class FlagRegistry {
    private final HashMap<String, Long> flags = new HashMap<>();

    protected void register(final String name) {
        flags.put(name, 1L << flags.size());
    }

    Long getFlag(final String name) {
        return flags.get(name);
    }

    Long combineFlags(final List<String> names) {
        Long result = 0L;
        for (String name : names) {
            try {
                result = result | getFlag(name);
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
