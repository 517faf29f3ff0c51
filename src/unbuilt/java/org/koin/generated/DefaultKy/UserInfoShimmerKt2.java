/*
 * Passes the modifier, or Modifier.Companion when bit 0 of i2 is set, to ColoredBox.render with
 * UserInfoShimmerContent. The int flags decide whether that happens, and afterwards a
 * ModifierLambda2 is registered through j when j is non-null.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.ui.Modifier;
import m3.b4_2;

public abstract class UserInfoShimmerKt2 {
    public static final void UserInfoShimmer(Modifier modifier, m3.l_2 composer, int i, int i2) {
        Modifier modifier2;
        m3.l_2 composerImpl = composer.g(40734059);
        int i3 = i;
        // Bit 0 of i2 marks the modifier as defaulted, so bits 1–2 are forced on; for example, i=0
        // and i2=1 give i3=6.
        if ((i2 & 1) != 0) {
            modifier2 = modifier;
            i3 |= 6;
        } else if ((i & 14) == 0) {
            modifier2 = modifier;
            i3 |= composerImpl.V(modifier2) ? 4 : 2;
        } else {
            modifier2 = modifier;
        }
        // For example, i3=6 gives 6&11=2, so the body is skipped only if h() is true, while i3=4
        // gives 0 and always runs it.
        if ((i3 & 11) != 2 || !composerImpl.h()) {
            Modifier modifier3 = (i2 & 1) != 0 ? Modifier.Companion : modifier2;
            if (m3.v_2.P()) {
                m3.v_2.Y(40734059, i3, -1, "sid.sdk.ui.base_components.shimmers.UserInfoShimmer (UserInfoShimmer.kt:28)");
            }
            ColoredBox.render(modifier3, 0L, UserInfoShimmerContent.INSTANCE, composerImpl, (i3 & 14) | 384, 2);
            modifier2 = modifier3;
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        } else {
            composerImpl.M();
        }
        b4_2 j = composerImpl.j();
        if (j == null) {
            return;
        }
        // The lambda receives the original i and i2, not i3.
        j.a(new ModifierLambda2(modifier2, i, i2));
    }
}
