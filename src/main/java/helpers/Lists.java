package helpers;

import java.util.ArrayList;

/**
 * List helpers for response models whose list fields may be missing from the payload.
 */
public final class Lists {
    private Lists() {
    }

    /** The list itself, or a new empty list when it is null. */
    public static <T> ArrayList<T> orEmpty(ArrayList<T> list) {
        return list != null ? list : new ArrayList<>();
    }
}
