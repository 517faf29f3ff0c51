package org.koin.generated.DefaultKy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

public abstract class BubbleContainerKt {
    // Builds the sample hot key list; the result is not kept.
    static {
        ElkHotKey[] hotKeys = new ElkHotKey[4];
        Click click = new Click();
        hotKeys[0] = new ElkHotKey("Недвижимость", "https://vk.com/sticker/1-6157-512", click);
        Click click1 = new Click();
        hotKeys[1] = new ElkHotKey("Оплата", "https://vk.com/sticker/1-6157-512", click1);
        Click click2 = new Click();
        hotKeys[2] = new ElkHotKey("Избранное", "https://vk.com/sticker/1-6157-512", click2);
        Click click3 = new Click();
        hotKeys[3] = new ElkHotKey("Корзина", "https://vk.com/sticker/1-6157-512", click3);
        CollectionsKt.q(hotKeys);
    }

    /**
     * Draws a card with the given shape, colors and elevation around content. Bit values in
     * defaults mark parameters as defaulted in declaration order, from modifier (1) to content
     * (0x100), and those values are replaced before drawing.
     */
    public static final void BubbleContainer(Modifier modifier, long color, float cornerRadius, float elevation,
            Dp topStart, Dp topEnd, Dp bottomStart, Dp bottomEnd, Function3 content, Composer composer,
            int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-476611052);
        // Each parameter owns a group of bits in the changed mask and one bit in the defaults mask.
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        int flags;
        // A slot the caller already set in changed is kept. Otherwise it gets 4 if the composer
        // saw a new value, 2 if not, and 6 for a defaulted parameter.
        if (modifierDefault != 0) {
            flags = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            flags = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            flags = changed;
        }
        if ((changed & 0x70) == 0) {
            int colorFlag;
            // A defaulted color is never compared and is written as unchanged (16).
            if ((defaults & 2) == 0 && restartComposer.changed(color)) {
                colorFlag = 32;
            } else {
                colorFlag = 16;
            }
            flags |= colorFlag;
        }
        int cornerRadiusDefault = defaults & 4;
        if (cornerRadiusDefault != 0) {
            flags |= 0x180;
        } else if ((changed & 0x380) == 0) {
            flags |= restartComposer.changed(cornerRadius) ? 256 : 128;
        }
        int elevationDefault = defaults & 8;
        if (elevationDefault != 0) {
            flags |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            flags |= restartComposer.changed(elevation) ? 2048 : 1024;
        }
        int topStartDefault = defaults & 0x10;
        Dp currentTopStart;
        if (topStartDefault != 0) {
            flags |= 0x6000;
            currentTopStart = topStart;
        } else if ((changed & 0xe000) == 0) {
            currentTopStart = topStart;
            flags |= restartComposer.changed(topStart) ? 16384 : 8192;
        } else {
            currentTopStart = topStart;
        }
        int topEndDefault = defaults & 0x20;
        if (topEndDefault != 0) {
            flags |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            flags |= restartComposer.changed(topEnd) ? 131072 : 65536;
        }
        int bottomStartDefault = defaults & 0x40;
        if (bottomStartDefault != 0) {
            flags |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            flags |= restartComposer.changed(bottomStart) ? 1048576 : 524288;
        }
        int bottomEndDefault = defaults & 0x80;
        if (bottomEndDefault != 0) {
            flags |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            flags |= restartComposer.changed(bottomEnd) ? 8388608 : 4194304;
        }
        int contentFlag;
        if ((defaults & 0x100) != 0) {
            contentFlag = 100663296;
            flags |= contentFlag;
        } else if ((0xe000000 & changed) == 0) {
            contentFlag = restartComposer.changedInstance(content) ? 67108864 : 33554432;
            flags |= contentFlag;
        }
        Dp currentTopEnd;
        Dp currentBottomEnd;
        Dp currentBottomStart;
        // The body is skipped only when the masked flags equal the fixed pattern and the composer
        // allows skipping; the restart scope below is still registered.
        if ((0xb6db6db & flags) == 38347922 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            currentTopEnd = topEnd;
            currentBottomEnd = bottomEnd;
            currentBottomStart = bottomStart;
        } else {
            restartComposer.startDefaults();
            // When bit 0 of changed is set and the composer reports defaults as valid, the
            // defaults group is skipped and the passed values are kept. A defaulted color still
            // has its slot cleared here.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                currentBottomStart = bottomStart;
                currentBottomEnd = bottomEnd;
                flags = (defaults & 2) != 0 ? flags & ~0x70 : flags;
                currentTopEnd = topEnd;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    // The default color is read through the composer inside the defaults group.
                    // Its slot is cleared so the flags claim no state for it.
                    color = SkinColors.bubbleBackground(Color.Companion, restartComposer);
                    flags &= ~0x70;
                }
                if (cornerRadiusDefault != 0) {
                    cornerRadius = Dimens.cornerRadius;
                }
                if (elevationDefault != 0) {
                    elevation = Dimens.borderWidth;
                }
                if (topStartDefault != 0) {
                    // A defaulted corner becomes null, which counts toward the uniform shape
                    // below.
                    currentTopStart = null;
                }
                if (topEndDefault != 0) {
                    currentTopEnd = null;
                } else {
                    currentTopEnd = topEnd;
                }
                if (bottomStartDefault != 0) {
                    currentBottomStart = null;
                } else {
                    currentBottomStart = bottomStart;
                }
                if (bottomEndDefault != 0) {
                    currentBottomEnd = null;
                } else {
                    currentBottomEnd = bottomEnd;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-476611052, flags, -1,
                        "sid.sdk.ui.base_components.container.BubbleContainer (BubbleContainer.kt:47)");
            }
            p2.f_2 shape;
            // When all four corners are null, cornerRadius applies to every corner. Once any
            // corner is set, cornerRadius is ignored and each null corner uses Dimens.zeroDp.
            // Example: only topStart = 12 gives 12, zeroDp, zeroDp, zeroDp.
            if (currentTopStart == null && currentTopEnd == null && currentBottomStart == null
                    && currentBottomEnd == null) {
                shape = p2.g_2.c(cornerRadius);
            } else {
                float topStartValue = currentTopStart != null ? currentTopStart.getValue() : Dimens.zeroDp;
                float topEndValue = currentTopEnd != null ? currentTopEnd.getValue() : Dimens.zeroDp;
                float bottomStartValue = currentBottomStart != null ? currentBottomStart.getValue() : Dimens.zeroDp;
                // Arguments go in the order top start, top end, bottom end, bottom start.
                shape = p2.g_2.d(topStartValue, topEndValue,
                        currentBottomEnd != null ? currentBottomEnd.getValue() : Dimens.zeroDp, bottomStartValue);
            }
            j3.n_2 cardDefaults = j3.n_2.a;
            // Slots are 3 bits wide and are moved to the callee's argument positions. Color sits
            // at 0x70: flags >> 3 puts it at 0xe (first argument), and flags << 3 puts it at 0x380
            // (third argument). Elevation at 0x1c00 is spread the same way to all six positions
            // from 0xe to 0x70000.
            int shiftedRight = flags >> 3;
            int shiftedLeft = flags << 3;
            int stable = j3.n_2.b;
            j3.p_2.b(currentModifier, shape,
                    cardDefaults.b(color, 0L, color, 0L, restartComposer,
                    shiftedLeft & 0x380 | shiftedRight & 0xe | stable << 12, 10),
                    cardDefaults.e(elevation, elevation, elevation, elevation, elevation, elevation, restartComposer,
                    shiftedLeft & 0xe000 | (shiftedRight & 0x380 | (flags >> 9 & 0xe | flags >> 6 & 0x70)
                    | flags & 0x1c00) | flags << 6 & 0x70000 | stable << 18, 0),
                    (Function3) ComposableLambdaKt.composableLambda(restartComposer, 1541169401, true,
                    new BubbleContainerContent(content, flags)), restartComposer,
                    flags & 0xe | 0x6000, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // With no scope returned, no restart is registered.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart reruns with the resolved values but the original changed and defaults masks.
        endRestartGroup.updateScope(new BubbleContainerRestart(currentModifier, color, cornerRadius, elevation,
                currentTopStart, currentTopEnd, currentBottomStart, currentBottomEnd, content, changed, defaults));
    }
}
