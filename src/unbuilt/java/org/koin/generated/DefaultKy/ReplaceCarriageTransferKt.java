package org.koin.generated.DefaultKy;

import kotlin.text.StringsKt;

public abstract class ReplaceCarriageTransferKt
{
    /**
     * With replace true every "\n" becomes a space, so "a\nb" gives "a b"; null stays null.
     * Otherwise s returns unchanged.
     */
    public static final String replaceCarriageTransfer(final String s, final boolean replace, final m3.l_2 composer, final int changed) {
        composer.C(-1164559544);
        if (m3.v_2.P()) {
            m3.v_2.Y(-1164559544, changed, -1, "sid.sdk.ui.utils.extensions.replaceCarriageTransfer (StringExtensions.kt:20)");
        }
        String replaced = null;
        if (replace) {
            if (s != null) {
                replaced = StringsKt.R(s, "\n", " ", false, 4, null);
            }
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
            // Each return path calls composer.U() to pair with composer.C at entry.
            composer.U();
            return replaced;
        }
        if (m3.v_2.P()) {
            m3.v_2.X();
        }
        composer.U();
        return s;
    }
}
