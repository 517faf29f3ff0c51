/*
 * Lookup table indexed by StandName ordinal that gives each of six listed constants a fixed case
 * number from 1 to 6. Any constant not listed keeps slot value 0.
 */
package org.koin.generated.DefaultKy;

import sid.sdk.global.models.StandName;

public abstract class StandNameOrdinalMap {
    public static final int[] $SwitchMap$sid$sdk$global$models$StandName;

    static {
        int[] ordinals = new int[StandName.values().length];
        // Each lookup has its own try block, so a constant missing at runtime raises
        // NoSuchFieldError that zeroes only its own slot while the others are still filled.
        try {
            ordinals[StandName.CLOUD_IFT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[StandName.CLOUD_PSI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[StandName.ESA_IFT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[StandName.ESA_PSI.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[StandName.PROM.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[StandName.LOCAL.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$sid$sdk$global$models$StandName = ordinals;
    }
}
