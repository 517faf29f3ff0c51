/*
 * Draws a padded, full-width title text through the Compose runtime. The static method folds its
 * default-parameter mask i2 and the incoming change flags i into one flag word, i4. It takes a
 * separate branch when that word shows no change and h() holds. Otherwise it resolves defaults for
 * modifier and textAlign and renders the text in a fixed colour and weight. Finally it hands a
 * DsTitleTextUpdater holding the same arguments to the restart group.
 */
package org.koin.generated.DefaultKy;

import m3.b4_2;

public abstract class DsTitleText {

    public static final void DsTitleText(int textAlign, int i, int i2, m3.l_2 composer, androidx.compose.ui.e_2 modifier, String text) {
        int i4;
        androidx.compose.ui.e_2 modifier2;
        m3.l_2 startRestartGroup = composer.g(-479657106);
        // Bit 1 of i2 marks modifier as defaulted, bit 2 marks text and bit 4 marks textAlign; i3
        // keeps the modifier bit for the later default step.
        int i3 = i2 & 1;
        if (i3 != 0) {
            i4 = i | 6;
            modifier2 = modifier;
        } else if ((i & 14) == 0) {
            modifier2 = modifier;
            i4 = (startRestartGroup.V(modifier) ? 4 : 2) | i;
        } else {
            modifier2 = modifier;
            i4 = i;
        }
        if ((i2 & 2) != 0) {
            i4 |= 48;
        } else if ((i & 112) == 0) {
            i4 |= startRestartGroup.V(text) ? 32 : 16;
        }
        // textAlign uses mask 896; a defaulted textAlign always gets 128 here, because && skips
        // the c() call.
        if ((i & 896) == 0) {
            int i5;
            if ((i2 & 4) == 0 && startRestartGroup.c(textAlign)) {
                i5 = 256;
            } else {
                i5 = 128;
            }
            i4 |= i5;
        }
        // 731 selects the low two bits of each of the three 3-bit slots plus bit 0; 146 is
        // 2|16|128, the pattern reached when the V and c checks all returned false.
        if ((i4 & 731) == 146 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((i & 1) == 0 || startRestartGroup.P()) {
                if (i3 != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if ((i2 & 4) != 0) {
                    textAlign = u5.j_2.b.d();
                    // -897 is ~896, so this clears textAlign's slot once its value comes from the
                    // default rather than the caller.
                    i4 &= -897;
                }
            } else {
                startRestartGroup.M();
                if ((i2 & 4) != 0) {
                    i4 &= -897;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-479657106, i4, -1, "sid.sdk.ui.base_components.texts.DsTitleText (DsTitleText.kt:33)");
            }
            androidx.compose.ui.e_2 paddedModifier = androidx.compose.foundation.layout.z_2.q(
                    androidx.compose.foundation.layout.e0_2.z(androidx.compose.foundation.layout.e0_2.h(modifier2, 0.0f, 1, null), null, false, 3, null),
                    ColorTokens.dimen105, ColorTokens.dimen107, ColorTokens.dimen105, ColorTokens.dimen102);
            n5.d0_2 fontWeight = n5.d0_2.b.a();
            long fontSize = ColorTokens.textSize10;
            if (ComposeGroups.startTracedGroup(h4.r1_2.b, "<this>", startRestartGroup, 116281974)) {
                m3.v_2.Y(116281974, 8, -1, "sid.sdk.ui.design_system.<get-TitleStringColor> (Colors.kt:22)");
            }
            // Fixed title text colour (ARGB)
            long titleColor = h4.s1_2.d(4278716424L);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
            startRestartGroup.U();
            // Flag word for the callee: (i4>>3)&14 moves text's slot into the first position, and
            // (i4<<21)&1879048192 lifts textAlign's 896 slot by 21 bits, since 896<<21 equals
            // 1879048192.
            j3.i2_2.b(text, paddedModifier, titleColor, fontSize, null, fontWeight, null, 0L, null, u5.j_2.h(textAlign), 0L, 0, false, 0, 0, null, null, startRestartGroup, ((i4 >> 3) & 14) | 199680 | ((i4 << 21) & 1879048192), 0, 130512);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        // A null group ends the call before any updater is created.
        if (endRestartGroup == null) {
            return;
        }
        // Captures the original i and i2 but the resolved modifier2 and textAlign, so a call
        // through the updater sees the defaults already applied.
        DsTitleTextUpdater DsTitleTextUpdater = new DsTitleTextUpdater(textAlign, i, i2, modifier2, text);
        endRestartGroup.a(DsTitleTextUpdater);
    }
}
