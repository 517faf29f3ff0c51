package org.koin.generated.DefaultKy;

public abstract class ComposeFlagChecker {
    /**
     * Ignores the flags and flag name; the result reflects only the composer's tracing state.
     */
    public static boolean isEnabled(h4.r1_2.a_2 flags,
                                    String flag,
                                    m3.l_2 $composer,
                                    int $changed) {
        $composer.C($changed);
        return m3.v_2.P();
    }
}
