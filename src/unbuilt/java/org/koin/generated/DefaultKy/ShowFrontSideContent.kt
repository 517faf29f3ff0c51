/*
 * Draws the front of a medium offer card as one composable lambda. An outer box holds a row and
 * then a text card whose elevation follows the theme. The row holds a text column, with the title,
 * the description and a clickable details icon, and next to it an ad badge card. Every layout node
 * opens with composer.I() and gets a measure policy, the current locals, a materialized modifier
 * and a key hash, then closes with composer.v(). The nesting is set only by the order of these
 * calls.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda
import m3.n5_2
import m3.v4_2

// Front side of the medium offer card: title and description, a details icon, an ad badge and a text card.
class ShowFrontSideContent(
    @JvmField val title: String?,
    @JvmField val titleColor: Long,
    @JvmField val description: String?,
    @JvmField val descriptionColor: Long,
    @JvmField val onClick: Function0<*>?,
    @JvmField val callback: Function2<*, *, *>?,
    @JvmField val offer: ELKOfferMedium?,
    @JvmField val iconColor: Long,
    @JvmField val adText: String?,
    @JvmField val adBackgroundColor: Long,
    @JvmField val background: Long,
    @JvmField val text: String?,
    @JvmField val textColor: Long
) : Lambda<Any?>(3), ml.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        receiver as i2.r_2?
        val composer = composerArg as m3.l_2
        val changed = (changedArg as Number).toInt()
        // The body is skipped only when, of the bits 0x51, just 0x10 is set and composer.h() is
        // true. Changed 0x12 masks to 0x10 and can skip. Changed 0x11 masks to 0x11 and always
        // runs the body.
        if ((changed and 0x51) == 16 && composer.h()) {
            composer.M()
        } else {
            // Paired with m3.v_2.X() at the end. Both run only while m3.v_2.P() returns true, and
            // the key and string passed here name this lambda.
            if (m3.v_2.P()) {
                m3.v_2.Y(942310941, changed, -1,
                        "sid.sdk.ui.base_components.elements.ShowFrontSide.<anonymous> (OfferMedium.kt:277)")
            }
            // Every child modifier below starts from this same base value, so no node inherits
            // another node's modifier chain.
            val modifier = androidx.compose.ui.e_2.a_7
            val boxModifier = androidx.compose.foundation.layout.e0_2.f(modifier, 0.0f, 1, null)
            val alignment = a4.e_2.a

            // Outer box
            val boxPolicy = androidx.compose.foundation.layout.h_2.i(alignment.o(), false)
            val boxHash = m3.h_2.a(composer, 0)
            val boxLocals = composer.r()
            val boxMaterialized = androidx.compose.ui.c_2.f(composer, boxModifier)
            // This single nodes object supplies the factory and the four setters for all five
            // nodes emitted here.
            val nodes = androidx.compose.ui.node.c_2.E0
            val boxFactory = nodes.a()
            // Each node opens with the same steps: this check, composer.I(), then L(factory) when
            // composer.e() is true and s() otherwise.
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(boxFactory)
            } else {
                composer.s()
            }
            val boxUpdater = n5_2.a(composer)
            n5_2.b(boxUpdater, boxPolicy, nodes.e())
            n5_2.b(boxUpdater, boxLocals, nodes.g())
            val boxSetHash = nodes.b()
            // The hash is written only when boxUpdater.e() is true or the stored hash differs from
            // boxHash. The policy, locals and modifier are set on every pass.
            if (boxUpdater.e() || boxUpdater.D() != boxHash) {
                ComposeNodeUpdater.updateCompositeKeyHash(boxHash, boxUpdater, boxHash, boxSetHash)
            }
            n5_2.b(boxUpdater, boxMaterialized, nodes.f())
            // boxScope later places the icon and the text card. The text card is emitted after the
            // row closes, so it is a direct child of this outer box.
            val boxScope = androidx.compose.foundation.layout.m_2.a

            // Row holding the text column and the ad card
            val rowModifier = androidx.compose.foundation.layout.e0_2.f(modifier, 0.0f, 1, null)
            val arrangement = i2.g_2.a
            // The row uses arrangement.i() and alignment.l(). Both columns below use
            // arrangement.j() and alignment.k().
            val rowPolicy = i2.d1_2.b(arrangement.i(), alignment.l(), composer, 0)
            val rowHash = m3.h_2.a(composer, 0)
            val rowLocals = composer.r()
            val rowMaterialized = androidx.compose.ui.c_2.f(composer, rowModifier)
            val rowFactory = nodes.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(rowFactory)
            } else {
                composer.s()
            }
            val rowUpdater = n5_2.a(composer)
            n5_2.b(rowUpdater, rowPolicy, nodes.e())
            n5_2.b(rowUpdater, rowLocals, nodes.g())
            val rowSetHash = nodes.b()
            if (rowUpdater.e() || rowUpdater.D() != rowHash) {
                ComposeNodeUpdater.updateCompositeKeyHash(rowHash, rowUpdater, rowHash, rowSetHash)
            }
            n5_2.b(rowUpdater, rowMaterialized, nodes.f())
            val rowScope = i2.h1_2.a

            // Text column
            val weightedModifier = i2.g1_2.b(rowScope, modifier, 1.53f, false, 2, null)
            val startPadding = ColorTokens.offerStartPadding
            val endPadding = ColorTokens.offerEndPadding
            val verticalPadding = ColorTokens.offerVerticalPadding
            // verticalPadding is passed as both the second and the fourth value, with startPadding
            // and endPadding as the other two.
            val textColumnModifier = androidx.compose.foundation.layout.z_2.q(weightedModifier, startPadding,
                    verticalPadding, endPadding, verticalPadding)
            val textColumnPolicy = i2.o_2.a(arrangement.j(), alignment.k(), composer, 0)
            val textColumnHash = m3.h_2.a(composer, 0)
            val textColumnLocals = composer.r()
            val textColumnMaterialized = androidx.compose.ui.c_2.f(composer, textColumnModifier)
            val textColumnFactory = nodes.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(textColumnFactory)
            } else {
                composer.s()
            }
            val textColumnUpdater = n5_2.a(composer)
            n5_2.b(textColumnUpdater, textColumnPolicy, nodes.e())
            n5_2.b(textColumnUpdater, textColumnLocals, nodes.g())
            val textColumnSetHash = nodes.b()
            if (textColumnUpdater.e() || textColumnUpdater.D() != textColumnHash) {
                ComposeNodeUpdater.updateCompositeKeyHash(textColumnHash, textColumnUpdater, textColumnHash,
                        textColumnSetHash)
            }
            n5_2.b(textColumnUpdater, textColumnMaterialized, nodes.f())

            // Inner column with title and description
            val innerColumnModifier = i2.s_2.a.a(modifier, 1.0f, true)
            val innerColumnPolicy = i2.o_2.a(arrangement.j(), alignment.k(), composer, 0)
            val innerColumnHash = m3.h_2.a(composer, 0)
            val innerColumnLocals = composer.r()
            val innerColumnMaterialized = androidx.compose.ui.c_2.f(composer, innerColumnModifier)
            val innerColumnFactory = nodes.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(innerColumnFactory)
            } else {
                composer.s()
            }
            val innerColumnUpdater = n5_2.a(composer)
            n5_2.b(innerColumnUpdater, innerColumnPolicy, nodes.e())
            n5_2.b(innerColumnUpdater, innerColumnLocals, nodes.g())
            val innerColumnSetHash = nodes.b()
            if (innerColumnUpdater.e() || innerColumnUpdater.D() != innerColumnHash) {
                ComposeNodeUpdater.updateCompositeKeyHash(innerColumnHash, innerColumnUpdater, innerColumnHash,
                        innerColumnSetHash)
            }
            n5_2.b(innerColumnUpdater, innerColumnMaterialized, nodes.f())
            // Spacing and text alternate in this order: titleTopSpacing, title, textSpacing,
            // description, textSpacing. Each spacing entry is built from the base modifier.
            i2.i1_2.a(androidx.compose.foundation.layout.e0_2.i(modifier, ColorTokens.titleTopSpacing), composer, 6)
            TextCollectionKt.titleText(title, null, null, titleColor, false, null, composer, 0, 54)
            val textSpacing = ColorTokens.textSpacing
            i2.i1_2.a(androidx.compose.foundation.layout.e0_2.i(modifier, textSpacing), composer, 6)
            TextCollectionKt.descriptionText(description, null, null, descriptionColor, false, null, composer, 0, 54)
            i2.i1_2.a(androidx.compose.foundation.layout.e0_2.i(modifier, textSpacing), composer, 6)
            // Closes the inner column, so the icon box opened next is its sibling inside the text
            // column.
            composer.v()

            // Clickable box with the details icon
            val iconBoxModifier = androidx.compose.ui.c_2.c(androidx.compose.foundation.layout.e0_2.q(modifier,
                    ColorTokens.iconSize), null, ClickableWithoutIndicatorLambda(onClick, callback, offer), 1, null)
            val iconBoxPolicy = androidx.compose.foundation.layout.h_2.i(alignment.o(), false)
            val iconBoxHash = m3.h_2.a(composer, 0)
            val iconBoxLocals = composer.r()
            val iconBoxMaterialized = androidx.compose.ui.c_2.f(composer, iconBoxModifier)
            val iconBoxFactory = nodes.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            if (composer.e()) {
                composer.L(iconBoxFactory)
            } else {
                composer.s()
            }
            val iconBoxUpdater = n5_2.a(composer)
            n5_2.b(iconBoxUpdater, iconBoxPolicy, nodes.e())
            n5_2.b(iconBoxUpdater, iconBoxLocals, nodes.g())
            val iconBoxSetHash = nodes.b()
            if (iconBoxUpdater.e() || iconBoxUpdater.D() != iconBoxHash) {
                ComposeNodeUpdater.updateCompositeKeyHash(iconBoxHash, iconBoxUpdater, iconBoxHash, iconBoxSetHash)
            }
            n5_2.b(iconBoxUpdater, iconBoxMaterialized, nodes.f())
            val painter = e5.d_2.c(sid.sdk.auth.R.drawable.ic_sid_dots, composer, 0)
            // The tint comes only from the constructor's iconColor.
            val tint = androidx.compose.ui.graphics.d_2.a_2.b(androidx.compose.ui.graphics.d_2.b,
                    iconColor, 0, 2, null)
            // The icon is placed through boxScope.h at alignment.d(). Of its four padding values
            // only the last is set, to verticalPadding.
            c2.o0_2.c(painter, "\u0423\u0437\u043d\u0430\u0442\u044c \u0431\u043e\u043b\u044c\u0448\u0435",
                    androidx.compose.foundation.layout.z_2.r(boxScope.h(modifier, alignment.d()), 0.0f, 0.0f, 0.0f,
                            verticalPadding, 7, null), null,
                    null, 0.0f, tint, composer, 56, 56)
            // This v() closes the icon box and the next one closes the text column, so the ad card
            // that follows becomes the row's second child.
            composer.v()
            composer.v()

            // Ad badge card
            val adCardElevation = ColorTokens.adCardElevation
            val adCardModifier = androidx.compose.foundation.layout.e0_2.d(i2.g1_2.b(rowScope, modifier, 1.0f, false,
                    2, null), 0.0f, 1, null)
            val adCardMinHeight = ColorTokens.adCardMinHeight
            val adCardWidth = ColorTokens.adCardWidth
            // The ad card's size comes from adCardWidth and adCardMinHeight, with verticalPadding
            // around it. Its content is TextLabelComposable(adText, adBackgroundColor), wrapped by
            // u3.i_2.b with key 915429785.
            ButtonComposable.render(androidx.compose.foundation.layout.z_2.n(
                    androidx.compose.foundation.layout.e0_2.u(adCardModifier, adCardWidth, adCardMinHeight,
                            adCardWidth, 0.0f, 8, null), verticalPadding), 0L, adCardElevation, 0.0f, null, null, null,
                    null, u3.i_2.b(composer, 915429785, true, TextLabelComposable(adText, adBackgroundColor)),
                    composer, 100663680, 250)
            // Closes the row, so everything up to the final v() belongs to the outer box.
            composer.v()

            // Text card whose elevation depends on the theme
            val darkTheme = ThemeState.isDarkTheme(composer)
            // The elevation state is rebuilt and stored with composer.t when themeChanged is true
            // or composer.D() returns m3.l_2.a.a(). Otherwise the stored state is reused.
            val themeChanged = composer.V(darkTheme)
            var elevationState = composer.D()
            if (themeChanged || elevationState === m3.l_2.a.a()) {
                // darkTheme true picks ColorTokens.darkCardElevation and false picks
                // lightCardElevation, each wrapped by x5.h_2.g before v4_2.i builds the state.
                elevationState = v4_2.i(x5.h_2.g(if (darkTheme) ColorTokens.darkCardElevation
                        else ColorTokens.lightCardElevation), null, 2, null)
                composer.t(elevationState)
            }
            // The elevation comes from the stored state, so it matches the token chosen the last
            // time the state was rebuilt.
            val cardElevation = ((elevationState as m3.c2_2<*>).getValue() as x5.h_2).s()
            val white = h4.r1_2.b.i()
            val maxSize = i2.m0_2.Max
            // The text card is placed through boxScope.h at alignment.n(), with endPadding
            // applied. It receives the value in white as its second argument, and its content is
            // TextBlockLambda(background, text, textColor).
            ButtonComposable.render(androidx.compose.foundation.layout.z_2.n(boxScope.h(
                    androidx.compose.foundation.layout.e0_2.D(androidx.compose.foundation.layout.e0_2.z(
                            androidx.compose.foundation.layout.q_2.d(androidx.compose.foundation.layout.q_2.a(modifier,
                                    maxSize), maxSize), null, false, 3, null), null, false, 3, null),
                    alignment.n()), endPadding), white, cardElevation, 0.0f, null, null,
                    null, null, u3.i_2.b(composer, 566192309, true, TextBlockLambda(background, text, textColor)),
                    composer, 100663344, 248)
            // Closes the outer box. The five v() calls here match the five composer.I() calls
            // above, so adding or moving a node means moving its v() with it.
            composer.v()
            if (m3.v_2.P()) {
                m3.v_2.X()
            }
        }
        return Unit
    }
}
