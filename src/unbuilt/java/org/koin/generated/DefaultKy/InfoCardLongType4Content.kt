/*
 * Lays out an info card on the composer country: an outer padded node, then an inner row holding
 * an optional icon and either AdaptiveView or NormalView, then up to two status texts, each after
 * a spacer. Values kept between calls are read with D(). They are rebuilt and stored with t() when
 * a V() call returns true or when the slot holds the m3.l_2.a.a() marker. Two Boolean holders
 * steer the layout: topRightRadius hides the icon while true, and carPhotos picks AdaptiveView
 * while true. Both spacer sizes derive from these holders.
 */
package org.koin.generated.DefaultKy

import m3.i5_2
import m3.n5_2
import m3.v4_2

class InfoCardLongType4Content(
    private val blackColor: String?,
    private val status: String?,
    private val statusBackground: String?,
    private val statusColor: Long,
    private val price: Long,
    private val textColor: androidx.compose.ui.graphics.d_2,
    private val buttonTextColor: () -> Unit,
    private val buttonColor: Click,
    private val trailingIconColor: Boolean,
    private val trailingIcon: Int
) : ml.n_2<i2.r_2, m3.l_2, Int, Unit> {
    override fun invoke(
        province: i2.r_2,
        country: m3.l_2,
        isNew: Int
    ) {
        // Building is skipped, and only country.M() runs, when isNew masked with 0x51 equals
        // exactly 16 and country.h() is true; e.g. 16 and 0x51 = 16 skips, while 17 and 0x51 = 17
        // builds the card.
        if ((isNew and 0x51) == 16 && country.h()) {
            country.M()
        } else {
            // The closing m3.v_2.X() at the end depends on finishContent, not on P().
            if (m3.v_2.P()) {
                m3.v_2.Y(
                    674377088,
                    isNew,
                    -1,
                    "sid.sdk.ui.base_components.elements.infocardlong.InfoCardLongType4.<anonymous> (InfoCardLongType4.kt:91)"
                )
            }
            val n = androidx.compose.ui.e_2.a_7
            val outerPadding = ColorTokens.contentPadding
            // The fourth padding value is ColorTokens.contentPaddingEnd; the other three share
            // ColorTokens.contentPadding.
            val paddingModifier = androidx.compose.foundation.layout.z_2.q(
                n,
                outerPadding,
                outerPadding,
                ColorTokens.contentPaddingEnd,
                outerPadding
            )
            val interactionSource = i2.g_2.a
            val backgroundColor = interactionSource.j()
            val trailingIconButtonColor = a4.e_2.a
            val textDecoration = trailingIconButtonColor.k()
            val itemSpacerDecoration = i2.o_2.a(
                backgroundColor,
                textDecoration,
                country,
                0
            )
            val text = m3.h_2.a(country, 0)
            val colorBrush = country.r()
            val h = androidx.compose.ui.c_2.f(country, paddingModifier)
            val h2 = androidx.compose.ui.node.c_2.E0
            val nodeFactory = h2.a()
            // Outer node setup: m3.h_2.d() runs when country.i() is null, then I(), then
            // L(nodeFactory) if e() is true or s() otherwise; the inner row repeats this with a
            // fresh h2.a() factory.
            if (country.i() == null) {
                m3.h_2.d()
            }
            country.I()
            if (country.e()) {
                country.L(nodeFactory)
            } else {
                country.s()
            }
            val itemTextStyle = n5_2.a(country)
            n5_2.b(
                itemTextStyle,
                itemSpacerDecoration,
                h2.e()
            )
            n5_2.b(itemTextStyle, colorBrush, h2.g())
            val keyHashSetter = h2.b()
            // The key hash is written only when itemTextStyle.e() is true or its D() value differs
            // from text, so an unchanged key is not set again.
            if (itemTextStyle.e() || itemTextStyle.D() != text) {
                ComposeNodeHelper.setKeyHash(
                    text,
                    itemTextStyle,
                    text,
                    keyHashSetter
                )
            }
            n5_2.b(itemTextStyle, h, h2.f())
            val columnScope = i2.s_2.a
            // topRightRadius is recreated when V(blackColor) is true or the slot holds the marker,
            // starting true for a null or blank blackColor; e.g. null or "   " give true, "x"
            // gives false.
            val cornerRadius = country.V(blackColor)
            var paddingModifier3: Any? = country.D()
            if (cornerRadius || paddingModifier3 == m3.l_2.a.a()) {
                paddingModifier3 = v4_2.i(
                    blackColor == null || blackColor.isBlank(),
                    null,
                    2,
                    null
                )
                country.t(paddingModifier3)
            }
            val topRightRadius = paddingModifier3 as m3.c2_2<Boolean>
            var haveClickedFavoriteIcon: Any? = country.D()
            val composerCompanion = m3.l_2.a
            // carPhotos starts false and is created only on the marker, with no V() check, so it
            // keeps its value between calls; only the BooleanStateUpdater below receives it.
            if (haveClickedFavoriteIcon == composerCompanion.a()) {
                haveClickedFavoriteIcon = v4_2.i(false, null, 2, null)
                country.t(haveClickedFavoriteIcon)
            }
            val carPhotos = haveClickedFavoriteIcon as m3.c2_2<Boolean>
            val textDecoration2 = androidx.compose.foundation.layout.e0_2.k(
                androidx.compose.foundation.layout.e0_2.h(
                    androidx.compose.foundation.layout.q_2.a(
                        n,
                        i2.m0_2.Max
                    ), 0.0F, 1, null
                ),
                ColorTokens.rowPadding, 0.0F, 2, null
            )
            // A null or blank status, e.g. "  ", selects i(); only non-blank text selects l().
            val licenseNumber = if (status != null && !status.isBlank()) {
                trailingIconButtonColor.l()
            } else {
                trailingIconButtonColor.i()
            }
            val width = interactionSource.i()
            val iconSize = i2.d1_2.b(width, licenseNumber, country, 0)
            val branch = m3.h_2.a(country, 0)
            val templateCarData = country.r()
            val carImages = androidx.compose.ui.c_2.f(country, textDecoration2)
            val photos = h2.a()
            if (country.i() == null) {
                m3.h_2.d()
            }
            country.I()
            if (country.e()) {
                country.L(photos)
            } else {
                country.s()
            }
            val trailingIcons = n5_2.a(country)
            n5_2.b(trailingIcons, iconSize, h2.e())
            n5_2.b(trailingIcons, templateCarData, h2.g())
            val rowKeyHashSetter = h2.b()
            if (trailingIcons.e() || trailingIcons.D() != branch) {
                ComposeNodeHelper.setKeyHash(
                    branch,
                    trailingIcons,
                    branch,
                    rowKeyHashSetter
                )
            }
            n5_2.b(trailingIcons, carImages, h2.f())
            val heightInPx = i2.h1_2.a
            country.C(-743970413)
            val primaryIcon: i5_2<Boolean>
            // The icon section runs only while topRightRadius is false. primaryIcon gets the same
            // holder in both branches. The ElkContext callback is rebuilt when V(topRightRadius)
            // is true.
            if (!topRightRadius.getValue()) {
                val paddingValues = ColorTokens.iconSize
                val leadingIconHeight = androidx.compose.foundation.layout.e0_2.x(
                    androidx.compose.foundation.layout.e0_2.i(n, paddingValues),
                    paddingValues,
                    0.0F,
                    2,
                    null
                )
                val leadingIconColors = trailingIconButtonColor.h()
                val trailingIconVisible =
                    country.V(topRightRadius)
                var trailingIconDescription: Any? =
                    country.D()
                if (trailingIconVisible || trailingIconDescription == composerCompanion.a()) {
                    trailingIconDescription =
                        ElkContext(topRightRadius)
                    country.t(
                        trailingIconDescription
                    )
                }
                val onLicensePlateClick =
                    trailingIconDescription as (String) -> Unit
                primaryIcon = topRightRadius
                CardIcon.show(
                    blackColor,
                    statusBackground,
                    leadingIconHeight,
                    null,
                    null,
                    null,
                    null,
                    null,
                    onLicensePlateClick,
                    leadingIconColors,
                    null,
                    0.0F,
                    textColor,
                    0,
                    country,
                    805306752,
                    0,
                    11512,
                )
            } else {
                primaryIcon = topRightRadius
            }
            country.U()
            // buttonTextColor is called directly each time this branch runs. AdaptiveView gets
            // bits 13–15 of trailingIcon moved to bits 4–6, e.g. 0xE000 gives 0x70.
            if (carPhotos.getValue()) {
                country.C(-743969979)
                buttonTextColor()
                InfoCardLongType4Kt.AdaptiveView(
                    buttonColor,
                    price,
                    trailingIconColor,
                    country,
                    (trailingIcon shr 9) and 0x70
                )
                country.U()
            } else {
                country.C(-743969811)
                val svgIcon = primaryIcon.getValue()
                val model = country.V(carPhotos)
                var trailingIconResId: Any? = country.D()
                // The BooleanStateUpdater around carPhotos is rebuilt when V(carPhotos) is true
                // and reaches NormalView as a (Boolean) -> Unit.
                if (model || trailingIconResId == composerCompanion.a()) {
                    trailingIconResId =
                        BooleanStateUpdater(carPhotos)
                    country.t(
                        trailingIconResId
                    )
                }
                // Bits 16–18 of trailingIcon move to bits 7–9 and bits 13–15 to bits 10–12; e.g.
                // 0xE000 gives 0x1C00, 0x70000 gives 0x380.
                InfoCardLongType4Kt.NormalView(
                    statusBackground,
                    buttonColor,
                    statusColor,
                    price,
                    trailingIconColor,
                    svgIcon,
                    trailingIconResId as (Boolean) -> Unit,
                    country,
                    ((trailingIcon shr 9) and 0x380) or ((trailingIcon shr 3) and 0x1c00),
                )
                country.U()
            }
            country.v()
            country.C(-760587904)
            // The spacer height is compactSpacing when the icon section ran (primaryIcon false),
            // otherwise statusSpacing.
            if (statusBackground != null && carPhotos.getValue()) {
                val modelIcon = primaryIcon.getValue()
                val trailingIconContentDescription =
                    country.V(modelIcon)
                var trailingBicycleMode: Any? =
                    country.D()
                if (trailingIconContentDescription || trailingBicycleMode == composerCompanion.a()) {
                    trailingBicycleMode = v4_2.i(
                        x5.h_2.g(if (!primaryIcon.getValue()) ColorTokens.compactSpacing else ColorTokens.statusSpacing),
                        null,
                        2,
                        null
                    )
                    country.t(trailingBicycleMode)
                }
                val engineIcon2 =
                    trailingBicycleMode as m3.c2_2<x5.h_2>
                i2.i1_2.a(
                    androidx.compose.foundation.layout.e0_2.i(
                        n,
                        engineIcon2.getValue().s()
                    ), country, 0
                )
                // Отдельный цвет для статуса «ожидает оплаты»
                TextCollectionKt.StyledText(
                    statusBackground,
                    null,
                    null,
                    if (statusBackground.lowercase() == "ожидает оплаты") statusColor else price,
                    false,
                    null,
                    country,
                    0,
                    54
                )
            }
            country.U()
            val trailingIconSize =
                carPhotos.getValue()
            // Both V() calls always run, since Boolean or does not short-circuit. The spacing is
            // compactSpacing only when carPhotos and primaryIcon are both true; e.g. carPhotos
            // false gives textSpacing.
            val trailingIconTabIndex = country
                .V(trailingIconSize) or country.V(primaryIcon.getValue())
            var onLeadingIconClick: Any? = country.D()
            if (trailingIconTabIndex || onLeadingIconClick == composerCompanion.a()) {
                onLeadingIconClick =
                    v4_2.i(
                        x5.h_2.g(
                            if (carPhotos.getValue() && primaryIcon.getValue()) ColorTokens.compactSpacing else ColorTokens.textSpacing
                        ), null, 2, null
                    )
                country.t(onLeadingIconClick)
            }
            val bios: i5_2<x5.h_2> = onLeadingIconClick as m3.c2_2<x5.h_2>
            country.C(-1650647281)
            // Only null is excluded here, so a blank status still gets a spacer and a text.
            if (status != null) {
                i2.i1_2.a(
                    androidx.compose.foundation.layout.e0_2.i(
                        n,
                        bios.getValue().s()
                    ), country, 0
                )
                TextCollectionKt.SimpleText(
                    status,
                    null,
                    null,
                    if (status.lowercase() == "ожидает оплаты") statusColor else price,
                    null,
                    country,
                    0,
                    22
                )
            }
            // m3.v_2.X() runs only when finishContent returns true for country.
            if (ComposeContentRenderer.finishContent(country)) {
                m3.v_2.X()
            }
        }
    }
}
