package org.koin.generated.DefaultKy;

import androidx.compose.foundation.layout.e0_2;
import androidx.compose.ui.Modifier;
import m3.b4_2;

public abstract class InfoCardLongShimmerKt {
    /**
     * Bit 0 of i2 marks modifier as omitted and bit 1 marks the colour j as omitted.
     */
    public static final void InfoCardLongShimmerType4(int i, int i2, long j, m3.l_2 composer, Modifier modifier) {
        Modifier modifier2;
        m3.l_2 composerImpl = composer.g(-1784340684);
        int i3 = i;
        if ((i2 & 1) != 0) {
            modifier2 = modifier;
            i3 |= 6;
        } else if ((i & 14) == 0) {
            modifier2 = modifier;
            i3 |= composerImpl.V(modifier2) ? 4 : 2;
        } else {
            modifier2 = modifier;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= composerImpl.d(j) ? 32 : 16;
        }
        // Mask 91 covers both change fields; 18 means both are unchanged, so the body may be
        // skipped.
        if ((i3 & 91) != 18 || !composerImpl.h()) {
            Modifier modifier3 = (i2 & 1) != 0 ? Modifier.Companion : modifier2;
            if (m3.v_2.P()) {
                m3.v_2.Y(-1784340684, i3, -1, "sid.sdk.ui.base_components.shimmers.subshimmers.InfoCardLongShimmerType4 (InfoCardLongShimmerType4.kt:39)");
            }
            // The fill-width modifier is applied before rendering; the colour's change bits (i3 &
            // 112) are passed through.
            ButtonComposable.render(e0_2.h(modifier3, 0.0f, 1, null), j, ColorTokens.cornerRadius, 0.0f, null, null, null, null, InfoCardLongShimmerContent.INSTANCE, composerImpl, (i3 & 112) | 100663680, 248);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
            modifier2 = modifier3;
        } else {
            composerImpl.M();
        }
        // Re-registers this function with its original arguments for recomposition.
        b4_2 j2 = composerImpl.j();
        if (j2 == null) {
            return;
        }
        j2.a(new ComposableContentLambda5(i, i2, j, modifier2));
    }
}
