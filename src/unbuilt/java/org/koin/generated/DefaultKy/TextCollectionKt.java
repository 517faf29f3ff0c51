package org.koin.generated.DefaultKy;

import kotlin.jvm.functions.Function1;

import m3.b4_2;

/**
 * Stateless text composables that share one calling convention. Each one takes the caller's change
 * flags in `changed` and a bit per omitted argument in `defaults`, then delegates to j3.i2_2.b
 * with fixed style tokens. Every parameter owns a 3-bit slot in `changed` and `dirty`: text uses
 * bits 1-3 (0xe), modifier 0x70, the third parameter 0x380, the fourth 0x1c00, and so on. Slot
 * value 0 means "unknown, compare now", 2 (0b010) means unchanged, 4 (0b100) means changed, and 6
 * means static. Bit 0 of `changed` is not a slot. It is read later to decide whether default
 * expressions may be re-evaluated.
 */
public abstract class TextCollectionKt {

    /**
     * Title text with seven slots, one each for text, modifier, textAlign, color, singleLine and
     * onTextLayout (the last in 0x70000). Defaults: the modifier becomes the empty modifier, align
     * becomes null, the colour comes from the theme's offer-title colour, singleLine becomes false
     * and onTextLayout becomes a no-op. The key passed to g identifies this group. Reusing it in
     * another composable would make their slot tables collide.
     */
    public static final void OfferMediumTitleText(String text, androidx.compose.ui.e_2 modifier, u5.j_2 textAlign,
            long color, boolean singleLine, Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        // The group opened here must be closed by j() on every path, including the skip path.
        // Otherwise the recompose scope is never registered.
        m3.l_2 startRestartGroup = composer.g(145054620);
        int dirty;
        // An omitted text is marked with 6 (static), so it never counts as changed. Only when the
        // caller left the slot at 0 is the argument compared against the slot table with V.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            // V reports whether the stored value differs. A difference gives 4 (changed) and
            // equality gives 2 (same), OR-ed into the caller's flags.
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        // The incoming `modifier` value is kept even when it is defaulted. The real default is
        // substituted only later, inside the default-evaluation block, so restarts can still see
        // the original argument.
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            // The result is 32 (0b100 in the 0x70 slot) when the modifier changed and 16 (0b010)
            // when it did not.
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            // 0x180 is 6 in the textAlign slot, marking a defaulted align as static.
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        // A defaulted colour is not marked static, because its default is read from the theme and
        // can change. It is forced to 1024 ("same") here, and its slot is cleared to 0 after the
        // default is computed, so the callee compares it itself.
        if ((changed & 0x1c00) == 0) {
            // Only a caller-supplied colour is compared: 2048 if different, 1024 if the same. d is
            // the long-valued comparison.
            dirty |= (defaults & 8) == 0 && startRestartGroup.d(color) ? 2048 : 1024;
        }
        int defaultSingleLine = defaults & 0x10;
        if (defaultSingleLine != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            // a is the boolean comparison. The result is 16384 (changed) or 8192 (same) in the
            // 0xe000 slot.
            dirty |= startRestartGroup.a(singleLine) ? 16384 : 8192;
        }
        int defaultOnTextLayout = defaults & 0x20;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x30000;
            onTextLayout2 = onTextLayout;
        } else if ((changed & 0x70000) == 0) {
            onTextLayout2 = onTextLayout;
            // F compares the lambda instance. A new lambda object each call makes this report
            // changed every time unless the caller remembers it.
            dirty |= startRestartGroup.F(onTextLayout) ? 131072 : 65536;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // 0x5b6db masks the low bit and the "changed" bit of all six slots. 74898 (0x12492) is the
        // pattern where every slot reads 0b010 (same). Only then, and only if the composer says
        // skipping is allowed (h), is the body skipped with M.
        if ((dirty & 0x5b6db) == 74898 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            // Bit 0 of `changed` together with !P() means this call is a restart that may not
            // re-evaluate defaults. The previous values are reused via M. The colour slot is still
            // cleared so it matches the first run.
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    // This must mirror the clearing done after a colour default is computed.
                    // Otherwise the flags passed down would differ between first composition and
                    // restart.
                    dirty &= ~0x1c00;
                }
            } else {
                // Default expressions are evaluated only here, between G and w. This keeps theme
                // reads inside the defaults group the runtime tracks.
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if ((defaults & 8) != 0) {
                    // The default colour depends on the composer, so changing the theme recomposes
                    // this call.
                    color = ThemeValues.getOfferTitleColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x1c00;
                }
                if (defaultSingleLine != 0) {
                    singleLine = false;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpLambda3.INSTANCE;
                }
            }
            // w closes the defaults group opened by G. It must run on both branches.
            startRestartGroup.w();
            // Tracing is active only when P() is true. Each Y must be paired with the X after the
            // body.
            if (m3.v_2.P()) {
                m3.v_2.Y(145054620, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.OfferMediumTitleText (TextCollection.kt:618)");
            }
            // c copies the base style and overrides only the line height. The trailing 16646143 is
            // the bitmask of which copy arguments take their defaults. Changing which argument is
            // overridden requires updating that mask too.
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createPrimarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.primaryLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.titleFontSize;
            // Single-line mode caps the text at one line and switches the overflow mode to b().
            // Multi-line mode uses Integer.MAX_VALUE lines with overflow a().
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            j3.i2_2.b(text, modifier2, color, fontSize, null, null, null, 0L, null, textAlign2, 0L,
                    singleLine ? u5.v_2.a.b() : u5.v_2.a.a(), false, maxLines, 0, onTextLayout2, textStyle,
                    startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 21 & 0x70000000,
                    dirty & 0x70000, 22000);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        // A null scope means nothing read here can invalidate this call, so no restart lambda is
        // needed.
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda captures the resolved values, not the raw arguments, together with
        // the original `changed` and `defaults`. A recomposition therefore replays this function
        // with the same default bits.
        endRestartGroup.a(new OfferMediumTitleTextLambda(text, modifier2, textAlign2, color, singleLine, onTextLayout2,
                changed, defaults));
    }

