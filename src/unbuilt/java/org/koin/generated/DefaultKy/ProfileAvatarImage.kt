/*
 * Composes a square, clipped profile avatar: a background box, then either a default icon, a text
 * fallback or nothing, and under that an asynchronously loaded image. It follows Compose's
 * generated call shape: the change bits for each argument are packed into dirty and dirty1,
 * defaults are filled in between startDefaults and endDefaults, and a restart scope replays the
 * call through RenderTextBlock. A remembered isImageLoaded state is shared between the branch that
 * picks the fallback and the ImageLoadedCallback given to AsyncImageWithCache. Once that state is
 * true, the fallback branches are no longer taken.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Alignment
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.node.ComposeUiNode
import c2.IconKt
import androidx.compose.ui.draw.ClipKt
import e5.PainterResourcesKt
import h4.Color2
import h4.ColorUtils
import m3.Composables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import sid.sdk.auth.R
import x4.ContentScale

/**
 * Bits of default mark the parameters the caller left out, in declaration order, from 0x1 for
 * imageUrl up to 0x800 for fallbackText. changed packs a 3-bit slot for each of the first ten
 * parameters, above a low bit, and changed1 holds the slots for tintColor and fallbackText.
 */
fun renderProfileAvatar(
    imageUrl: String,
    modifier: Modifier?,
    imageSize: Float,
    contentDescription: String?,
    padding: Float,
    placeholder: ContentScale?,
    alpha: Float,
    colorFilter: ColorFilter?,
    fallbackColor: Long,
    borderColor: Color2?,
    tintColor: Color2?,
    fallbackText: String?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    default: Int,
) {
    // Opens the restart group that endRestartGroup closes at the end; the same key is used in the
    // trace call.
    val composer = composer.startRestartGroup(-424037392)
    // Collect which arguments changed since the last composition.
    var dirty: Int
    // Every slot is filled the same way. A defaulted parameter gets the full slot (6 here). An
    // undecided slot asks composer.changed and writes 4 if the value changed or 2 if not. A slot
    // the caller already set is kept as it is.
    if ((default and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.changed(imageUrl)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefault = default and 2
    var modifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    val imageSizeDefault = default and 4
    var imageSize = imageSize
    // Slot i sits at shift 1 + 3*i. For imageSize (i = 2) the mask is therefore 0x380, changed is
    // 256 (2 shl 7) and unchanged is 128 (1 shl 7).
    if (imageSizeDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.changed(imageSize)) 256 else 128)
    }
    val contentDescriptionDefault = default and 8
    var contentDescription = contentDescription
    if (contentDescriptionDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.changed(contentDescription)) 2048 else 1024)
    }
    val paddingDefault = default and 0x10
    var padding = padding
    if (paddingDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composer.changed(padding)) 16384 else 8192)
    }
    val placeholderDefault = default and 0x20
    var placeholder = placeholder
    if (placeholderDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composer.changed(placeholder)) 131072 else 65536)
    }
    val alphaDefault = default and 0x40
    var alpha = alpha
    if (alphaDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composer.changed(alpha)) 1048576 else 524288)
    }
    val colorFilterDefault = default and 0x80
    var colorFilter = colorFilter
    if (colorFilterDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (composer.changed(colorFilter)) 8388608 else 4194304)
    }
    var fallbackColor = fallbackColor
    // fallbackColor has no early default branch. When bit 0x100 is set, composer.changed is not
    // called and the slot is written as unchanged; the slot is cleared later, once the default is
    // resolved.
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if ((default and 0x100) == 0 && composer.changed(fallbackColor)) 67108864 else 33554432)
    }
    val borderColorDefault = default and 0x200
    var borderColor = borderColor
    if (borderColorDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (composer.changed(borderColor)) 536870912 else 268435456)
    }
    val tintColorDefault = default and 0x400
    var tintColor = tintColor
    // The first word has room for ten slots, so tintColor and fallbackText start over in dirty1,
    // at shifts 1 and 4.
    var dirty1: Int
    if (tintColorDefault != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        dirty1 = changed1 or (if (composer.changed(tintColor)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    val fallbackTextDefault = default and 0x800
    var fallbackText = fallbackText
    if (fallbackTextDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (composer.changed(fallbackText)) 32 else 16)
    }
    // Skip the whole body when nothing changed.
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b) == 18 && composer.getSkipping()) {
        // Reached only when every checked slot holds the unchanged pattern and the composer allows
        // skipping. For dirty1, 18 is 2 for tintColor plus 16 for fallbackText.
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        // When the low bit of changed is set and the defaults are still valid, the defaults from
        // the earlier composition stand. Only the fallbackColor slot is cleared, because its
        // default is read during composition.
        if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd()
            if ((default and 0x100) != 0) {
                dirty = dirty and 0xf1ffffff.toInt()
            }
        } else {
            // Fills in each omitted parameter: nullable ones become null, alpha becomes 1.0f, and
            // the others take a token or companion value.
            if (modifierDefault != 0) {
                modifier = Modifier.Companion
            }
            if (imageSizeDefault != 0) {
                imageSize = ProfileAvatarTokens.defaultSize
            }
            if (contentDescriptionDefault != 0) {
                contentDescription = null
            }
            if (paddingDefault != 0) {
                padding = ProfileAvatarTokens.defaultPadding
            }
            if (placeholderDefault != 0) {
                placeholder = ContentScale.Companion.getDefault()
            }
            if (alphaDefault != 0) {
                alpha = 1.0f
            }
            if (colorFilterDefault != 0) {
                colorFilter = null
            }
            if ((default and 0x100) != 0) {
                // The default colour is read through AvatarColors during composition, so slot bits
                // 25-27 are cleared with 0xf1ffffff rather than left marked as unchanged.
                fallbackColor = AvatarColors.currentAvatarBg(Color2.Companion)
                dirty = dirty and 0xf1ffffff.toInt()
            }
            if (borderColorDefault != 0) {
                borderColor = null
            }
            if (tintColorDefault != 0) {
                tintColor = null
            }
            if (fallbackTextDefault != 0) {
                fallbackText = null
            }
        }
        composer.endDefaults()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -424037392,
                dirty,
                dirty1,
                "sid.sdk.ui.base_components.image.ProfileImageEcom (ProfileImageEcom.kt:69)"
            )
        }

        // A Boolean state that starts false is created once and kept across recompositions. It
        // decides whether a fallback is shown, and it is also handed to the load callback below.
        var rememberedState = composer.rememberedValue()
        if (rememberedState === Composer.Companion.getEmpty()) {
            rememberedState = SnapshotStateKt.mutableStateOf(false, null, 2, null)
            composer.updateRememberedValue(rememberedState)
        }
        val isImageLoaded = rememberedState as MutableState<Boolean>
        // The caller's modifier goes through SizeKt.v and SizeKt.i with imageSize and is then
        // clipped to a rounded shape, so padding acts as the corner size.
        val chainedModifier: Modifier = ClipKt.clip(
            SizeKt.i(SizeKt.v(modifier, imageSize), imageSize),
            RoundedCornerShapeKt.RoundedCornerShape(padding)
        )

        val alignment = Alignment.Companion
        val measurePolicy = BoxKt.i(alignment.getTopStart(), false)
        val compositeKeyHash = Composables.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap = composer.getCurrentCompositionLocalScope()
        val modifierMaterialized = ComposedModifierKt.f(composer, chainedModifier)
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.getConstructor()
        // Emits the container node: the applier check runs first, then a new node is created on
        // first insertion, or the existing node is reused.
        if (composer.getApplier() == null) {
            Composables.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.getInserting()) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val composeNodeUpdater = Updater.of(composer)
        Updater.set(composeNodeUpdater, measurePolicy, nodeCompanion.getSetMeasurePolicy())
        Updater.set(
            composeNodeUpdater,
            currentCompositionLocalMap,
            nodeCompanion.getSetResolvedCompositionLocals()
        )
        val setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash()
        // The key hash is written only when inserting or when the remembered value differs, so it
        // is not set again on every recomposition.
        if (composeNodeUpdater.getInserting() || composeNodeUpdater.rememberedValue() != compositeKeyHash) {
            ComposeNodeUpdater.setCompositeKeyHash(
                compositeKeyHash,
                composeNodeUpdater,
                compositeKeyHash,
                setCompositeKeyHash
            )
        }
        Updater.set(composeNodeUpdater, modifierMaterialized, nodeCompanion.getSetModifier())

        val boxScope = BoxScopeInstance.INSTANCE

        // borderColor is used when given. Otherwise fallbackColor is copied with 0.2f as the first
        // argument, and mask 14 (bits 1-3) leaves the other three arguments at their defaults.
        val foregroundColor: Long = borderColor?.unbox() ?: Color2.copy(fallbackColor, 0.2f, 0.0f, 0.0f, 0.0f, 14, null)
        val companionModifier = Modifier.Companion
        val childModifier: Modifier = SizeKt.d(SizeKt.h(companionModifier, 0.0f, 1, null), 0.0f, 1, null)
        // The background colour lookup runs in its own group, and tracing starts only when
        // startTraceableGroup returns true.
        if (ComposeFlagChecker.startTraceableGroup(Color2.Companion, "<this>", composer, -1170623690)) {
            ComposerKt.traceEventStart(
                -1170623690,
                8,
                -1,
                "sid.sdk.ui.design_system.<get-UserInfoAvatarBackground> (Colors.kt:92)"
            )
        }
        // Picks one of two fixed colour constants, depending on whether the system is in dark
        // theme.
        val avatarBackground = ColorUtils.color(if (SystemTheme.isSystemInDarkTheme(composer)) 4281545523L else 4294967295L)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        composer.endReplaceableGroup()
        // An empty Box whose modifier is childModifier passed through BackgroundKt.d twice, first
        // with avatarBackground and then with foregroundColor. It is emitted before the fallback
        // and the image.
        BoxKt.Box(
            BackgroundKt.d(BackgroundKt.d(childModifier, avatarBackground, null, 2, null), foregroundColor, null, 2, null),
            composer,
            0
        )
        // Each branch opens a replaceable group with its own key, so Compose can tell which branch
        // ran. The loaded case opens an empty group so the group structure stays parallel.
        if (fallbackText == null && !isImageLoaded.getValue()) {
            // No image and no text: show the default avatar icon.
            composer.startReplaceableGroup(-2066099082)
            val painter = PainterResourcesKt.painterResource(R.drawable.ic_sid_user_avatar, composer, 0)
            // tintColor sets the icon tint when given; otherwise fallbackColor is used, the same
            // choice the text colour makes below.
            val tint = ColorFilter.Companion.b(ColorFilter.Companion, tintColor?.unbox() ?: fallbackColor, 0, 2, null)
            IconKt.Icon(
                painter,
                null,
                boxScope.align(SizeKt.q(companionModifier, ProfileAvatarTokens.iconSize), alignment.getCenter()),
                null,
                null,
                0.0f,
                tint,
                composer,
                56,
                56
            )
            composer.endReplaceableGroup()
        } else if (fallbackText != null && !isImageLoaded.getValue()) {
            composer.startReplaceableGroup(-2066098720)
            val textColor: Long = tintColor?.unbox() ?: fallbackColor
            val bgColor: Long = if (ThemeChecker.isDarkTheme(composer)) {
                ProfileAvatarTokens.darkTextBackground
            } else {
                ProfileAvatarTokens.lightTextBackground
            }
            // dirty1 shr 3 and 0xe moves fallbackText's slot from bits 4-6 into the callee's first
            // slot; for example, 32 (changed) becomes 4.
            TextCollectionKt.profileImageEcomText(
                fallbackText,
                boxScope.align(companionModifier, alignment.getCenter()),
                textColor,
                bgColor,
                composer,
                dirty1 shr 3 and 0xe,
                0
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-2066098475)
            composer.endReplaceableGroup()
        }
        // The image is sized from Modifier.Companion with imageSize only, so the caller's modifier
        // affects only the outer box.
        val asyncModifier: Modifier = SizeKt.i(SizeKt.v(companionModifier, imageSize), imageSize)
        // The callback is rebuilt only when the state object changes or nothing is remembered yet,
        // so the image call gets the same listener across recompositions.
        val stateChanged = composer.changed(isImageLoaded)
        var rememberedImageLoadedListener = composer.rememberedValue()
        if (stateChanged || rememberedImageLoadedListener === Composer.Companion.getEmpty()) {
            rememberedImageLoadedListener = ImageLoadedCallback(isImageLoaded)
            composer.updateRememberedValue(rememberedImageLoadedListener)
        }

        // The flags are remapped to the callee's slots. imageUrl stays at bits 1-3, and
        // contentDescription moves from bits 10-12 to bits 4-6. In the second word, shr 15 with
        // 0x3fe carries placeholder, alpha and colorFilter from bits 16-24 down to bits 1-9.
        ImageCacheHelper.AsyncImageWithCache(
            imageUrl,
            contentDescription,
            asyncModifier,
            null,
            null,
            null,
            null,
            rememberedImageLoadedListener as Function1<Any?, Unit>,
            null,
            null,
            placeholder,
            alpha,
            colorFilter,
            0,
            composer,
            (dirty and 0xe) or (dirty shr 6 and 0x70),
            dirty shr 15 and 0x3fe,
            9080
        )

        // Closes the node opened by startReusableNode.
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    // When a scope is returned, RenderTextBlock is registered to replay this call. It gets the
    // resolved values, because the default branches reassigned the parameter variables.
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup == null) return
    endRestartGroup.updateScope(
        RenderTextBlock(
            imageUrl,
            modifier,
            imageSize,
            contentDescription,
            padding,
            placeholder,
            alpha,
            colorFilter,
            fallbackColor,
            borderColor,
            tintColor,
            fallbackText,
            changed,
            changed1,
            default
        )
    )
}
