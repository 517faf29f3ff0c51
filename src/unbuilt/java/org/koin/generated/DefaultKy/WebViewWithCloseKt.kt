/*
 * Composable web view screen built from one Box node that holds an AndroidView, a loading overlay
 * and a header, followed by an animated title area, a back handler and a disposable effect. The
 * URL from urlProvider keys a WebViewSavedState view model. Five remembered MutableStates (URL,
 * title, page content, back-disabled and loading flag) are shared between WebViewCreator, the
 * update lambda and the header callbacks, so the web view writes into the same states the UI
 * reads. A sixth remembered state holds the header height, which HeaderHeightLambda updates; it
 * sets the top offset of both the web view and the overlay. On exit, the function registers
 * WebViewWithCloseDetailLambda so that recomposition can replay it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import e.BackHandlerKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.unit.Dp
import z1.AnimatedVisibilityKt

/**
 * changedFlags uses a low force bit plus one 3-bit slot per parameter, starting at 0xe for
 * urlProvider, 0x70 for modifier, and so on up to 0xe000000 for onFinish. flags has one default
 * bit per parameter: 1 for urlProvider, 2 for modifier, 4 for onLoad, up to 0x100 for onFinish.
 * Callers must follow both layouts.
 */
@Suppress("UNCHECKED_CAST")
fun WebViewWithClose(
    urlProvider: () -> String,
    modifier: Modifier?,
    onLoad: (() -> Unit)?,
    onReload: (() -> Unit)?,
    onClose: (() -> Unit)?,
    onPageChange: ((String) -> Unit)?,
    onUrlChange: ((String) -> Unit)?,
    onError: (() -> Unit)?,
    onFinish: (() -> Unit)?,
    composer: Composer,
    changedFlags: Int,
    flags: Int
) {
    // This restart group must be closed by endRestartGroup on both the skip path and the full
    // path, which is why that call sits after the if/else.
    val composer1 = composer.startRestartGroup(950625080)

    // Collect which parameters changed since the last composition
    var dirty = if ((flags and 1) != 0) {
        // When urlProvider is marked as a default, its slot gets 6, which the skip test below
        // still counts as unchanged.
        changedFlags or 6
    } else if ((changedFlags and 0xe) == 0) {
        (if (composer1.changedInstance(urlProvider)) 4 else 2) or changedFlags
    } else {
        changedFlags
    }
    val modifierDefault = flags and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        // 0x30 puts 6 into the modifier slot, the same marking a defaulted urlProvider gets.
        dirty = dirty or 0x30
    } else if ((changedFlags and 0x70) == 0) {
        dirty = dirty or (if (composer1.changed(modifier)) 32 else 16)
    }
    var currentOnLoad = onLoad
    if ((changedFlags and 0x380) == 0) {
        // Each callback slot sits three bits higher than the previous one. A defaulted callback is
        // recorded as same (for example 128 for onLoad) without comparing it, because its real
        // value is chosen further down.
        dirty = dirty or (if ((flags and 4) == 0 && composer1.changedInstance(onLoad)) 256 else 128)
    }
    var currentOnReload = onReload
    if ((changedFlags and 0x1c00) == 0) {
        dirty = dirty or (if ((flags and 8) == 0 && composer1.changedInstance(onReload)) 2048 else 1024)
    }
    var currentOnClose = onClose
    if ((changedFlags and 0xe000) == 0) {
        dirty = dirty or (if ((flags and 0x10) == 0 && composer1.changedInstance(onClose)) 16384 else 8192)
    }
    var currentOnPageChange = onPageChange
    if ((changedFlags and 0x70000) == 0) {
        dirty = dirty or (if ((flags and 0x20) == 0 && composer1.changedInstance(onPageChange)) 131072 else 65536)
    }
    var currentOnUrlChange = onUrlChange
    if ((changedFlags and 0x380000) == 0) {
        dirty = dirty or (if ((flags and 0x40) == 0 && composer1.changedInstance(onUrlChange)) 1048576 else 524288)
    }
    var currentOnError = onError
    if ((changedFlags and 0x1c00000) == 0) {
        dirty = dirty or (if ((flags and 0x80) == 0 && composer1.changedInstance(onError)) 8388608 else 4194304)
    }
    var currentOnFinish = onFinish
    if ((changedFlags and 0xe000000) == 0) {
        dirty = dirty or (if ((flags and 0x100) == 0 && composer1.changedInstance(onFinish)) 67108864 else 33554432)
    }

    // 0xb6db6db keeps the force bit and two bits of each slot, and 38347922 is 0x2492492, which is
    // 2 in each of the nine slots. Skipping therefore happens only when no slot holds 4 (changed)
    // and the force bit is clear. A replay from the restart lambda sets that bit and so always
    // recomposes.
    if ((dirty and 0xb6db6db) == 38347922 && composer1.skipping) {
        composer1.skipToGroupEnd()
    } else {
        // The startDefaults/endDefaults bracket lets the runtime tell a first evaluation of
        // defaults from a replay.
        composer1.startDefaults()
        if ((changedFlags and 1) != 0 && !composer1.defaultsInvalid) {
            composer1.skipToGroupEnd()
            // On a replay the arguments are already resolved values, so only the dirty slots of
            // defaulted callbacks are cleared and no value is replaced.
            if ((flags and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
            if ((flags and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            if ((flags and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            if ((flags and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
            if ((flags and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            if ((flags and 0x80) != 0) {
                dirty = dirty and 0x1c00000.inv()
            }
            if ((flags and 0x100) != 0) {
                dirty = dirty and 0xe000000.inv()
            }
        } else {
            // Apply default values for parameters the caller left out
            if (modifierDefault != 0) {
                // If the caller omits the modifier, Modifier.Companion is used.
                currentModifier = Modifier.Companion
            }
            if ((flags and 4) != 0) {
                dirty = dirty and 0x380.inv()
                // Example: flags containing 4 clears the onLoad slot (0x380) and swaps in the
                // shared empty action, so later code can call currentOnLoad without a null check.
                currentOnLoad = DefaultCallbacks.emptyAction
            }
            if ((flags and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
                currentOnReload = DefaultCallbacks.emptyAction
            }
            if ((flags and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
                currentOnClose = DefaultCallbacks.emptyAction
            }
            if ((flags and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
                // The page-change and URL-change callbacks take a String, so they default to
                // emptyConsumer rather than emptyAction.
                currentOnPageChange = DefaultCallbacks.emptyConsumer
            }
            if ((flags and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
                currentOnUrlChange = DefaultCallbacks.emptyConsumer
            }
            if ((flags and 0x80) != 0) {
                dirty = dirty and 0x1c00000.inv()
                currentOnError = DefaultCallbacks.emptyAction
            }
            if ((flags and 0x100) != 0) {
                dirty = dirty and 0xe000000.inv()
                currentOnFinish = DefaultCallbacks.emptyAction
            }
        }
        composer1.endDefaults()

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                950625080,
                dirty,
                -1,
                "sid.sdk.ui.base_components.android.WebViewWithClose (WebViewWithClose.kt:61)"
            )
        }

        // The provider is also called again below to seed the URL state on first composition, so
        // it runs twice on that pass.
        val url = urlProvider()

        // This group wraps the view model lookup and its remembered slot, keeping them apart from
        // the states that follow.
        composer1.startReplaceableGroup(455554759)

        // Composing without a ViewModelStoreOwner fails here with IllegalStateException.
        val owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer1, LocalViewModelStoreOwner.c)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        val v1 = composer1.changed(url) or composer1.changed(null)

        var composeContext = composer1.rememberedValue()
        // When url differs from the previous composition, the view model is looked up again with
        // the new url; otherwise the remembered instance is reused.
        if (v1 || composeContext == Composer.Empty) {
            composeContext = ViewModelKt.viewModel(
                owner,
                WebViewSavedState::class,
                url,
                null,
                2,
                null,
                composer1
            )
            composer1.updateRememberedValue(composeContext)
        }

        val savedStateComposeContext = composeContext
        val value = savedStateComposeContext as ViewModel
        composer1.endReplaceableGroup()

        val state = value as WebViewSavedState

        // The remembered slots below are read by position, so they must stay in this order and
        // unconditional; otherwise each state would receive another one's value.
        var onBackString = composer1.rememberedValue()
        if (onBackString == Composer.Empty) {
            // Created only on first composition, so later URL changes do not reset this state.
            onBackString = SnapshotStateKt.i(urlProvider(), null, 2, null)
            composer1.updateRememberedValue(onBackString)
        }

        val urlHolderState = onBackString as MutableState<*>

        var titleEmpty = composer1.rememberedValue()
        if (titleEmpty == Composer.Empty) {
            // The title starts empty, and the animated title area appears only after something
            // writes a non-blank title.
            titleEmpty = SnapshotStateKt.i("", null, 2, null)
            composer1.updateRememberedValue(titleEmpty)
        }

        val titleEmptyState = titleEmpty as MutableState<*>

        var pageContent = composer1.rememberedValue()
        if (pageContent == Composer.Empty) {
            pageContent = SnapshotStateKt.i(null, null, 2, null)
            composer1.updateRememberedValue(pageContent)
        }

        val pageContentState = pageContent as MutableState<*>

        var backDisabled = composer1.rememberedValue()
        if (backDisabled == Composer.Empty) {
            // Back navigation starts enabled. The state goes to the update lambda and the
            // navigate-back action.
            backDisabled = SnapshotStateKt.i(false, null, 2, null)
            composer1.updateRememberedValue(backDisabled)
        }

        val backDisabledState = backDisabled as MutableState<*>

        var onContent = composer1.rememberedValue()
        if (onContent == Composer.Empty) {
            // True when the saved state holds no web view yet (the first open), and false when a
            // previous web view exists, so the overlay flag starts from that.
            onContent = SnapshotStateKt.i(state.webView == null, null, 2, null)
            composer1.updateRememberedValue(onContent)
        }

        val onContentState = onContent as MutableState<*>

        // Box layout node holding the web view, the loading overlay and the header
        val column = SizeKt.f(currentModifier, 0.0f, 1, null)

        // The measure policy for the Box is written into the node through SetMeasurePolicy.
        val columnComposer = BoxKt.i(Alignment.Companion.o(), false)

        val row2Composer = ComposablesKt.getCurrentCompositeKeyHash(composer1, 0)
        val k = composer1.currentCompositionLocalMap
        val l = ComposedModifierKt.materializeModifier(composer1, column)

        val columnComposerComposer = ComposeUiNode.Companion

        val row4Composer = columnComposerComposer.Constructor

        // Creating or updating a UI node needs an applier, so a missing one aborts here.
        if (composer1.applier == null) {
            ComposablesKt.invalidApplier()
        }

        composer1.startReusableNode()

        // On first insertion a new node is built with the ComposeUiNode constructor; on
        // recomposition the existing node is reused.
        if (composer1.inserting) {
            composer1.createNode(row4Composer)
        } else {
            composer1.useNode()
        }

        val row6Composer = Updater.a(composer1)
        Updater.b(row6Composer, columnComposer, columnComposerComposer.SetMeasurePolicy)
        Updater.b(row6Composer, k, columnComposerComposer.SetResolvedCompositionLocals)
        val setCompositeKeyHash = columnComposerComposer.SetCompositeKeyHash
        // The composite key hash is written only when the node is new or the stored hash differs,
        // which avoids redundant updates.
        if (row6Composer.inserting || row6Composer.rememberedValue() != row2Composer) {
            ComposeNodeHelper.reconcile(row2Composer, row6Composer, row2Composer, setCompositeKeyHash)
        }
        Updater.b(row6Composer, l, columnComposerComposer.SetModifier)

        val container2Composer = BoxScopeInstance.INSTANCE

        var containerComposer2 = composer1.rememberedValue()
        if (containerComposer2 == Composer.Empty) {
            // Header height, starting at DimensionConstants.d0; HeaderHeightLambda writes the
            // measured value into it.
            containerComposer2 = SnapshotStateKt.i(Dp(DimensionConstants.d0), null, 2, null)
            composer1.updateRememberedValue(containerComposer2)
        }

        val contentHeight2Composer = containerComposer2 as MutableState<*>

        // Reading the state's value here makes a header height change recompose this function and
        // move the web view.
        val margin2Composer = PaddingKt.r(
            Modifier.Companion,
            0.0f,
            (contentHeight2Composer.value as Dp).value,
            0.0f,
            0.0f,
            13,
            null
        )

        // WebViewCreator receives every callback and shared state, so the view it builds can
        // report pages, titles and errors back to the UI. WebViewLoadingLambda updates the view
        // from the saved state, URL and back-disabled flag.
        AndroidView_androidKt.AndroidView(
            WebViewCreator(
                container2Composer, currentOnClose, currentOnUrlChange, currentOnPageChange, currentOnError,
                currentOnFinish, state, pageContentState, onContentState, backDisabledState, titleEmptyState,
                urlHolderState, currentOnReload, currentOnLoad
            ),
            margin2Composer,
            WebViewLoadingLambda(state, urlHolderState, backDisabledState),
            composer1,
            0,
            0
        )

        // The overlay takes the loading flag and the same header offset. Mask 12 marks the two 0L
        // colour arguments as defaults.
        WebViewLoadingOverlay(
            onContentState.value as Boolean,
            PaddingKt.r(
                Modifier.Companion,
                0.0f,
                (contentHeight2Composer.value as Dp).value,
                0.0f,
                0.0f,
                13,
                null
            ),
            0L,
            0L,
            composer1,
            0,
            12
        )

        // Each header callback is remembered and rebuilt only when a state it captures changes, so
        // the header receives stable instances.
        val z2 = composer1.changed(backDisabledState)
        var navigateBack = composer1.rememberedValue()
        if (z2 || navigateBack == Composer.Empty) {
            navigateBack = WebViewNavigateBackAction(backDisabledState)
            composer1.updateRememberedValue(navigateBack)
        }
        val imageAndTitle = navigateBack as () -> Unit

        val z3 = composer1.changed(pageContentState) or composer1.changed(currentOnReload)
        var linkHandler = composer1.rememberedValue()
        if (z3 || linkHandler == Composer.Empty) {
            linkHandler = WebViewLinkHandler(currentOnReload, pageContentState)
            composer1.updateRememberedValue(linkHandler)
        }
        val image2 = linkHandler as () -> Unit

        val z4 = composer1.changed(contentHeight2Composer)
        var heightUpdater = composer1.rememberedValue()
        if (z4 || heightUpdater == Composer.Empty) {
            heightUpdater = HeaderHeightLambda(contentHeight2Composer)
            composer1.updateRememberedValue(heightUpdater)
        }
        val image4 = heightUpdater as (String) -> Unit

        // The mask (dirty and 0x1c00) or 0x30 forwards onReload's change slot as is, since
        // onReload is the fourth argument in both calls. It also marks the Modifier.Companion
        // argument's slot with 6.
        WebViewHeaderWithBackAndClose(
            imageAndTitle,
            Modifier.Companion,
            image2,
            currentOnReload,
            image4,
            composer1,
            (dirty and 0x1c00) or 0x30,
            0
        )
        // This closes the Box node, so the title area and back handler below are not children of
        // the Box.
        composer1.endNode()

        // A title made only of whitespace keeps the title area hidden.
        val shouldRender = !(titleEmptyState.value as String).isBlank()
        val current1 = ComposeTitles.enterTransition
        val current2 = ComposeTitles.exitTransition
        // The title content captures dirty along with the title state, modifier, onLoad and
        // onFinish.
        val wrapped = ComposableLambdaKt.composableLambda(
            composer1,
            -867374752,
            true,
            WebViewTitleContent(titleEmptyState, currentModifier, currentOnLoad, currentOnFinish, dirty)
        )

        // 196608 is 6 shifted into the sixth argument's slot (the content lambda), and 18 sets
        // default bits 1 and 4 for the two null arguments.
        AnimatedVisibilityKt.AnimatedVisibility(
            shouldRender,
            null,
            current1,
            current2,
            null,
            wrapped as Function3<*, *, *, *>,
            composer1,
            196608,
            18
        )

        // The back handler lambda is rebuilt only when the page content state or onReload changes.
        val z5 = composer1.changed(pageContentState) or composer1.changed(currentOnReload)
        var node1 = composer1.rememberedValue()
        if (z5 || node1 == Composer.Empty) {
            node1 = WebViewBackHandler(currentOnReload, pageContentState)
            composer1.updateRememberedValue(node1)
        }

        // Mask 1 marks the first argument as defaulted, following the same scheme this function
        // uses for its own flags.
        BackHandlerKt.BackHandler(
            false,
            node1 as () -> Unit,
            composer1,
            0,
            1
        )

        // With Unit as the key, the effect is created once when this composable enters the
        // composition and disposed when it leaves. The 6 marks that key's slot.
        EffectsKt.DisposableEffect(
            Unit,
            WebViewFactoryLambda(state, pageContentState),
            composer1,
            6
        )

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }

    val currentTitle = composer1.endRestartGroup()

    // A null result means no scope needs a restart callback, so nothing is registered.
    if (currentTitle == null) {
        return
    }

    // The resolved arguments are stored so that a replay reuses them rather than the caller's
    // originals.
    currentTitle.updateScope(
        WebViewWithCloseDetailLambda(
            urlProvider, currentModifier, currentOnLoad, currentOnReload, currentOnClose, currentOnPageChange,
            currentOnUrlChange, currentOnError, currentOnFinish, changedFlags, flags
        )
    )
}
