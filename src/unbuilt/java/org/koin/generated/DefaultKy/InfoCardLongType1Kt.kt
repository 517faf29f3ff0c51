/*
 * Renders a long info card from an ELKInfoCardLong element. InfoCardLongType1 resolves defaulted
 * modifier and colors, derives title, icon, text, tint and clickability from the element, and
 * keeps three values in composer slots: the icon tint, an expanded flag and a callback wrapping
 * that flag. It emits one outer node that carries a click modifier built from onAction, element,
 * action and the flag. Inside that node it calls ShowColumnWay when the flag is true and
 * ShowRowWay otherwise, then adds an ElementDivider. The two layouts take the same arguments and
 * pack per-parameter bits into dirty and dirty1. Each function ends by handing a restart object
 * with its own arguments to composer.j().
 */
package org.koin.generated.DefaultKy

import java.util.Locale

import m3.n5_2
import m3.v4_2

fun InfoCardLongType1(
    element: ELKInfoCardLong,
    onAction: (input: Any?, action: Any?) -> Unit,
    modifier: androidx.compose.ui.e_2,
    defaultColor: Long,
    secondaryColor: Long,
    warningColor: Long,
    tintColor: Long,
    onClick: () -> Unit,
    parentComposer: m3.l_2,
    changed: Int,
    defaultMask: Int,
) {
    val composer = parentComposer.g(1080685272)
    var dirty: Int
    // The element slot becomes 6 when defaulted, keeps the caller's bits when changed already has
    // any in 0xe, and is otherwise 4 or 2 from composer.V(element); for example changed = 0,
    // defaultMask = 0 and a true result give dirty = 4.
    if ((defaultMask and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.V(element)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // 0x30 is the value 6 shifted by 3; 32 and 16 are 4 and 2 shifted by 3.
    if ((defaultMask and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (composer.F(onAction)) 32 else 16
    }
    val modifierDefault = defaultMask and 4
    var currentModifier: androidx.compose.ui.e_2
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
        currentModifier = modifier
    } else if ((changed and 0x380) == 0) {
        currentModifier = modifier
        dirty = dirty or if (composer.V(modifier)) 256 else 128
    } else {
        currentModifier = modifier
    }
    var currentDefaultColor = defaultColor
    var currentSecondaryColor = secondaryColor
    var currentWarningColor = warningColor
    var currentTintColor = tintColor
    if ((changed and 0x1c00) == 0) {
        val colorBits: Int
        if ((defaultMask and 8) == 0 && composer.d(currentDefaultColor)) {
            colorBits = 2048
        } else {
            colorBits = 1024
        }
        dirty = dirty or colorBits
    }
    if ((0xe000 and changed) == 0) {
        val colorBits: Int
        if ((defaultMask and 0x10) == 0 && composer.d(currentSecondaryColor)) {
            colorBits = 16384
        } else {
            colorBits = 8192
        }
        dirty = dirty or colorBits
    }
    if ((0x70000 and changed) == 0) {
        val colorBits: Int
        if ((defaultMask and 0x20) == 0 && composer.d(currentWarningColor)) {
            colorBits = 131072
        } else {
            colorBits = 65536
        }
        dirty = dirty or colorBits
    }
    if ((0x380000 and changed) == 0) {
        // Same pattern for the tint at shift 18: 1048576 is 4 shl 18 and 524288 is 2 shl 18.
        dirty = dirty or if ((defaultMask and 0x40) == 0 && composer.d(currentTintColor)) 1048576 else 524288
    }
    // 0xc00000 is 6 shl 21, the defaulted value in the onClick slot at bits 22 to 24.
    if ((defaultMask and 0x80) != 0) {
        dirty = dirty or 0xc00000
    } else if ((0x1c00000 and changed) == 0) {
        dirty = dirty or if (composer.F(onClick)) 8388608 else 4194304
    }
    // Mask 0x16db6db keeps bit 0 and the lowest and highest bit of each of the eight slots, while
    // 4793490 (0x492492) asks for each lowest bit alone. The body is skipped only when bit 0 is
    // clear, every slot holds 2 or 6 and never 4, and composer.h() is true. A slot of 4, such as a
    // true composer.V(element), clears that slot's lowest bit and makes the body run.
    if ((dirty and 0x16db6db) == 4793490 && composer.h()) {
        composer.M()
    } else {
        composer.G()
        if ((changed and 1) != 0 && !composer.P()) {
            composer.M()
            if ((defaultMask and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            if ((defaultMask and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            if ((defaultMask and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
            if ((defaultMask and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
        } else {
            // Default values: the modifier becomes e_2.a_7 and each color comes from
            // InfoCardLongColors with h4.r1_2.b and composer. Each defaulted color also has its
            // slot cleared, as in the branch above.
            if (modifierDefault != 0) {
                currentModifier = androidx.compose.ui.e_2.a_7
            }
            if ((defaultMask and 8) != 0) {
                currentDefaultColor = InfoCardLongColors.defaultColor(h4.r1_2.b, composer)
                dirty = dirty and 0x1c00.inv()
            }
            if ((defaultMask and 0x10) != 0) {
                currentSecondaryColor = InfoCardLongColors.secondaryColor(h4.r1_2.b, composer)
                dirty = dirty and 0xe000.inv()
            }
            if ((defaultMask and 0x20) != 0) {
                currentWarningColor = InfoCardLongColors.warningColor(h4.r1_2.b, composer)
                dirty = dirty and 0x70000.inv()
            }
            if ((defaultMask and 0x40) != 0) {
                currentTintColor = InfoCardLongColors.tintColor(h4.r1_2.b, composer)
                dirty = dirty and 0x380000.inv()
            }
        }
        composer.w()
        if (m3.v_2.P()) {
            m3.v_2.Y(1080685272, dirty, -1,
                "sid.sdk.ui.base_components.elements.infocardlong.InfoCardLongType1 (InfoCardLongType1.kt:65)")
        }
        val title = element.title
        val icon = element.icon
        val description = element.description
        // The description wins over element.value; when both are null, text stays null and both
        // layouts render it as an empty string.
        val text = description ?: element.value
        val action = element.click
        // Both null and true count as clickable; only an explicit false turns the arrow off.
        val isClickable = element.isShowClickable != false
        // Kotlin's Boolean or is not short-circuit, so composer.V and composer.d are both called
        // on every pass.
        val iconTintChanged = composer.V(element.isIconTint) or composer.d(currentTintColor)
        var iconTintValue = composer.D()
        // The tint is cached in the slot table and rebuilt only when isIconTint or the tint color
        // changes or nothing is stored yet. Anything other than true gives no tint, and then the
        // icon is not tinted.
        if (iconTintChanged || iconTintValue == m3.l_2.a.a()) {
            if (element.isIconTint == true) {
                iconTintValue = androidx.compose.ui.graphics.d_2.a_2.b(androidx.compose.ui.graphics.d_2.b, currentTintColor, 0, 2, null)
            } else {
                iconTintValue = null
            }
            composer.t(iconTintValue)
        }
        val iconTint = iconTintValue as androidx.compose.ui.graphics.d_2?
        var expandedValue = composer.D()
        val composerCompanion = m3.l_2.a
        if (expandedValue == composerCompanion.a()) {
            expandedValue = v4_2.i(false, null, 2, null)
            composer.t(expandedValue)
        }
        val expandedState = expandedValue as m3.c2_2
        val stateChanged = composer.V(expandedState)
        var callbackValue = composer.D()
        // The callback is rebuilt only when composer.V(expandedState) is true or the slot is
        // empty. It is handed to both layouts as clickTest and from there to the title and
        // description text.
        if (stateChanged || callbackValue == composerCompanion.a()) {
            callbackValue = ExpandStateCallback(expandedState)
            composer.t(callbackValue)
        }
        @Suppress("UNCHECKED_CAST")
        val hitTestCallback = callbackValue as (Any?) -> Unit
        // The click modifier is built on e_2.a_7 rather than on currentModifier, so the caller's
        // modifier is not on this outer node; it reaches the row or column layout instead.
        val clickModifier = androidx.compose.ui.c_2.c(androidx.compose.ui.e_2.a_7, null,
            InfoCardClickModifierFactory(onAction, element, action, expandedState), 1, null)
        val measurePolicy = androidx.compose.foundation.layout.h_2.i(a4.e_2.a.o(), false)
        val compositeKeyHash = m3.h_2.a(composer, 0)
        val localMap = composer.r()
        val materializedModifier = androidx.compose.ui.c_2.f(composer, clickModifier)
        val nodeCompanion = androidx.compose.ui.node.c_2.E0
        val nodeFactory = nodeCompanion.a()
        if (composer.i() == null) {
            m3.h_2.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(nodeFactory)
        } else {
            composer.s()
        }
        val updater = n5_2.a(composer)
        n5_2.b(updater, measurePolicy, nodeCompanion.e())
        n5_2.b(updater, localMap, nodeCompanion.g())
        val setCompositeKeyHash = nodeCompanion.b()
        // The key hash is written when updater.e() is true or when the stored value D() differs
        // from compositeKeyHash.
        if (updater.e() || updater.D() != compositeKeyHash) {
            CompositeKeyHashUpdater.update(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
        }
        n5_2.b(updater, materializedModifier, nodeCompanion.f())
        // The column layout is used while the expanded state is set
        if (expandedState.value as Boolean) {
            // Each branch opens its own C group with a distinct key and closes it with U() before
            // the outer node is closed.
            composer.C(-133973902)
            // onClick runs once when the card expands, not on every composition that takes the
            // expanded branch.
            val expandClickValue = composer.D()
            if (expandClickValue == composerCompanion.a()) {
                // onClick is called during composition, before ShowColumnWay. The stored true is
                // only compared with the sentinel and is never read as a value.
                onClick.invoke()
                composer.t(true)
            }
            // The shl 6 moves the three color slots from bits 10 to 18 to bits 16 to 24, where
            // ShowColumnWay keeps defaultColor (0x70000), secondaryColor and warningColor. The shl
            // 21 moves the modifier slot from 0x380 to 0x70000000, the child's modifier slot. All
            // other child slots and changed1 are 0, so the child checks those arguments itself.
            ShowColumnWay(((dirty shl 6) and 0x1ff0000) or (0x70000000 and (dirty shl 21)), 0, currentDefaultColor,
                currentSecondaryColor, currentWarningColor, composer, currentModifier, iconTint, icon, title, text,
                hitTestCallback, action, isClickable)
            composer.U()
        } else {
            composer.C(-133973503)
            ShowRowWay((0x1ff0000 and (dirty shl 6)) or (0x70000000 and (dirty shl 21)), 0, currentDefaultColor,
                currentSecondaryColor, currentWarningColor, composer, currentModifier, iconTint, icon, title, text,
                hitTestCallback, action, isClickable)
            composer.U()
        }
        composer.v()
        // The divider comes after the outer node is closed by v(), so it follows the card in both
        // states.
        ElementDivider(0.0f, 0, 7, 0L, composer, null)
        if (m3.v_2.P()) {
            m3.v_2.X()
        }
    }
    // The restart object receives the resolved current values but the original changed and
    // defaultMask.
    val scope = composer.j() ?: return
    scope.a(InfoCardLongType1Restart(element, onAction, currentModifier, currentDefaultColor, currentSecondaryColor,
        currentWarningColor, currentTintColor, onClick, changed, defaultMask))
}

/**
 * changed holds ten slots in an order that differs from the declaration: icon, title, description,
 * action, isClickable, defaultColor, secondaryColor, warningColor, iconTint, modifier, covering
 * bits 1 to 30. changed1 holds the clickTest slot in bits 1 to 3.
 */
fun ShowRowWay(
    changed: Int,
    changed1: Int,
    defaultColor: Long,
    secondaryColor: Long,
    warningColor: Long,
    parentComposer: m3.l_2,
    modifier: androidx.compose.ui.e_2,
    iconTint: androidx.compose.ui.graphics.d_2?,
    icon: String?,
    title: String?,
    description: String?,
    clickTest: (Any?) -> Unit,
    action: Click?,
    isClickable: Boolean,
) {
    val composer = parentComposer.g(-1955529813)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.V(icon)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (composer.V(title)) 32 else 16
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or if (composer.V(description)) 256 else 128
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (composer.V(action)) 2048 else 1024
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or if (composer.a(isClickable)) 16384 else 8192
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or if (composer.d(defaultColor)) 131072 else 65536
    }
    if ((0x380000 and changed) == 0) {
        dirty = dirty or if (composer.d(secondaryColor)) 1048576 else 524288
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or if (composer.d(warningColor)) 8388608 else 4194304
    }
    if ((0xe000000 and changed) == 0) {
        dirty = dirty or if (composer.V(iconTint)) 67108864 else 33554432
    }
    if ((0x70000000 and changed) == 0) {
        dirty = dirty or if (composer.V(modifier)) 536870912 else 268435456
    }
    val dirty1: Int
    if ((changed1 and 0xe) == 0) {
        // The test is inverted compared with the other slots but gives the same result: 4 when
        // composer.F is true and 2 otherwise.
        dirty1 = changed1 or (if (!composer.F(clickTest)) 2 else 4)
    } else {
        dirty1 = changed1
    }
    // This is the same skip rule as the card's, widened to ten slots: 0x5b6db6db against 306783378
    // (0x12492492). (dirty1 and 0xb) == 2 applies it to the clickTest slot.
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0xb) == 2 && composer.h()) {
        composer.M()
    } else {
        if (m3.v_2.P()) {
            m3.v_2.Y(-1955529813, dirty, dirty1,
                "sid.sdk.ui.base_components.elements.infocardlong.ShowRowWay (InfoCardLongType1.kt:134)")
        }
        // The row starts from the caller's modifier with Dimens.cardPadding, then applies e0_2.h
        // and q_2.a with i2.m0_2.Min.
        val rowModifier = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.e0_2.h(
            androidx.compose.foundation.layout.z_2.n(modifier, Dimens.cardPadding), 0.0f, 1, null), i2.m0_2.Min)
        val alignmentCompanion = a4.e_2.a
        val centerVertically = alignmentCompanion.i()
        val arrangement = i2.g_2.a
        val rowPolicy = i2.d1_2.b(arrangement.i(), centerVertically, composer, 48)
        val rowKeyHash = m3.h_2.a(composer, 0)
        val rowLocalMap = composer.r()
        val rowMaterialized = androidx.compose.ui.c_2.f(composer, rowModifier)
        val nodeCompanion = androidx.compose.ui.node.c_2.E0
        val rowFactory = nodeCompanion.a()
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
        n5_2.b(rowUpdater, rowPolicy, nodeCompanion.e())
        n5_2.b(rowUpdater, rowLocalMap, nodeCompanion.g())
        val rowSetKeyHash = nodeCompanion.b()
        if (rowUpdater.e() || rowUpdater.D() != rowKeyHash) {
            CompositeKeyHashUpdater.update(rowKeyHash, rowUpdater, rowKeyHash, rowSetKeyHash)
        }
        n5_2.b(rowUpdater, rowMaterialized, nodeCompanion.f())
        val rowScope = i2.h1_2.a
        val modifierCompanion = androidx.compose.ui.e_2.a_7
        val titleRowAlignment = alignmentCompanion.i()
        // The title row is nested inside the outer row with its own policy, using the same
        // arrangement.i() and vertical alignment but flag 54.
        val titleRowPolicy = i2.d1_2.b(arrangement.i(), titleRowAlignment, composer, 54)
        val titleRowKeyHash = m3.h_2.a(composer, 0)
        val titleRowLocalMap = composer.r()
        val titleRowMaterialized = androidx.compose.ui.c_2.f(composer, modifierCompanion)
        val titleRowFactory = nodeCompanion.a()
        if (composer.i() == null) {
            m3.h_2.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(titleRowFactory)
        } else {
            composer.s()
        }
        val titleRowUpdater = n5_2.a(composer)
        n5_2.b(titleRowUpdater, titleRowPolicy, nodeCompanion.e())
        n5_2.b(titleRowUpdater, titleRowLocalMap, nodeCompanion.g())
        val titleRowSetKeyHash = nodeCompanion.b()
        if (titleRowUpdater.e() || titleRowUpdater.D() != titleRowKeyHash) {
            CompositeKeyHashUpdater.update(titleRowKeyHash, titleRowUpdater, titleRowKeyHash, titleRowSetKeyHash)
        }
        n5_2.b(titleRowUpdater, titleRowMaterialized, nodeCompanion.f())
        // dirty and 0x7e passes the icon and title slots in the same positions. shr 18 moves the
        // iconTint slot from bits 25 to 27 to 0x380.
        ImageCacheHelper(icon, title, rowScope.c(androidx.compose.foundation.layout.e0_2.q(modifierCompanion, Dimens.iconSize),
            alignmentCompanion.i()), null, null, null, null, null, null, null, null, 0.0f, iconTint, 0, composer,
            dirty and 0x7e, (dirty shr 18) and 0x380, 12280)
        // The spacer sized with Dimens.iconTextSpacing sits between the icon and the title text.
        i2.i1_2.a(androidx.compose.foundation.layout.e0_2.v(modifierCompanion, Dimens.iconTextSpacing), composer, 6)
        val emptyText = ""
        val titleText = title ?: ""
        val titleModifier = rowScope.c(rowScope.a(modifierCompanion, 1.0f, false), alignmentCompanion.i())
        val textAlignCompanion = u5.j_2.b
        val titleAlign = u5.j_2.h(textAlignCompanion.f())
        // The secondaryColor slot at 0x380000 (bits 19 to 21) shifted right by 9 lands on 0x1c00,
        // the fourth-parameter slot of infoCardTitleText and of iconElement.
        val secondaryColorBits = (dirty shr 9) and 0x1c00
        // The clickTest slot in dirty1 bits 1 to 3 shifted left by 15 lands on 0x70000, the
        // sixth-parameter slot of infoCardTitleText.
        infoCardTitleText(titleText, titleModifier, titleAlign, secondaryColor, false, clickTest, composer,
            secondaryColorBits or ((dirty1 shl 15) and 0x70000), 16)
        // The arrow needs both a non-null action and isClickable; a null action gives false even
        // when isClickable is true.
        val showArrow = action != null && isClickable
        // 0x186 sets the value 6 in slot 0 (the row scope) and slot 2 (the modifier), alongside
        // the secondaryColor bits.
        iconElement(rowScope, showArrow,
            androidx.compose.foundation.layout.z_2.r(modifierCompanion, Dimens.arrowSpacing, 0.0f, 0.0f, 0.0f, 14, null),
            secondaryColor, 0.0f, composer, secondaryColorBits or 0x186, 8)
        // This v() closes the title row; the outer row stays open.
        composer.v()
        val descriptionRowModifier = i2.g1_2.b(rowScope, modifierCompanion, 1.0f, false, 2, null)
        val descriptionRowAlignment = alignmentCompanion.i()
        // The description row follows the title row inside the outer row and uses arrangement.f()
        // instead of i().
        val descriptionRowPolicy = i2.d1_2.b(arrangement.f(), descriptionRowAlignment, composer, 54)
        val descriptionRowKeyHash = m3.h_2.a(composer, 0)
        val descriptionRowLocalMap = composer.r()
        val descriptionRowMaterialized = androidx.compose.ui.c_2.f(composer, descriptionRowModifier)
        val descriptionRowFactory = nodeCompanion.a()
        if (composer.i() == null) {
            m3.h_2.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(descriptionRowFactory)
        } else {
            composer.s()
        }
        val descriptionRowUpdater = n5_2.a(composer)
        n5_2.b(descriptionRowUpdater, descriptionRowPolicy, nodeCompanion.e())
        n5_2.b(descriptionRowUpdater, descriptionRowLocalMap, nodeCompanion.g())
        val descriptionRowSetKeyHash = nodeCompanion.b()
        if (descriptionRowUpdater.e() || descriptionRowUpdater.D() != descriptionRowKeyHash) {
            CompositeKeyHashUpdater.update(descriptionRowKeyHash, descriptionRowUpdater, descriptionRowKeyHash,
                descriptionRowSetKeyHash)
        }
        n5_2.b(descriptionRowUpdater, descriptionRowMaterialized, nodeCompanion.f())
        // An "awaiting payment" status is shown in the warning color
        val descriptionColor = if (description?.lowercase(Locale.ROOT) == "ожидает оплаты") warningColor else defaultColor
        val descriptionText = description ?: emptyText
        // The clickTest slot shifted left by 12 lands on 0xe000, the fifth-parameter slot. The
        // modifier slot is left 0 because the modifier is built here, and the text is end-aligned
        // with b() where the title uses f().
        infoCardLongDescriptionText(descriptionText, i2.g1_2.b(rowScope, modifierCompanion, 1.0f, false, 2, null),
            u5.j_2.h(textAlignCompanion.b()), descriptionColor, clickTest, composer, (dirty1 shl 12) and 0xe000, 0)
        // The first v() closes the description row and the second closes the outer row, matching
        // the two I() calls still open.
        composer.v()
        composer.v()
        if (m3.v_2.P()) {
            m3.v_2.X()
        }
    }
    val scope = composer.j() ?: return
    scope.a(ShowRowWayRestart(changed, changed1, defaultColor, secondaryColor, warningColor, modifier, iconTint, icon,
        title, description, clickTest, action, isClickable))
}

/**
 * The parameters and slot layout are identical to ShowRowWay. The difference is the layout: a
 * column inside an outer row, with the description row placed under the title row and indented.
 */
fun ShowColumnWay(
    changed: Int,
    changed1: Int,
    defaultColor: Long,
    secondaryColor: Long,
    warningColor: Long,
    parentComposer: m3.l_2,
    modifier: androidx.compose.ui.e_2,
    iconTint: androidx.compose.ui.graphics.d_2?,
    icon: String?,
    title: String?,
    description: String?,
    clickTest: (Any?) -> Unit,
    action: Click?,
    isClickable: Boolean,
) {
    val composer = parentComposer.g(816649657)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.V(icon)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (composer.V(title)) 32 else 16
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or if (composer.V(description)) 256 else 128
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (composer.V(action)) 2048 else 1024
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or if (composer.a(isClickable)) 16384 else 8192
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or if (composer.d(defaultColor)) 131072 else 65536
    }
    if ((0x380000 and changed) == 0) {
        dirty = dirty or if (composer.d(secondaryColor)) 1048576 else 524288
    }
    if ((0x1c00000 and changed) == 0) {
        dirty = dirty or if (composer.d(warningColor)) 8388608 else 4194304
    }
    if ((0xe000000 and changed) == 0) {
        dirty = dirty or if (composer.V(iconTint)) 67108864 else 33554432
    }
    if ((0x70000000 and changed) == 0) {
        dirty = dirty or if (composer.V(modifier)) 536870912 else 268435456
    }
    val dirty1: Int
    if ((changed1 and 0xe) == 0) {
        dirty1 = changed1 or (if (!composer.F(clickTest)) 2 else 4)
    } else {
        dirty1 = changed1
    }
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0xb) == 2 && composer.h()) {
        composer.M()
    } else {
        if (m3.v_2.P()) {
            m3.v_2.Y(816649657, dirty, dirty1,
                "sid.sdk.ui.base_components.elements.infocardlong.ShowColumnWay (InfoCardLongType1.kt:211)")
        }
        val paddedModifier = androidx.compose.foundation.layout.z_2.n(modifier, Dimens.cardPadding)
        val arrangement = i2.g_2.a
        val outerArrangement = arrangement.i()
        val alignmentCompanion = a4.e_2.a
        // The outer row uses alignmentCompanion.l() and flag 0, unlike the title rows, which use
        // i() and 54.
        val outerRowPolicy = i2.d1_2.b(outerArrangement, alignmentCompanion.l(), composer, 0)
        val outerRowKeyHash = m3.h_2.a(composer, 0)
        val outerRowLocalMap = composer.r()
        val outerRowMaterialized = androidx.compose.ui.c_2.f(composer, paddedModifier)
        val nodeCompanion = androidx.compose.ui.node.c_2.E0
        val outerRowFactory = nodeCompanion.a()
        if (composer.i() == null) {
            m3.h_2.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(outerRowFactory)
        } else {
            composer.s()
        }
        val outerRowUpdater = n5_2.a(composer)
        n5_2.b(outerRowUpdater, outerRowPolicy, nodeCompanion.e())
        n5_2.b(outerRowUpdater, outerRowLocalMap, nodeCompanion.g())
        val outerRowSetKeyHash = nodeCompanion.b()
        if (outerRowUpdater.e() || outerRowUpdater.D() != outerRowKeyHash) {
            CompositeKeyHashUpdater.update(outerRowKeyHash, outerRowUpdater, outerRowKeyHash, outerRowSetKeyHash)
        }
        n5_2.b(outerRowUpdater, outerRowMaterialized, nodeCompanion.f())
        val rowScope = i2.h1_2.a
        val columnModifier = androidx.compose.foundation.layout.q_2.a(i2.g1_2.b(rowScope, androidx.compose.ui.e_2.a_7, 1.0f, false, 2,
            null), i2.m0_2.Min)
        val minHeight = Dimens.minHeight
        // The column takes its weight-style modifier from the row scope plus q_2.a with
        // i2.m0_2.Min, then is sized by Dimens.minWidth and Dimens.minHeight.
        val sizedColumnModifier = androidx.compose.foundation.layout.e0_2.a(columnModifier, Dimens.minWidth, minHeight)
        // The column policy combines arrangement.e() with alignmentCompanion.k().
        val columnPolicy = i2.o_2.a(arrangement.e(), alignmentCompanion.k(), composer, 6)
        val columnKeyHash = m3.h_2.a(composer, 0)
        val columnLocalMap = composer.r()
        val columnMaterialized = androidx.compose.ui.c_2.f(composer, sizedColumnModifier)
        val columnFactory = nodeCompanion.a()
        if (composer.i() == null) {
            m3.h_2.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(columnFactory)
        } else {
            composer.s()
        }
        val columnUpdater = n5_2.a(composer)
        n5_2.b(columnUpdater, columnPolicy, nodeCompanion.e())
        n5_2.b(columnUpdater, columnLocalMap, nodeCompanion.g())
        val columnSetKeyHash = nodeCompanion.b()
        if (columnUpdater.e() || columnUpdater.D() != columnKeyHash) {
            CompositeKeyHashUpdater.update(columnKeyHash, columnUpdater, columnKeyHash, columnSetKeyHash)
        }
        n5_2.b(columnUpdater, columnMaterialized, nodeCompanion.f())
        val columnScope = i2.s_2.a
        val modifierCompanion = androidx.compose.ui.e_2.a_7
        val titleRowAlignment = alignmentCompanion.i()
        val titleRowPolicy = i2.d1_2.b(arrangement.i(), titleRowAlignment, composer, 54)
        val titleRowKeyHash = m3.h_2.a(composer, 0)
        val titleRowLocalMap = composer.r()
        val titleRowMaterialized = androidx.compose.ui.c_2.f(composer, modifierCompanion)
        val titleRowFactory = nodeCompanion.a()
        if (composer.i() == null) {
            m3.h_2.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(titleRowFactory)
        } else {
            composer.s()
        }
        val titleRowUpdater = n5_2.a(composer)
        n5_2.b(titleRowUpdater, titleRowPolicy, nodeCompanion.e())
        n5_2.b(titleRowUpdater, titleRowLocalMap, nodeCompanion.g())
        val titleRowSetKeyHash = nodeCompanion.b()
        if (titleRowUpdater.e() || titleRowUpdater.D() != titleRowKeyHash) {
            CompositeKeyHashUpdater.update(titleRowKeyHash, titleRowUpdater, titleRowKeyHash, titleRowSetKeyHash)
        }
        n5_2.b(titleRowUpdater, titleRowMaterialized, nodeCompanion.f())
        val iconSize = Dimens.iconSize
        // The icon, title and arrow block is built as in ShowRowWay, including the same bit
        // forwarding, but it is nested inside the column.
        ImageCacheHelper(icon, title, rowScope.c(androidx.compose.foundation.layout.e0_2.q(modifierCompanion, iconSize),
            alignmentCompanion.i()), null, null, null, null, null, null, null, null, 0.0f, iconTint, 0, composer,
            dirty and 0x7e, (dirty shr 18) and 0x380, 12280)
        i2.i1_2.a(androidx.compose.foundation.layout.e0_2.v(modifierCompanion, Dimens.iconTextSpacing), composer, 6)
        val titleText = title ?: ""
        val titleModifier = rowScope.c(rowScope.a(modifierCompanion, 1.0f, false), alignmentCompanion.i())
        val textAlignCompanion = u5.j_2.b
        val titleAlign = u5.j_2.h(textAlignCompanion.f())
        val secondaryColorBits = (dirty shr 9) and 0x1c00
        infoCardTitleText(titleText, titleModifier, titleAlign, secondaryColor, false, clickTest, composer,
            secondaryColorBits or ((dirty1 shl 15) and 0x70000), 16)
        val showArrow = action != null && isClickable
        val arrowSpacing = Dimens.arrowSpacing
        iconElement(rowScope, showArrow,
            androidx.compose.foundation.layout.z_2.r(modifierCompanion, arrowSpacing, 0.0f, 0.0f, 0.0f, 14, null),
            secondaryColor, 0.0f, composer, secondaryColorBits or 0x186, 8)
        composer.v()
        // The element sized with Dimens.arrowSpacing separates the title row from the description
        // row in the column.
        i2.i1_2.a(androidx.compose.foundation.layout.e0_2.v(modifierCompanion, arrowSpacing), composer, 6)
        // The description row modifier comes from the column scope via r_2.c, not from the row
        // scope as in ShowRowWay.
        val descriptionRowModifier = i2.r_2.c(columnScope, modifierCompanion, 1.0f, false, 2, null)
        val descriptionRowAlignment = alignmentCompanion.i()
        val descriptionRowPolicy = i2.d1_2.b(arrangement.f(), descriptionRowAlignment, composer, 54)
        val descriptionRowKeyHash = m3.h_2.a(composer, 0)
        val descriptionRowLocalMap = composer.r()
        val descriptionRowMaterialized = androidx.compose.ui.c_2.f(composer, descriptionRowModifier)
        val descriptionRowFactory = nodeCompanion.a()
        if (composer.i() == null) {
            m3.h_2.d()
        }
        composer.I()
        if (composer.e()) {
            composer.L(descriptionRowFactory)
        } else {
            composer.s()
        }
        val descriptionRowUpdater = n5_2.a(composer)
        n5_2.b(descriptionRowUpdater, descriptionRowPolicy, nodeCompanion.e())
        n5_2.b(descriptionRowUpdater, descriptionRowLocalMap, nodeCompanion.g())
        val descriptionRowSetKeyHash = nodeCompanion.b()
        if (descriptionRowUpdater.e() || descriptionRowUpdater.D() != descriptionRowKeyHash) {
            CompositeKeyHashUpdater.update(descriptionRowKeyHash, descriptionRowUpdater, descriptionRowKeyHash,
                descriptionRowSetKeyHash)
        }
        n5_2.b(descriptionRowUpdater, descriptionRowMaterialized, nodeCompanion.f())
        // Indents the description by the icon width plus the spacing
        i2.i1_2.a(androidx.compose.foundation.layout.e0_2.v(modifierCompanion, x5.h_2.n(iconSize + arrowSpacing)),
            composer, 6)
        // An "awaiting payment" status is shown in the warning color
        val descriptionColor = if (description?.lowercase(Locale.ROOT) == "ожидает оплаты") warningColor else defaultColor
        // Here the description is start-aligned like the title, and slot 1 is marked 6 by 0x30
        // because the plain modifierCompanion is passed.
        infoCardLongDescriptionText(description ?: "", modifierCompanion, u5.j_2.h(textAlignCompanion.f()),
            descriptionColor, clickTest, composer, ((dirty1 shl 12) and 0xe000) or 0x30, 0)
        // These three v() calls close, in order, the description row, the column and the outer
        // row, matching the three open I() calls.
        composer.v()
        composer.v()
        composer.v()
        if (m3.v_2.P()) {
            m3.v_2.X()
        }
    }
    // The restart object is created as in ShowRowWay, with the unchanged arguments and change
    // words.
    val scope = composer.j() ?: return
    scope.a(ShowColumnWayRestart(changed, changed1, defaultColor, secondaryColor, warningColor, modifier, iconTint,
        icon, title, description, clickTest, action, isClickable))
}
