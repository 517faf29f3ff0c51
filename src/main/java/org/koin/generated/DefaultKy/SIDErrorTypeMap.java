/*
 * Builds a table once, at class load, that maps SIDErrorTypes ordinals to case numbers: TYPE_3 is
 * 1, TYPE_2 is 2, NONE is 3, TYPE_1 is 4, and any other constant reads 0. Each store has its own
 * NoSuchFieldError catch, so a constant missing at runtime leaves its slot at 0 instead of failing
 * initialization.
 */
package org.koin.generated.DefaultKy;

import sid.sdk.global.models.SIDErrorTypes;

public abstract class SIDErrorTypeMap {
    public static final int[] $SwitchMap$sid$sdk$global$models$SIDErrorTypes;

    static {
        int[] map = new int[SIDErrorTypes.values().length];
        try {
            map[SIDErrorTypes.TYPE_3.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SIDErrorTypes.TYPE_2.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SIDErrorTypes.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SIDErrorTypes.TYPE_1.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$sid$sdk$global$models$SIDErrorTypes = map;
    }
}