    /**
     * Button text with three slots: text, modifier and colour (0x380). The default colour is the
     * theme's primary colour. The modifier is wrapped by e0_2.B before drawing.
     */
    public static final void WebViewRepeatButtonText(String text, androidx.compose.ui.e_2 modifier, long color,
            m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(70833546);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // The defaulted colour is again forced to "same" (128) rather than static, because its
        // default is recomputed.
        if ((changed & 0x380) == 0) {
            int colorChanged;
            if ((defaults & 4) == 0 && startRestartGroup.d(color)) {
                colorChanged = 256;
            } else {
                colorChanged = 128;
            }
            dirty |= colorChanged;
        }
        // 0x2db masks three slots, and 146 (0x92) means all three read "same".
        if ((dirty & 0x2db) == 146 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if ((defaults & 4) != 0) {
                    // Unlike most defaults in this file, this primary colour is read without the
                    // composer. Theme changes reach it only through other invalidation.
                    color = ThemeValues.getPrimaryColor(h4.r1_2.b);
                    dirty &= ~0x380;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(70833546, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.WebViewRepeatButtonText (TextCollection.kt:581)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.chipLineHeight, null, null,
                    null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.titleFontSize;
            // The callee's slots line up with this function's: text 0xe, colour 0x380, plus 0xc00
            // for the constant font size. The modifier slot is dropped because a new wrapped
            // modifier is passed. 65008 marks the unspecified callee arguments as defaulted.
            j3.i2_2.b(text, androidx.compose.foundation.layout.e0_2.B(modifier2, null, false, 3, null), color,
                    fontSize, null, null, null, 0L, null, u5.j_2.h(u5.j_2.b.a()), 0L, 0, false, 0, 0, null, textStyle,
                    startRestartGroup, dirty & 0xe | 0xc00 | dirty & 0x380, 0, 65008);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        // Restarts replay with the caller's original flags and the resolved colour.
        endRestartGroup.a(new WebViewRepeatButtonTextLambda(text, modifier2, color, changed, defaults));
    }

    /**
     * The same shape as OfferMediumTitleText. It differs only in the secondary base style, the
     * title colour default and the primary line height.
     */
    public static final void InfoCardTitleText(String text, androidx.compose.ui.e_2 modifier, u5.j_2 textAlign,
            long color, boolean singleLine, Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(5728435);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= (defaults & 8) == 0 && startRestartGroup.d(color) ? 2048 : 1024;
        }
        int defaultSingleLine = defaults & 0x10;
        if (defaultSingleLine != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= startRestartGroup.a(singleLine) ? 16384 : 8192;
        }
        int defaultOnTextLayout = defaults & 0x20;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x30000;
            onTextLayout2 = onTextLayout;
        } else if ((changed & 0x70000) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 131072 : 65536;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // All six slots must read "same" before the body may be skipped.
        if ((dirty & 0x5b6db) == 74898 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if ((defaults & 8) != 0) {
                    // The title colour depends on the composer, so its slot is cleared after
                    // evaluation.
                    color = ThemeValues.getTitleColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x1c00;
                }
                if (defaultSingleLine != 0) {
                    singleLine = false;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpLambda.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(5728435, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.InfoCardTitleText (TextCollection.kt:68)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.primaryLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.titleFontSize;
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            // Single-line mode gives at most one line with overflow b(). Otherwise lines are
            // unbounded with overflow a().
            j3.i2_2.b(text, modifier2, color, fontSize, null, null, null, 0L, null, textAlign2, 0L,
                    singleLine ? u5.v_2.a.b() : u5.v_2.a.a(), false, maxLines, 0, onTextLayout2, textStyle,
                    startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 21 & 0x70000000,
                    dirty & 0x70000, 22000);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda carries the resolved align and onTextLayout, so a defaulted null
        // align stays null on replay.
        endRestartGroup.a(new InfoCardTitleTextLambda(text, modifier2, textAlign2, color, singleLine, onTextLayout2,
                changed, defaults));
    }

    /**
     * Description text for the repeat screen. It shares WebViewRepeatButtonText's flag layout. Its
     * default colour is the theme's secondary colour and its line height is the description line
     * height.
     */
    public static final void WebViewRepeatDescriptionText(String text, androidx.compose.ui.e_2 modifier, long color,
            m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(1634318472);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x380) == 0) {
            int colorChanged;
            if ((defaults & 4) == 0 && startRestartGroup.d(color)) {
                colorChanged = 256;
            } else {
                colorChanged = 128;
            }
            dirty |= colorChanged;
        }
        // The body is skipped only when text, modifier and colour are all unchanged and skipping
        // is allowed.
        if ((dirty & 0x2db) == 146 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if ((defaults & 4) != 0) {
                    // The secondary colour reads through the composer, so the slot is cleared to
                    // let the callee compare it.
                    color = ThemeValues.getSecondaryColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x380;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(1634318472, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.WebViewRepeatDescriptionText (TextCollection.kt:598)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.descriptionLineHeight,
                    null, null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.titleFontSize;
            // Same remap as the button variant. The fixed centred align comes from u5.j_2.b.a(),
            // wrapped by h.
            j3.i2_2.b(text, androidx.compose.foundation.layout.e0_2.B(modifier2, null, false, 3, null), color,
                    fontSize, null, null, null, 0L, null, u5.j_2.h(u5.j_2.b.a()), 0L, 0, false, 0, 0, null, textStyle,
                    startRestartGroup, dirty & 0xe | 0xc00 | dirty & 0x380, 0, 65008);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda must re-enter this function with the same argument order it was
        // given.
        endRestartGroup.a(new ShimmerTextContentLambda(text, modifier2, color, changed, defaults));
    }

    /**
     * Same layout as InfoCardTitleText. Only the default no-op lambda and the group key differ.
     */
    public static final void InfoCardTitleType2Text(String text, androidx.compose.ui.e_2 modifier, u5.j_2 textAlign,
            long color, boolean singleLine, Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(310666227);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= (defaults & 8) == 0 && startRestartGroup.d(color) ? 2048 : 1024;
        }
        int defaultSingleLine = defaults & 0x10;
        if (defaultSingleLine != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= startRestartGroup.a(singleLine) ? 16384 : 8192;
        }
        int defaultOnTextLayout = defaults & 0x20;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x30000;
            onTextLayout2 = onTextLayout;
        } else if ((changed & 0x70000) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 131072 : 65536;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // The skip path leaves all defaults unevaluated, because M reuses the stored group.
        if ((dirty & 0x5b6db) == 74898 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if ((defaults & 8) != 0) {
                    color = ThemeValues.getTitleColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x1c00;
                }
                if (defaultSingleLine != 0) {
                    singleLine = false;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpTextLambda.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(310666227, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.InfoCardTitleType2Text (TextCollection.kt:109)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.primaryLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.titleFontSize;
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            // The flags are remapped as in OfferMediumTitleText: colour >>3 and align <<21.
            j3.i2_2.b(text, modifier2, color, fontSize, null, null, null, 0L, null, textAlign2, 0L,
                    singleLine ? u5.v_2.a.b() : u5.v_2.a.a(), false, maxLines, 0, onTextLayout2, textStyle,
                    startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 21 & 0x70000000,
                    dirty & 0x70000, 22000);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new InfoCardTitleType2TextLambda(text, modifier2, textAlign2, color, singleLine,
                onTextLayout2, changed, defaults));
    }

    /**
     * Chip-sized variant. It uses the chip line height and chip font size, with the title colour
     * as default.
     */
    public static final void OfferMediumChipText(String text, androidx.compose.ui.e_2 modifier, u5.j_2 textAlign,
            long color, boolean singleLine, Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(763518582);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= (defaults & 8) == 0 && startRestartGroup.d(color) ? 2048 : 1024;
        }
        int defaultSingleLine = defaults & 0x10;
        if (defaultSingleLine != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= startRestartGroup.a(singleLine) ? 16384 : 8192;
        }
        int defaultOnTextLayout = defaults & 0x20;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x30000;
            onTextLayout2 = onTextLayout;
        } else if ((changed & 0x70000) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 131072 : 65536;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // The six-slot "all same" check guards skipping.
        if ((dirty & 0x5b6db) == 74898 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if ((defaults & 8) != 0) {
                    color = ThemeValues.getTitleColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x1c00;
                }
                if (defaultSingleLine != 0) {
                    singleLine = false;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpChipLambda.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(763518582, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.OfferMediumChipText (TextCollection.kt:706)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.chipLineHeight, null, null,
                    null, 0, 0, null, 16646143, null);
            // Font size is a constant token, which is why its callee slot is passed as static
            // (0xc00).
            long fontSize = ColorTokens.chipFontSize;
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            j3.i2_2.b(text, modifier2, color, fontSize, null, null, null, 0L, null, textAlign2, 0L,
                    singleLine ? u5.v_2.a.b() : u5.v_2.a.a(), false, maxLines, 0, onTextLayout2, textStyle,
                    startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 21 & 0x70000000,
                    dirty & 0x70000, 22000);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda captures all six resolved values plus the raw flags.
        endRestartGroup.a(new ShimmerBoxContent(text, modifier2, textAlign2, color, singleLine, onTextLayout2, changed,
                defaults));
    }

    /**
     * Long description with five slots and no singleLine parameter. onTextLayout occupies 0xe000,
     * not 0x70000.
     */
    public static final void InfoCardLongDescriptionType2Text(String text, androidx.compose.ui.e_2 modifier,
            u5.j_2 textAlign, long color, Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(-55505905);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        // A defaulted colour is reported as "same" (1024) so its slot can be cleared after the
        // theme lookup.
        if ((changed & 0x1c00) == 0) {
            int colorChanged;
            if ((defaults & 8) == 0 && startRestartGroup.d(color)) {
                colorChanged = 2048;
            } else {
                colorChanged = 1024;
            }
            dirty |= colorChanged;
        }
        // onTextLayout is the fifth parameter here, so its bits are 0x10 in `defaults` and 0xe000
        // in `dirty`.
        int defaultOnTextLayout = defaults & 0x10;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x6000;
            onTextLayout2 = onTextLayout;
        } else if ((0xe000 & changed) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 16384 : 8192;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // 0xb6db covers five slots, and 9362 (0x2492) is all five reading "same".
        if ((0xb6db & dirty) == 9362 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                // The modifier default is applied here, inside the defaults group, not earlier.
                modifier2 = defaultModifier != 0 ? androidx.compose.ui.e_2.a_7 : modifier2;
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if ((defaults & 8) != 0) {
                    color = ThemeValues.getLongDescriptionColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x1c00;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpTextLambda2.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-55505905, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.InfoCardLongDescriptionType2Text (TextCollection.kt:130)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.primaryLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            // No line limit is passed (0 with a defaults bit), so the callee's own default
            // applies.
            j3.i2_2.b(text, modifier2, color, ColorTokens.titleFontSize, null, null, null, 0L, null, textAlign2, 0L, 0,
                    false, 0, 0, onTextLayout2, textStyle, startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 21 & 0x70000000,
                    dirty << 3 & 0x70000, 32240);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new InfoCardLongDescriptionType2Lambda(text, modifier2, textAlign2, color, onTextLayout2,
                changed, defaults));
    }

    /**
     * Info-card title variant that uses the info-title font size. Otherwise it matches
     * InfoCardTitleText.
     */
    public static final void InfoCardType4TitleText(String text, androidx.compose.ui.e_2 modifier, u5.j_2 textAlign,
            long color, boolean singleLine, Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(-1936661391);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= (defaults & 8) == 0 && startRestartGroup.d(color) ? 2048 : 1024;
        }
        int defaultSingleLine = defaults & 0x10;
        if (defaultSingleLine != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= startRestartGroup.a(singleLine) ? 16384 : 8192;
        }
        int defaultOnTextLayout = defaults & 0x20;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x30000;
            onTextLayout2 = onTextLayout;
        } else if ((changed & 0x70000) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 131072 : 65536;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // Body skipping requires every slot to read "same".
        if ((dirty & 0x5b6db) == 74898 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if ((defaults & 8) != 0) {
                    // The title colour is theme-dependent, so its slot is cleared after
                    // evaluation.
                    color = ThemeValues.getTitleColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x1c00;
                }
                if (defaultSingleLine != 0) {
                    singleLine = false;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpEventLambda.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-1936661391, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.InfoCardType4TitleText (TextCollection.kt:150)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.primaryLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.infoTitleFontSize;
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            // The flags are remapped as in the other six-slot title variants.
            j3.i2_2.b(text, modifier2, color, fontSize, null, null, null, 0L, null, textAlign2, 0L,
                    singleLine ? u5.v_2.a.b() : u5.v_2.a.a(), false, maxLines, 0, onTextLayout2, textStyle,
                    startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 21 & 0x70000000,
                    dirty & 0x70000, 22000);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new TextComposeLambda(text, modifier2, textAlign2, color, singleLine, onTextLayout2, changed,
                defaults));
    }

    /**
     * Offer description variant. It uses the description line height and font size, with the title
     * colour as default.
     */
    public static final void OfferMediumDescriptionText(String text, androidx.compose.ui.e_2 modifier,
            u5.j_2 textAlign, long color, boolean singleLine, Function1 onTextLayout, m3.l_2 composer, int changed,
            int defaults) {
        m3.l_2 startRestartGroup = composer.g(-1878643328);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= (defaults & 8) == 0 && startRestartGroup.d(color) ? 2048 : 1024;
        }
        int defaultSingleLine = defaults & 0x10;
        if (defaultSingleLine != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= startRestartGroup.a(singleLine) ? 16384 : 8192;
        }
        int defaultOnTextLayout = defaults & 0x20;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x30000;
            onTextLayout2 = onTextLayout;
        } else if ((changed & 0x70000) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 131072 : 65536;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // The six-slot "all same" check guards skipping.
        if ((dirty & 0x5b6db) == 74898 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if ((defaults & 8) != 0) {
                    color = ThemeValues.getTitleColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x1c00;
                }
                if (defaultSingleLine != 0) {
                    singleLine = false;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpDescriptionLambda.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-1878643328, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.OfferMediumDescriptionText (TextCollection.kt:640)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.descriptionLineHeight,
                    null, null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.descriptionFontSize;
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            // Single-line mode limits the text to one line. Otherwise lines are unbounded.
            j3.i2_2.b(text, modifier2, color, fontSize, null, null, null, 0L, null, textAlign2, 0L,
                    singleLine ? u5.v_2.a.b() : u5.v_2.a.a(), false, maxLines, 0, onTextLayout2, textStyle,
                    startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 21 & 0x70000000,
                    dirty & 0x70000, 22000);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new ComposeActionLambda(text, modifier2, textAlign2, color, singleLine, onTextLayout2,
                changed, defaults));
    }

    /**
     * Profile-image text. This variant has no G/w defaults group, so defaults are recomputed on
     * every non-skipped call. The colour default is a constant from h4.r1_2.b.a(), so a defaulted
     * colour is safely marked static (0x180).
     */
    public static final void ProfileImageText(String text, androidx.compose.ui.e_2 modifier, long color,
            m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(2127528562);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= startRestartGroup.d(color) ? 256 : 128;
        }
        // Skipping requires text, modifier and colour to read "same".
        if ((dirty & 0x2db) == 146 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            if (defaultModifier != 0) {
                modifier2 = androidx.compose.ui.e_2.a_7;
            }
            if (defaultColor != 0) {
                color = h4.r1_2.b.a();
            }
            if (m3.v_2.P()) {
                m3.v_2.Y(2127528562, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.ProfileImageText (TextCollection.kt:504)");
            }
            // Both the font size (second override) and line height are set on the style. Hence the
            // mask 16646141 rather than 16646143.
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L,
                    ColorTokens.profileImageFontSize, null, null, null, null, null, 0L, null, null, null, 0L, null,
                    null, null, 0, 0, ColorTokens.profileImageLineHeight, null, null, null, 0, 0, null, 16646141, null);
            // The modifier is wrapped twice (D, then z) and the text is limited to one line. 0x38e
            // keeps only the text and colour slots. The second flag word 3072 (0xc00) marks the
            // fixed max-lines argument static.
            j3.i2_2.b(text,
                    androidx.compose.foundation.layout.e0_2.z(androidx.compose.foundation.layout.e0_2.D(modifier2, null,
                    false, 3, null), null, false, 3, null), color, 0L, null, null, null, 0L, null,
                    u5.j_2.h(u5.j_2.b.a()), 0L, 0, false, 1, 0, null, textStyle, startRestartGroup, dirty & 0x38e, 3072,
                    56824);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda carries the resolved colour, so replay stays consistent.
        endRestartGroup.a(new ComposableWrapperLambda2(text, modifier2, color, changed, defaults));
    }

    /**
     * Type-3 title variant with the same flag layout and defaults as InfoCardTitleText.
     */
    public static final void InfoCardTitleTextType3(String text, androidx.compose.ui.e_2 modifier, u5.j_2 textAlign,
            long color, boolean singleLine, Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(-2116449158);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= (defaults & 8) == 0 && startRestartGroup.d(color) ? 2048 : 1024;
        }
        int defaultSingleLine = defaults & 0x10;
        if (defaultSingleLine != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= startRestartGroup.a(singleLine) ? 16384 : 8192;
        }
        int defaultOnTextLayout = defaults & 0x20;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x30000;
            onTextLayout2 = onTextLayout;
        } else if ((changed & 0x70000) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 131072 : 65536;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // The six-slot "all same" check guards skipping.
        if ((dirty & 0x5b6db) == 74898 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if ((defaults & 8) != 0) {
                    // The theme colour default clears its slot, as in the other title variants.
                    color = ThemeValues.getTitleColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x1c00;
                }
                if (defaultSingleLine != 0) {
                    singleLine = false;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpType3Lambda.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-2116449158, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.InfoCardTitleTextType3 (TextCollection.kt:191)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.primaryLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.titleFontSize;
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            // Same flag remap: colour >>3 and align <<21.
            j3.i2_2.b(text, modifier2, color, fontSize, null, null, null, 0L, null, textAlign2, 0L,
                    singleLine ? u5.v_2.a.b() : u5.v_2.a.a(), false, maxLines, 0, onTextLayout2, textStyle,
                    startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 21 & 0x70000000,
                    dirty & 0x70000, 22000);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new InfoCardTitleTextType3Lambda(text, modifier2, textAlign2, color, singleLine,
                onTextLayout2, changed, defaults));
    }

    /**
     * Info text using the description line height and title font size. Otherwise it matches the
     * six-slot title shape.
     */
    public static final void ItemTextInfoText(String text, androidx.compose.ui.e_2 modifier, u5.j_2 textAlign,
            long color, boolean singleLine, Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(1364134371);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= (defaults & 8) == 0 && startRestartGroup.d(color) ? 2048 : 1024;
        }
        int defaultSingleLine = defaults & 0x10;
        if (defaultSingleLine != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= startRestartGroup.a(singleLine) ? 16384 : 8192;
        }
        int defaultOnTextLayout = defaults & 0x20;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x30000;
            onTextLayout2 = onTextLayout;
        } else if ((changed & 0x70000) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 131072 : 65536;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // The six-slot "all same" check guards skipping.
        if ((dirty & 0x5b6db) == 74898 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if ((defaults & 8) != 0) {
                    color = ThemeValues.getTitleColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x1c00;
                }
                if (defaultSingleLine != 0) {
                    singleLine = false;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpInfoTextLambda.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(1364134371, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.ItemTextInfoText (TextCollection.kt:729)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.descriptionLineHeight,
                    null, null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.titleFontSize;
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            // The single-line switch changes both maxLines and overflow together.
            j3.i2_2.b(text, modifier2, color, fontSize, null, null, null, 0L, null, textAlign2, 0L,
                    singleLine ? u5.v_2.a.b() : u5.v_2.a.a(), false, maxLines, 0, onTextLayout2, textStyle,
                    startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 21 & 0x70000000,
                    dirty & 0x70000, 22000);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new SwitchContentLambda(text, modifier2, textAlign2, color, singleLine, onTextLayout2,
                changed, defaults));
    }

    /**
     * Ad-label variant with its own line height and font size tokens.
     */
    public static final void OfferMediumAdLabelText(String text, androidx.compose.ui.e_2 modifier, u5.j_2 textAlign,
            long color, boolean singleLine, Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(-595094763);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= (defaults & 8) == 0 && startRestartGroup.d(color) ? 2048 : 1024;
        }
        int defaultSingleLine = defaults & 0x10;
        if (defaultSingleLine != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= startRestartGroup.a(singleLine) ? 16384 : 8192;
        }
        int defaultOnTextLayout = defaults & 0x20;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x30000;
            onTextLayout2 = onTextLayout;
        } else if ((changed & 0x70000) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 131072 : 65536;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // The six-slot "all same" check guards skipping.
        if ((dirty & 0x5b6db) == 74898 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if ((defaults & 8) != 0) {
                    color = ThemeValues.getTitleColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x1c00;
                }
                if (defaultSingleLine != 0) {
                    singleLine = false;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpAdLabelLambda.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-595094763, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.OfferMediumAdLabelText (TextCollection.kt:662)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.adLabelLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.adLabelFontSize;
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            // The flags are remapped as in the other six-slot variants.
            j3.i2_2.b(text, modifier2, color, fontSize, null, null, null, 0L, null, textAlign2, 0L,
                    singleLine ? u5.v_2.a.b() : u5.v_2.a.a(), false, maxLines, 0, onTextLayout2, textStyle,
                    startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 21 & 0x70000000,
                    dirty & 0x70000, 22000);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new OfferMediumAdLabelTextLambda(text, modifier2, textAlign2, color, singleLine,
                onTextLayout2, changed, defaults));
    }

    /**
     * Five-slot long description. It matches InfoCardLongDescriptionType2Text, including the
     * 0xe000 position for onTextLayout.
     */
    public static final void InfoCardLongDescriptionText(String text, androidx.compose.ui.e_2 modifier,
            u5.j_2 textAlign, long color, Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(-610624289);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        if ((changed & 0x1c00) == 0) {
            int colorChanged;
            if ((defaults & 8) == 0 && startRestartGroup.d(color)) {
                colorChanged = 2048;
            } else {
                colorChanged = 1024;
            }
            dirty |= colorChanged;
        }
        int defaultOnTextLayout = defaults & 0x10;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x6000;
            onTextLayout2 = onTextLayout;
        } else if ((0xe000 & changed) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 16384 : 8192;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // 9362 means all five slots read "same".
        if ((0xb6db & dirty) == 9362 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                modifier2 = defaultModifier != 0 ? androidx.compose.ui.e_2.a_7 : modifier2;
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if ((defaults & 8) != 0) {
                    // The long-description colour reads through the composer, so its slot is
                    // cleared afterwards.
                    color = ThemeValues.getLongDescriptionColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x1c00;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpLongTextLambda.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-610624289, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.InfoCardLongDescriptionText (TextCollection.kt:89)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.primaryLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            j3.i2_2.b(text, modifier2, color, ColorTokens.titleFontSize, null, null, null, 0L, null, textAlign2, 0L, 0,
                    false, 0, 0, onTextLayout2, textStyle, startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 21 & 0x70000000,
                    dirty << 3 & 0x70000, 32240);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new ComposeInvokeLambda(text, modifier2, textAlign2, color, onTextLayout2, changed,
                defaults));
    }

    /**
     * Ad description variant with its own line height and font tokens.
     */
    public static final void OfferMediumAdTextDescription(String text, androidx.compose.ui.e_2 modifier,
            u5.j_2 textAlign, long color, boolean singleLine, Function1 onTextLayout, m3.l_2 composer, int changed,
            int defaults) {
        m3.l_2 startRestartGroup = composer.g(1662353379);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= (defaults & 8) == 0 && startRestartGroup.d(color) ? 2048 : 1024;
        }
        int defaultSingleLine = defaults & 0x10;
        if (defaultSingleLine != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= startRestartGroup.a(singleLine) ? 16384 : 8192;
        }
        int defaultOnTextLayout = defaults & 0x20;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x30000;
            onTextLayout2 = onTextLayout;
        } else if ((changed & 0x70000) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 131072 : 65536;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // The six-slot "all same" check guards skipping.
        if ((dirty & 0x5b6db) == 74898 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if ((defaults & 8) != 0) {
                    color = ThemeValues.getTitleColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x1c00;
                }
                if (defaultSingleLine != 0) {
                    singleLine = false;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpAdDescriptionLambda.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(1662353379, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.OfferMediumAdTextDescription (TextCollection.kt:684)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.adDescriptionLineHeight,
                    null, null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.adDescriptionFontSize;
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            // The flags are remapped as in the other six-slot variants.
            j3.i2_2.b(text, modifier2, color, fontSize, null, null, null, 0L, null, textAlign2, 0L,
                    singleLine ? u5.v_2.a.b() : u5.v_2.a.a(), false, maxLines, 0, onTextLayout2, textStyle,
                    startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 21 & 0x70000000,
                    dirty & 0x70000, 22000);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new OfferMediumAdTextDescriptionLambda(text, modifier2, textAlign2, color, singleLine,
                onTextLayout2, changed, defaults));
    }

    /**
     * Five-slot long description using description-sized tokens.
     */
    public static final void InfoCardLongType4DescriptionText(String text, androidx.compose.ui.e_2 modifier,
            u5.j_2 textAlign, long color, Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(-187371819);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        if ((changed & 0x1c00) == 0) {
            int colorChanged;
            if ((defaults & 8) == 0 && startRestartGroup.d(color)) {
                colorChanged = 2048;
            } else {
                colorChanged = 1024;
            }
            dirty |= colorChanged;
        }
        int defaultOnTextLayout = defaults & 0x10;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x6000;
            onTextLayout2 = onTextLayout;
        } else if ((0xe000 & changed) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 16384 : 8192;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // 9362 means all five slots read "same".
        if ((0xb6db & dirty) == 9362 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                modifier2 = defaultModifier != 0 ? androidx.compose.ui.e_2.a_7 : modifier2;
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if ((defaults & 8) != 0) {
                    color = ThemeValues.getLongDescriptionColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x1c00;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpLongType4Lambda.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-187371819, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.InfoCardLongType4DescriptionText (TextCollection.kt:171)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.descriptionLineHeight,
                    null, null, null, 0, 0, null, 16646143, null);
            j3.i2_2.b(text, modifier2, color, ColorTokens.descriptionFontSize, null, null, null, 0L, null, textAlign2,
                    0L, 0, false, 0, 0, onTextLayout2, textStyle, startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 21 & 0x70000000,
                    dirty << 3 & 0x70000, 32240);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new InfoCardLongType4DescriptionTextLambda(text, modifier2, textAlign2, color,
                onTextLayout2, changed, defaults));
    }

    /**
     * Phone text with the same three-slot layout as WebViewRepeatButtonText. No align is passed,
     * so the callee default applies (65520 marks it defaulted).
     */
    public static final void PhoneBlockPhoneText(String text, androidx.compose.ui.e_2 modifier, long color,
            m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(-1230062573);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x380) == 0) {
            int colorChanged;
            if ((defaults & 4) == 0 && startRestartGroup.d(color)) {
                colorChanged = 256;
            } else {
                colorChanged = 128;
            }
            dirty |= colorChanged;
        }
        // Skipping requires text, modifier and colour to read "same".
        if ((dirty & 0x2db) == 146 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if ((defaults & 4) != 0) {
                    // The primary colour is read without the composer.
                    color = ThemeValues.getPrimaryColor(h4.r1_2.b);
                    dirty &= ~0x380;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-1230062573, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.PhoneBlockPhoneText (TextCollection.kt:230)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.descriptionLineHeight,
                    null, null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.titleFontSize;
            j3.i2_2.b(text, androidx.compose.foundation.layout.e0_2.B(modifier2, null, false, 3, null), color,
                    fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x380, 0, 65520);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new PhoneBlockPhoneTextLambda(text, modifier2, color, changed, defaults));
    }

    /**
     * Value text with no colour parameter. The colour is always the theme value colour read in the
     * body. singleLine sits at 0x380 and onTextLayout at 0x1c00. There is no G/w group, so
     * defaults are recomputed on every non-skipped call.
     */
    public static final void InfoCardValueText(String text, androidx.compose.ui.e_2 modifier, boolean singleLine,
            Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(-559702871);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultSingleLine = defaults & 4;
        if (defaultSingleLine != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= startRestartGroup.a(singleLine) ? 256 : 128;
        }
        int defaultOnTextLayout = defaults & 8;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0xc00;
            onTextLayout2 = onTextLayout;
        } else if ((changed & 0x1c00) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 2048 : 1024;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // 0x16db with 1170 (0x492) is the four-slot "all same" check.
        if ((dirty & 0x16db) == 1170 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            if (defaultModifier != 0) {
                modifier2 = androidx.compose.ui.e_2.a_7;
            }
            if (defaultSingleLine != 0) {
                singleLine = false;
            }
            if (defaultOnTextLayout != 0) {
                onTextLayout2 = NoOpValueLambda.INSTANCE;
            }
            if (m3.v_2.P()) {
                m3.v_2.Y(-559702871, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.InfoCardValueText (TextCollection.kt:211)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createPrimarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.valueLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            // The colour is read from the theme on every composition, so it is not part of the
            // restart state.
            long valueColor = ThemeValues.getValueColor(h4.r1_2.b, startRestartGroup);
            long fontSize = ColorTokens.valueFontSize;
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            int overflow = singleLine ? u5.v_2.a.b() : u5.v_2.a.a();
            j3.i2_2.b(text, androidx.compose.foundation.layout.e0_2.B(modifier2, null, false, 3, null), valueColor,
                    fontSize, null, null, null, 0L, null, null, 0L, overflow, false, maxLines, 0, onTextLayout2,
                    textStyle, startRestartGroup, dirty & 0xe | 0xc00, dirty << 6 & 0x70000, 22512);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new ShimmerPlaceholderRenderer(text, modifier2, singleLine, onTextLayout2, changed,
                defaults));
    }

    /**
     * Section title whose default colour is computed inline: white in dark theme, black otherwise.
     */
    public static final void ListSectionTitle(String text, androidx.compose.ui.e_2 modifier, long color,
            m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(-1259441116);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x380) == 0) {
            int colorChanged;
            if ((defaults & 4) == 0 && startRestartGroup.d(color)) {
                colorChanged = 256;
            } else {
                colorChanged = 128;
            }
            dirty |= colorChanged;
        }
        // Skipping requires text, modifier and colour to read "same".
        if ((dirty & 0x2db) == 146 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                modifier2 = defaultModifier != 0 ? androidx.compose.ui.e_2.a_7 : modifier2;
                if ((defaults & 4) != 0) {
                    // inlined theme colour getter: white in dark theme, black otherwise
                    if (ColorGetterTrace.begin(h4.r1_2.b, "<this>", startRestartGroup, -1717741226)) {
                        m3.v_2.Y(-1717741226, 8, -1, "sid.sdk.ui.design_system.<get-ListSectionTitle> (Colors.kt:127)");
                    }
                    color = h4.s1_2.d(ThemeMode.isDarkTheme(startRestartGroup) ? 4294967295L : 4278190080L);
                    if (m3.v_2.P()) {
                        m3.v_2.X();
                    }
                    // U closes the group that the colour getter opened through
                    // ColorGetterTrace.begin. It must run whether or not tracing was active.
                    startRestartGroup.U();
                    // The dark-mode check reads the composer, so the colour slot is cleared for
                    // the callee to compare.
                    dirty &= ~0x380;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-1259441116, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.ListSectionTitle (TextCollection.kt:303)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createPrimarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.sectionLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            j3.i2_2.b(text, modifier2, color, ColorTokens.sectionFontSize, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, textStyle, startRestartGroup, dirty & 0xe | 0xc00 | dirty & 0x70 | dirty & 0x380,
                    0, 65520);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new ThemedComposableLambda(text, modifier2, color, changed, defaults));
    }

    /**
     * Button-block text with a constant primary colour default and the info-title font size.
     */
    public static final void ItemDataButtonBlockText(String text, androidx.compose.ui.e_2 modifier, long color,
            m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(10619138);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x380) == 0) {
            int colorChanged;
            if ((defaults & 4) == 0 && startRestartGroup.d(color)) {
                colorChanged = 256;
            } else {
                colorChanged = 128;
            }
            dirty |= colorChanged;
        }
        // Skipping requires text, modifier and colour to read "same".
        if ((dirty & 0x2db) == 146 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                modifier2 = defaultModifier != 0 ? androidx.compose.ui.e_2.a_7 : modifier2;
                if ((defaults & 4) != 0) {
                    color = ThemeValues.getPrimaryColor(h4.r1_2.b);
                    dirty &= ~0x380;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(10619138, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.ItemDataButtonBlockText (TextCollection.kt:288)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.primaryLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            j3.i2_2.b(text, modifier2, color, ColorTokens.infoTitleFontSize, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, textStyle, startRestartGroup, dirty & 0xe | 0xc00 | dirty & 0x70 | dirty & 0x380,
                    0, 65520);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new ItemDataButtonBlockTextLambda(text, modifier2, color, changed, defaults));
    }

    /**
     * textAlign is an int here (compared with c) and fontSize is caller-overridable. The defaults
     * are the constant colour h4.r1_2.b.a(), align u5.j_2.b.a() and the description font size.
     */
    public static final void UserInfoType2Text(String text, androidx.compose.ui.e_2 modifier, long color,
            int textAlign, long fontSize, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(-460872522);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= startRestartGroup.d(color) ? 256 : 128;
        }
        // A defaulted align is forced to "same" and cleared after substitution, even though its
        // default is a constant.
        if ((changed & 0x1c00) == 0) {
            int alignChanged;
            if ((defaults & 8) == 0 && startRestartGroup.c(textAlign)) {
                alignChanged = 2048;
            } else {
                alignChanged = 1024;
            }
            dirty |= alignChanged;
        }
        int defaultFontSize = defaults & 0x10;
        if (defaultFontSize != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= startRestartGroup.d(fontSize) ? 16384 : 8192;
        }
        // Five slots all reading "same" allow skipping.
        if ((0xb6db & dirty) == 9362 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                // On restart only the align slot needs clearing. The other defaults were marked
                // static.
                dirty = (defaults & 8) != 0 ? dirty & ~0x1c00 : dirty;
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultColor != 0) {
                    color = h4.r1_2.b.a();
                }
                if ((defaults & 8) != 0) {
                    textAlign = u5.j_2.b.a();
                    dirty &= ~0x1c00;
                }
                if (defaultFontSize != 0) {
                    fontSize = ColorTokens.descriptionFontSize;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-460872522, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.UserInfoType2Text (TextCollection.kt:381)");
            }
            androidx.compose.ui.e_2 wrappedModifier = androidx.compose.foundation.layout.e0_2.z(
                    androidx.compose.foundation.layout.e0_2.D(modifier2, null, false, 3, null), null, false, 3, null);
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createPrimarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.descriptionLineHeight,
                    null, null, null, 0, 0, null, 16646143, null);
            j3.i2_2.b(text, wrappedModifier, color, fontSize, null, null, null, 0L, null, u5.j_2.h(textAlign), 0L, 0,
                    false, 0, 0, null, textStyle, startRestartGroup,
                    dirty & 0x38e | dirty >> 3 & 0x1c00 | dirty << 18 & 0x70000000, 0, 65008);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new UserInfoType2TextLambda(text, modifier2, color, textAlign, fontSize, changed, defaults));
    }

    /**
     * Error title. textAlign and overflow are ints. Defaults: align from u5.j_2.b.a(), overflow
     * a() and the theme value colour. Overflow is marked static when defaulted because its default
     * is constant.
     */
    public static final void ErrorTitleText(String text, androidx.compose.ui.e_2 modifier, int textAlign,
            int overflow, long color, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(1024934581);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x380) == 0) {
            int alignChanged;
            if ((defaults & 4) == 0 && startRestartGroup.c(textAlign)) {
                alignChanged = 256;
            } else {
                alignChanged = 128;
            }
            dirty |= alignChanged;
        }
        int defaultOverflow = defaults & 8;
        if (defaultOverflow != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= startRestartGroup.c(overflow) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            int colorChanged;
            if ((defaults & 0x10) == 0 && startRestartGroup.d(color)) {
                colorChanged = 16384;
            } else {
                colorChanged = 8192;
            }
            dirty |= colorChanged;
        }
        // Five slots all reading "same" allow skipping.
        if ((0xb6db & dirty) == 9362 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                // Both align and colour were forced to "same" on entry, so both slots are cleared
                // on restart to match first composition.
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if ((defaults & 4) != 0) {
                    textAlign = u5.j_2.b.a();
                    dirty &= ~0x380;
                }
                if (defaultOverflow != 0) {
                    overflow = u5.v_2.a.a();
                }
                if ((defaults & 0x10) != 0) {
                    color = ThemeValues.getValueColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0xe000;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(1024934581, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.ErrorTitleText (TextCollection.kt:248)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.valueLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.valueFontSize;
            androidx.compose.ui.e_2 wrappedModifier = androidx.compose.foundation.layout.e0_2.B(modifier2, null, false,
                    3, null);
            u5.j_2 align = u5.j_2.h(textAlign);
            // shifted is dirty>>6. The colour slot 0xe000 lands at 0x380 and overflow 0x1c00 lands
            // at 0x70, matching the callee's overflow slot in its second word.
            int shifted = dirty >> 6;
            j3.i2_2.b(text, wrappedModifier, color, fontSize, null, null, null, 0L, null, align, 0L, overflow, false, 0,
                    0, null, textStyle, startRestartGroup,
                    dirty & 0xe | 0xc00 | shifted & 0x380 | dirty << 21 & 0x70000000, shifted & 0x70, 62960);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new ErrorTitleTextLambda(text, modifier2, textAlign, overflow, color, changed, defaults));
    }

    /**
     * Two-slot text with a fixed value colour, data font size and start-of-line align. There is no
     * defaults group because the only default, the modifier, is constant.
     */
    public static final void UserInfoDataBlockText(String text, androidx.compose.ui.e_2 modifier, m3.l_2 composer,
            int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(-506926217);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (startRestartGroup.V(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // 0x5b with 18 (0x12) is the two-slot "all same" check.
        if ((dirty & 0x5b) == 18 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            if (defaultModifier != 0) {
                modifier2 = androidx.compose.ui.e_2.a_7;
            }
            if (m3.v_2.P()) {
                m3.v_2.Y(-506926217, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.UserInfoDataBlockText (TextCollection.kt:400)");
            }
            androidx.compose.ui.e_2 wrappedModifier = androidx.compose.foundation.layout.e0_2.z(
                    androidx.compose.foundation.layout.e0_2.D(modifier2, null, false, 3, null), null, false, 3, null);
            // The base style is used unmodified, with no line-height override.
            j5.z2_2 textStyle = SettingsFactory.createPrimarySettings(j5.z2_2.d);
            long fontSize = ColorTokens.dataFontSize;
            int align = u5.j_2.b.a();
            j3.i2_2.b(text, wrappedModifier, ThemeValues.getValueColor(h4.r1_2.b, startRestartGroup), fontSize, null,
                    null, null, 0L, null, u5.j_2.h(align), 0L, 0, false, 0, 0, null, textStyle, startRestartGroup,
                    dirty & 0xe | 0xc00, 0, 65008);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new UserInfoDataBlockTextLambda(text, modifier2, changed, defaults));
    }

    /**
     * Error description. Its colour default is computed inline from the dark-theme flag, and
     * overflow defaults to a().
     */
    public static final void ErrorDescriptionText(String text, androidx.compose.ui.e_2 modifier, u5.j_2 textAlign,
            int overflow, long color, Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(-164861026);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultAlign = defaults & 4;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0x180;
            textAlign2 = textAlign;
        } else if ((changed & 0x380) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 256 : 128;
        } else {
            textAlign2 = textAlign;
        }
        int defaultOverflow = defaults & 8;
        if (defaultOverflow != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= startRestartGroup.c(overflow) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            int colorChanged;
            if ((defaults & 0x10) == 0 && startRestartGroup.d(color)) {
                colorChanged = 16384;
            } else {
                colorChanged = 8192;
            }
            dirty |= colorChanged;
        }
        int defaultOnTextLayout = defaults & 0x20;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x30000;
            onTextLayout2 = onTextLayout;
        } else if ((changed & 0x70000) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 131072 : 65536;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // The six-slot "all same" check guards skipping.
        if ((dirty & 0x5b6db) == 74898 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                // Only the colour slot was forced to "same", so only it is cleared on restart.
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
                if (defaultOverflow != 0) {
                    overflow = u5.v_2.a.a();
                }
                if ((defaults & 0x10) != 0) {
                    // inlined theme colour getter for error descriptions
                    if (ColorGetterTrace.begin(h4.r1_2.b, "<this>", startRestartGroup, -1732744778)) {
                        m3.v_2.Y(-1732744778, 8, -1, "sid.sdk.ui.design_system.<get-ErrorDescription> (Colors.kt:111)");
                    }
                    color = h4.s1_2.d(ThemeMode.isDarkTheme(startRestartGroup) ? 4287598479L : 4286808963L);
                    if (m3.v_2.P()) {
                        m3.v_2.X();
                    }
                    // This closes the colour getter's group. It must run regardless of tracing.
                    startRestartGroup.U();
                    dirty &= ~0xe000;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpLambda2.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-164861026, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.ErrorDescriptionText (TextCollection.kt:269)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.descriptionLineHeight,
                    null, null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.descriptionFontSize;
            androidx.compose.ui.e_2 wrappedModifier = androidx.compose.foundation.layout.e0_2.B(modifier2, null, false,
                    3, null);
            int shifted = dirty >> 6;
            j3.i2_2.b(text, wrappedModifier, color, fontSize, null, null, null, 0L, null, textAlign2, 0L, overflow,
                    false, 0, 0, onTextLayout2, textStyle, startRestartGroup,
                    dirty & 0xe | 0xc00 | shifted & 0x380 | dirty << 21 & 0x70000000,
                    shifted & 0x70 | dirty & 0x70000, 30192);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new ErrorDescriptionTextLambda(text, modifier2, textAlign2, overflow, color, onTextLayout2,
                changed, defaults));
    }

    /**
     * Data text with the colour before textAlign. The colour defaults to the theme value colour
     * and the align to null.
     */
    public static final void UserInfoDataType2BlockText(String text, androidx.compose.ui.e_2 modifier, long color,
            u5.j_2 textAlign, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(205911748);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x380) == 0) {
            dirty |= (defaults & 4) == 0 && startRestartGroup.d(color) ? 256 : 128;
        }
        int defaultAlign = defaults & 8;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0xc00;
            textAlign2 = textAlign;
        } else if ((changed & 0x1c00) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 2048 : 1024;
        } else {
            textAlign2 = textAlign;
        }
        // Four slots all reading "same" allow skipping.
        if ((dirty & 0x16db) == 1170 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                modifier2 = defaultModifier != 0 ? androidx.compose.ui.e_2.a_7 : modifier2;
                if ((defaults & 4) != 0) {
                    color = ThemeValues.getValueColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x380;
                }
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(205911748, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.UserInfoDataType2BlockText (TextCollection.kt:436)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createPrimarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.valueLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            j3.i2_2.b(text, modifier2, color, ColorTokens.valueFontSize, null, null, null, 0L, null, textAlign2, 0L, 0,
                    false, 0, 0, null, textStyle, startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty & 0x380 | dirty << 18 & 0x70000000, 0, 65008);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new UserInfoDataType2BlockTextLambda(text, modifier2, color, textAlign2, changed, defaults));
    }

    /**
     * Hot-key text with only text and modifier. Its colour is read from the theme every time.
     */
    public static final void HotKeyText(String text, androidx.compose.ui.e_2 modifier, m3.l_2 composer, int changed,
            int defaults) {
        m3.l_2 startRestartGroup = composer.g(-86147461);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (startRestartGroup.V(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // Two-slot "all same" check.
        if ((dirty & 0x5b) == 18 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            if (defaultModifier != 0) {
                modifier2 = androidx.compose.ui.e_2.a_7;
            }
            if (m3.v_2.P()) {
                m3.v_2.Y(-86147461, dirty, -1, "sid.sdk.ui.base_components.texts.base.HotKeyText (TextCollection.kt:451)");
            }
            int align = u5.j_2.b.a();
            j5.z2_2 textStyle = SettingsFactory.createSecondarySettings(j5.z2_2.d);
            long valueColor = ThemeValues.getValueColor(h4.r1_2.b, startRestartGroup);
            j3.i2_2.b(text,
                    androidx.compose.foundation.layout.e0_2.z(androidx.compose.foundation.layout.e0_2.D(modifier2, null,
                    false, 3, null), null, false, 3, null), valueColor, 0L, null, null, null, 0L, null,
                    u5.j_2.h(align), 0L, 0, false, 0, 0, null, textStyle, startRestartGroup, dirty & 0xe, 0, 65016);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new HotKeyTextLambda(text, modifier2, changed, defaults));
    }

    /**
     * The parameter order differs from the rest of the file (align, flags, composer, modifier,
     * text), but slot assignment still follows text, modifier, align. The align default is
     * u5.j_2.b.d().
     */
    public static final void DsDescriptionText(int textAlign, int changed, int defaults, m3.l_2 composer,
            androidx.compose.ui.e_2 modifier, String text) {
        m3.l_2 startRestartGroup = composer.g(-1166680762);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x380) == 0) {
            int alignChanged;
            if ((defaults & 4) == 0 && startRestartGroup.c(textAlign)) {
                alignChanged = 256;
            } else {
                alignChanged = 128;
            }
            dirty |= alignChanged;
        }
        // Three slots all reading "same" allow skipping.
        if ((dirty & 0x2db) == 146 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                dirty = (defaults & 4) != 0 ? dirty & ~0x380 : dirty;
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if ((defaults & 4) != 0) {
                    textAlign = u5.j_2.b.d();
                    dirty &= ~0x380;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-1166680762, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.DsDescriptionText (TextCollection.kt:318)");
            }
            androidx.compose.ui.e_2 wrappedModifier = androidx.compose.foundation.layout.e0_2.z(
                    androidx.compose.foundation.layout.e0_2.D(modifier2, null, false, 3, null), null, false, 3, null);
            float horizontalPadding = ColorTokens.horizontalPadding;
            float verticalPadding = ColorTokens.verticalPadding;
            // The same horizontal and vertical padding is applied on opposite sides, in the order
            // start, top, end, bottom.
            androidx.compose.ui.e_2 paddedModifier = androidx.compose.foundation.layout.z_2.q(wrappedModifier,
                    horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            j5.z2_2 textStyle = SettingsFactory.createSecondarySettings(j5.z2_2.d);
            long fontSize = ColorTokens.smallFontSize;
            // inlined constant description colour getter
            if (ColorGetterTrace.begin(h4.r1_2.b, "<this>", startRestartGroup, 1007103606)) {
                m3.v_2.Y(1007103606, 8, -1, "sid.sdk.ui.design_system.<get-DescriptionStringColor> (Colors.kt:26)");
            }
            // This colour is a fixed constant that does not depend on the theme, yet it still runs
            // inside a traced group closed by U.
            long descriptionColor = h4.s1_2.d(2282227720L);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
            startRestartGroup.U();
            j3.i2_2.b(text, paddedModifier, descriptionColor, fontSize, null, null, null, 0L, null,
                    u5.j_2.h(textAlign), 0L, 0, false, 0, 0, null, textStyle, startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty << 21 & 0x70000000, 0, 65008);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new DsDescriptionTextLambda(textAlign, changed, defaults, modifier2, text));
    }

    /**
     * Like ProfileImageText, but with a caller-overridable font size that defaults to the small
     * font size. Both defaults are constants, so they are marked static.
     */
    public static final void ProfileImageEcomText(String text, androidx.compose.ui.e_2 modifier, long color,
            long fontSize, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(-1824555625);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= startRestartGroup.d(color) ? 256 : 128;
        }
        int defaultFontSize = defaults & 8;
        if (defaultFontSize != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= startRestartGroup.d(fontSize) ? 2048 : 1024;
        }
        // Four slots all reading "same" allow skipping.
        if ((dirty & 0x16db) == 1170 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            if (defaultModifier != 0) {
                modifier2 = androidx.compose.ui.e_2.a_7;
            }
            if (defaultColor != 0) {
                color = h4.r1_2.b.a();
            }
            if (defaultFontSize != 0) {
                fontSize = ColorTokens.smallFontSize;
            }
            if (m3.v_2.P()) {
                m3.v_2.Y(-1824555625, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.ProfileImageEcomText (TextCollection.kt:526)");
            }
            // The font size goes into the style, not the callee's fontSize argument. Hence the
            // second override and the mask 16646141.
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, fontSize, null, null,
                    null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.primaryLineHeight,
                    null, null, null, 0, 0, null, 16646141, null);
            j3.i2_2.b(text,
                    androidx.compose.foundation.layout.e0_2.z(androidx.compose.foundation.layout.e0_2.D(modifier2, null,
                    false, 3, null), null, false, 3, null), color, 0L, null, null, null, 0L, null,
                    u5.j_2.h(u5.j_2.b.a()), 0L, 0, false, 1, 0, null, textStyle, startRestartGroup, dirty & 0x38e, 3072,
                    56824);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new ProfileImageEcomTextLambda(text, modifier2, color, fontSize, changed, defaults));
    }

    /**
     * Phone text with an int align defaulting to u5.j_2.b.a() and a constant colour default.
     */
    public static final void UserInfoPhoneText(String text, androidx.compose.ui.e_2 modifier, long color,
            int textAlign, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(1946975557);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= startRestartGroup.d(color) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            int alignChanged;
            if ((defaults & 8) == 0 && startRestartGroup.c(textAlign)) {
                alignChanged = 2048;
            } else {
                alignChanged = 1024;
            }
            dirty |= alignChanged;
        }
        // Four slots all reading "same" allow skipping.
        if ((dirty & 0x16db) == 1170 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultColor != 0) {
                    color = h4.r1_2.b.a();
                }
                if ((defaults & 8) != 0) {
                    textAlign = u5.j_2.b.a();
                    dirty &= ~0x1c00;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(1946975557, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.UserInfoPhoneText (TextCollection.kt:338)");
            }
            androidx.compose.ui.e_2 wrappedModifier = androidx.compose.foundation.layout.e0_2.z(
                    androidx.compose.foundation.layout.e0_2.D(modifier2, null, false, 3, null), null, false, 3, null);
            j5.z2_2 textStyle = SettingsFactory.createSecondarySettings(j5.z2_2.d);
            j3.i2_2.b(text, wrappedModifier, color, ColorTokens.smallFontSize, null, null, null, 0L, null,
                    u5.j_2.h(textAlign), 0L, 0, false, 0, 0, null, textStyle, startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x380 | dirty << 18 & 0x70000000, 0, 65008);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new UserInfoPhoneTextLambda(text, modifier2, color, textAlign, changed, defaults));
    }

    /**
     * Like UserInfoPhoneText, but with a fontSize slot at 0xe000 that defaults to the description
     * font size.
     */
    public static final void UserInfoPhoneEcomText(String text, androidx.compose.ui.e_2 modifier, long color,
            int textAlign, long fontSize, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(700800676);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= startRestartGroup.d(color) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            int alignChanged;
            if ((defaults & 8) == 0 && startRestartGroup.c(textAlign)) {
                alignChanged = 2048;
            } else {
                alignChanged = 1024;
            }
            dirty |= alignChanged;
        }
        int defaultFontSize = defaults & 0x10;
        if (defaultFontSize != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= startRestartGroup.d(fontSize) ? 16384 : 8192;
        }
        // Five slots all reading "same" allow skipping.
        if ((0xb6db & dirty) == 9362 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                dirty = (defaults & 8) != 0 ? dirty & ~0x1c00 : dirty;
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if (defaultColor != 0) {
                    color = h4.r1_2.b.a();
                }
                if ((defaults & 8) != 0) {
                    textAlign = u5.j_2.b.a();
                    dirty &= ~0x1c00;
                }
                if (defaultFontSize != 0) {
                    fontSize = ColorTokens.descriptionFontSize;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(700800676, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.UserInfoPhoneEcomText (TextCollection.kt:358)");
            }
            androidx.compose.ui.e_2 wrappedModifier = androidx.compose.foundation.layout.e0_2.z(
                    androidx.compose.foundation.layout.e0_2.D(modifier2, null, false, 3, null), null, false, 3, null);
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createPrimarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.descriptionLineHeight,
                    null, null, null, 0, 0, null, 16646143, null);
            j3.i2_2.b(text, wrappedModifier, color, fontSize, null, null, null, 0L, null, u5.j_2.h(textAlign), 0L, 0,
                    false, 0, 0, null, textStyle, startRestartGroup,
                    dirty & 0x38e | dirty >> 3 & 0x1c00 | dirty << 18 & 0x70000000, 0, 65008);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new UserInfoPhoneEcomTextLambda(text, modifier2, color, textAlign, fontSize, changed,
                defaults));
    }

    /**
     * Same layout as UserInfoDataType2BlockText. Only the group key and restart lambda differ.
     */
    public static final void UserInfoDataEcomBlockText(String text, androidx.compose.ui.e_2 modifier, long color,
            u5.j_2 textAlign, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(457670142);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x380) == 0) {
            dirty |= (defaults & 4) == 0 && startRestartGroup.d(color) ? 256 : 128;
        }
        int defaultAlign = defaults & 8;
        u5.j_2 textAlign2;
        if (defaultAlign != 0) {
            dirty |= 0xc00;
            textAlign2 = textAlign;
        } else if ((changed & 0x1c00) == 0) {
            textAlign2 = textAlign;
            dirty |= startRestartGroup.V(textAlign) ? 2048 : 1024;
        } else {
            textAlign2 = textAlign;
        }
        // Four slots all reading "same" allow skipping.
        if ((dirty & 0x16db) == 1170 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                modifier2 = defaultModifier != 0 ? androidx.compose.ui.e_2.a_7 : modifier2;
                if ((defaults & 4) != 0) {
                    color = ThemeValues.getValueColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x380;
                }
                if (defaultAlign != 0) {
                    textAlign2 = null;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(457670142, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.UserInfoDataEcomBlockText (TextCollection.kt:419)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createPrimarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.valueLineHeight, null,
                    null, null, 0, 0, null, 16646143, null);
            j3.i2_2.b(text, modifier2, color, ColorTokens.valueFontSize, null, null, null, 0L, null, textAlign2, 0L, 0,
                    false, 0, 0, null, textStyle, startRestartGroup,
                    dirty & 0xe | 0xc00 | dirty & 0x70 | dirty & 0x380 | dirty << 18 & 0x70000000, 0, 65008);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new UserInfoDataEcomBlockTextLambda(text, modifier2, color, textAlign2, changed, defaults));
    }

    /**
     * Description text without an align parameter. Colour is at 0x380, singleLine at 0x1c00 and
     * onTextLayout at 0xe000. The default colour is the value colour.
     */
    public static final void InfoCardDescriptionText(String text, androidx.compose.ui.e_2 modifier, long color,
            boolean singleLine, Function1 onTextLayout, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(11726859);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x380) == 0) {
            int colorChanged;
            if ((defaults & 4) == 0 && startRestartGroup.d(color)) {
                colorChanged = 256;
            } else {
                colorChanged = 128;
            }
            dirty |= colorChanged;
        }
        int defaultSingleLine = defaults & 8;
        if (defaultSingleLine != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= startRestartGroup.a(singleLine) ? 2048 : 1024;
        }
        int defaultOnTextLayout = defaults & 0x10;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x6000;
            onTextLayout2 = onTextLayout;
        } else if ((0xe000 & changed) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 16384 : 8192;
        } else {
            onTextLayout2 = onTextLayout;
        }
        // Five slots all reading "same" allow skipping.
        if ((0xb6db & dirty) == 9362 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                dirty = (defaults & 4) != 0 ? dirty & ~0x380 : dirty;
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if ((defaults & 4) != 0) {
                    color = ThemeValues.getValueColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x380;
                }
                if (defaultSingleLine != 0) {
                    singleLine = false;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpDescriptionTextLambda.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(11726859, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.InfoCardDescriptionText (TextCollection.kt:470)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, 0L, null, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.descriptionLineHeight,
                    null, null, null, 0, 0, null, 16646143, null);
            long fontSize = ColorTokens.descriptionFontSize;
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            // The single-line switch sets both maxLines and overflow.
            j3.i2_2.b(text, modifier2, color, fontSize, null, null, null, 0L, null, null, 0L,
                    singleLine ? u5.v_2.a.b() : u5.v_2.a.a(), false, maxLines, 0, onTextLayout2, textStyle,
                    startRestartGroup, dirty & 0xe | 0xc00 | dirty & 0x70 | dirty & 0x380, dirty << 3 & 0x70000,
                    22512);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new InfoCardDescriptionTextLambda(text, modifier2, color, singleLine, onTextLayout2, changed,
                defaults));
    }

    /**
     * Header text with a fixed secondary colour and start align, read on every composition.
     */
    public static final void BrowserHeaderText(String text, androidx.compose.ui.e_2 modifier, m3.l_2 composer,
            int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(1954972834);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (startRestartGroup.V(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // Two-slot "all same" check.
        if ((dirty & 0x5b) == 18 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            modifier2 = defaultModifier != 0 ? androidx.compose.ui.e_2.a_7 : modifier2;
            if (m3.v_2.P()) {
                m3.v_2.Y(1954972834, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.BrowserHeaderText (TextCollection.kt:489)");
            }
            int align = u5.j_2.b.a();
            j5.z2_2 textStyle = SettingsFactory.createPrimarySettings(j5.z2_2.d);
            j3.i2_2.b(text, modifier2, ThemeValues.getSecondaryColor(h4.r1_2.b, startRestartGroup), 0L, null, null,
                    null, 0L, null, u5.j_2.h(align), 0L, 0, false, 0, 0, null, textStyle, startRestartGroup,
                    dirty & 0x7e, 0, 65016);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new BrowserHeaderTextLambda(text, modifier2, changed, defaults));
    }

    /**
     * Button text whose colour and font size defaults are constants (h4.r1_2.b.k() and the title
     * font size), so defaulted values are marked static.
     */
    public static final void ErrorScreenButtonTextType1(String text, androidx.compose.ui.e_2 modifier, long color,
            long fontSize, m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(1651729038);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= startRestartGroup.d(color) ? 256 : 128;
        }
        int defaultFontSize = defaults & 8;
        if (defaultFontSize != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= startRestartGroup.d(fontSize) ? 2048 : 1024;
        }
        // Four slots all reading "same" allow skipping.
        if ((dirty & 0x16db) == 1170 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            modifier2 = defaultModifier != 0 ? androidx.compose.ui.e_2.a_7 : modifier2;
            if (defaultColor != 0) {
                color = h4.r1_2.b.k();
            }
            if (defaultFontSize != 0) {
                fontSize = ColorTokens.titleFontSize;
            }
            if (m3.v_2.P()) {
                m3.v_2.Y(1651729038, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.ErrorScreenButtonTextType1 (TextCollection.kt:548)");
            }
            j5.z2_2 textStyle = j5.z2_2.c(SettingsFactory.createSecondarySettings(j5.z2_2.d), 0L, fontSize, null, null,
                    null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, ColorTokens.primaryLineHeight,
                    null, null, null, 0, 0, null, 16646141, null);
            j3.i2_2.b(text, modifier2, color, 0L, null, null, null, 0L, null, u5.j_2.h(u5.j_2.b.a()), 0L, 0, false, 0,
                    0, null, textStyle, startRestartGroup, dirty & 0x3fe, 0, 65016);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new ErrorScreenButtonTextType1Lambda(text, modifier2, color, fontSize, changed, defaults));
    }

    /**
     * Button text with only a colour default, h4.r1_2.b.k().
     */
    public static final void ErrorScreenButtonTextType2(String text, androidx.compose.ui.e_2 modifier, long color,
            m3.l_2 composer, int changed, int defaults) {
        m3.l_2 startRestartGroup = composer.g(1443387192);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= startRestartGroup.d(color) ? 256 : 128;
        }
        // Three slots all reading "same" allow skipping.
        if ((dirty & 0x2db) == 146 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            modifier2 = defaultModifier != 0 ? androidx.compose.ui.e_2.a_7 : modifier2;
            if (defaultColor != 0) {
                color = h4.r1_2.b.k();
            }
            if (m3.v_2.P()) {
                m3.v_2.Y(1443387192, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.ErrorScreenButtonTextType2 (TextCollection.kt:566)");
            }
            j5.z2_2 textStyle = SettingsFactory.createPrimarySettings(j5.z2_2.d);
            j3.i2_2.b(text, modifier2, color, 0L, null, null, null, 0L, null, u5.j_2.h(u5.j_2.b.a()), 0L, 0, false, 0,
                    0, null, textStyle, startRestartGroup, dirty & 0x3fe, 0, 65016);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new ErrorScreenButtonTextType2Lambda(text, modifier2, color, changed, defaults));
    }

    /**
     * Clickable variant that draws an annotated string through q2.u0_2.d instead of the plain text
     * call. The colour is baked into the style. onClick has its own slot at 0x70000 and defaults
     * to a no-op.
     */
    public static final void ItemTextInfoClickableText(j5.e_2 annotatedString, androidx.compose.ui.e_2 modifier,
            long color, boolean singleLine, Function1 onTextLayout, Function1 onClick, m3.l_2 composer, int changed,
            int defaults) {
        m3.l_2 startRestartGroup = composer.g(-251118080);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startRestartGroup.V(annotatedString) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultModifier = defaults & 2;
        androidx.compose.ui.e_2 modifier2;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.V(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x380) == 0) {
            int colorChanged;
            if ((defaults & 4) == 0 && startRestartGroup.d(color)) {
                colorChanged = 256;
            } else {
                colorChanged = 128;
            }
            dirty |= colorChanged;
        }
        int defaultSingleLine = defaults & 8;
        if (defaultSingleLine != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= startRestartGroup.a(singleLine) ? 2048 : 1024;
        }
        int defaultOnTextLayout = defaults & 0x10;
        Function1 onTextLayout2;
        if (defaultOnTextLayout != 0) {
            dirty |= 0x6000;
            onTextLayout2 = onTextLayout;
        } else if ((0xe000 & changed) == 0) {
            onTextLayout2 = onTextLayout;
            dirty |= startRestartGroup.F(onTextLayout) ? 16384 : 8192;
        } else {
            onTextLayout2 = onTextLayout;
        }
        int defaultOnClick = defaults & 0x20;
        Function1 onClick2;
        if (defaultOnClick != 0) {
            dirty |= 0x30000;
            onClick2 = onClick;
        } else if ((0x70000 & changed) == 0) {
            onClick2 = onClick;
            dirty |= startRestartGroup.F(onClick) ? 131072 : 65536;
        } else {
            onClick2 = onClick;
        }
        // Six slots all reading "same" allow skipping.
        if ((0x5b6db & dirty) == 74898 && startRestartGroup.h()) {
            startRestartGroup.M();
        } else {
            startRestartGroup.G();
            if ((changed & 1) != 0 && !startRestartGroup.P()) {
                startRestartGroup.M();
                // Only the colour slot was forced to "same", so only it is cleared on restart.
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = androidx.compose.ui.e_2.a_7;
                }
                if ((defaults & 4) != 0) {
                    color = ThemeValues.getTitleColor(h4.r1_2.b, startRestartGroup);
                    dirty &= ~0x380;
                }
                if (defaultSingleLine != 0) {
                    singleLine = false;
                }
                if (defaultOnTextLayout != 0) {
                    onTextLayout2 = NoOpClickableTextLayoutLambda.INSTANCE;
                }
                if (defaultOnClick != 0) {
                    onClick2 = NoOpClickLambda.INSTANCE;
                }
            }
            startRestartGroup.w();
            if (m3.v_2.P()) {
                m3.v_2.Y(-251118080, dirty, -1,
                        "sid.sdk.ui.base_components.texts.base.ItemTextInfoClickableText (TextCollection.kt:751)");
            }
            j5.z2_2 baseStyle = SettingsFactory.createSecondarySettings(j5.z2_2.d);
            long lineHeight = ColorTokens.descriptionLineHeight;
            // The colour and font size are overridden in the style copy together with the line
            // height. Hence the mask 16646140.
            j5.z2_2 textStyle = j5.z2_2.c(baseStyle, color, ColorTokens.descriptionFontSize, null, null, null, null,
                    null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null,
                    16646140, null);
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            int overflow = singleLine ? u5.v_2.a.b() : u5.v_2.a.a();
            // shifted is dirty<<6. onTextLayout 0xe000 lands at 0x380000 and onClick 0x70000 lands
            // at 0x1c00000, matching the callee's later slots. 0x7e passes the string and modifier
            // slots through.
            int shifted = dirty << 6;
            q2.u0_2.d(annotatedString, modifier2, textStyle, false, overflow, maxLines, onTextLayout2, onClick2,
                    startRestartGroup, dirty & 0x7e | 0x380000 & shifted | shifted & 0x1c00000, 8);
            if (m3.v_2.P()) {
                m3.v_2.X();
            }
        }
        b4_2 endRestartGroup = startRestartGroup.j();
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda captures both resolved lambdas, so defaulted no-ops persist on
        // replay.
        endRestartGroup.a(new ItemTextInfoClickableTextLambda(annotatedString, modifier2, color, singleLine,
                onTextLayout2, onClick2, changed, defaults));
    }
}
