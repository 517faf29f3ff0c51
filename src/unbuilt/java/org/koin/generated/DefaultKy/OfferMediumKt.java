/*
 * Renders a medium offer card with Compose. OfferMedium gets an ElkViewModel keyed by the offer's
 * hash code and starts a load effect. From the view model's state it then shows a loading
 * placeholder, the card content or nothing. ShowContent keeps the card side (FRONT or REVERSE) in
 * remembered state, resets it whenever the offer data changes, and passes two composable lambdas
 * to OfferScaffold.Layout. ShowFrontSide, ShowBackSide and ShowHideSide each resolve texts and
 * colors with fallbacks and draw them inside ButtonComposable.Button. Every function records
 * argument changes in a $dirty bit mask so that an unchanged call can be skipped, and at its end
 * registers a restart lambda that carries the same arguments.
 */
package org.koin.generated.DefaultKy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import androidx.compose.foundation.layout.e0_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import sid.sdk.ui.models.root.ELKData;

public abstract class OfferMediumKt {

    /**
     * Follows the Compose calling convention: $changed carries the caller's per-argument change
     * bits and $default marks omitted arguments (1 offer, 2 hideDelay, 4 modifier, 8 onClick, 16
     * onHide, 32 notifyButtonClick, 64 hideOnClick).
     */
    public static final void OfferMedium(ELKOfferMedium offer, long hideDelay, Modifier modifier, Function2 onClick, Function0 onHide, Function1 notifyButtonClick, boolean hideOnClick, Composer composer, int $changed, int $default) {
        // Every path must close this restart group with endRestartGroup, which happens once after
        // the skip-or-compose branch.
        Composer $composer = composer.startRestartGroup(-1496528964);
        int $dirty;
        // Each argument owns three bits of $dirty, starting at bit 1: offer has mask 14, hideDelay
        // 112, modifier 896, and each later mask is eight times the one before. Within a slot, 4
        // means changed and 2 unchanged; an omitted argument gets 6.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            // The composer is asked only when the caller left this slot empty (no bits under mask
            // 14); otherwise the caller's bits are kept as given.
            $dirty = ($composer.changed(offer) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer.changed(hideDelay) ? 32 : 16;
        }
        Modifier modifier2 = modifier;
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer.changed(modifier) ? 256 : 128;
        }
        Function2 onClick2 = onClick;
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            // Lambdas are compared with changedInstance, by instance, while data arguments go
            // through changed.
            $dirty |= $composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if ((57344 & $changed) == 0) {
            $dirty |= $composer.changedInstance(onHide) ? 16384 : 8192;
        }
        Function1 notifyButtonClick2 = notifyButtonClick;
        if (($default & 32) != 0) {
            $dirty |= 196608;
        } else if (($changed & 458752) == 0) {
            $dirty |= $composer.changedInstance(notifyButtonClick) ? 131072 : 65536;
        }
        if (($default & 64) != 0) {
            $dirty |= 1572864;
        } else if (($changed & 3670016) == 0) {
            $dirty |= $composer.changed(hideOnClick) ? 1048576 : 524288;
        }
        // The body is skipped only when bit 0 is clear and every slot has its 2 bit set and its
        // 4-times-higher bit clear. 599186 = 2+16+128+1024+8192+65536+524288 is one unchanged
        // marker per slot for all seven slots, and the mask 2995931 equals 599186*5+1.
        if (($dirty & 2995931) == 599186 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Substitutes are applied only when composing: an omitted modifier becomes
            // Modifier.Companion and omitted lambdas become null. onHide and hideOnClick get no
            // substitute here, so their passed values are used as they are.
            if (($default & 4) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (($default & 8) != 0) {
                onClick2 = null;
            }
            if (($default & 32) != 0) {
                notifyButtonClick2 = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1496528964, $dirty, -1, "sid.sdk.ui.base_components.elements.OfferMedium (OfferMedium.kt:106)");
            }
            // This string keys both the view model and the visibility state. Offers with equal
            // hash codes therefore share them, and a new hash code gives a new pair.
            String key = String.valueOf(offer.hashCode());
            $composer.startReplaceableGroup(455554759);
            // A ViewModelStoreOwner must be present in the composition; without one the call
            // throws IllegalStateException before anything is drawn.
            ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer, LocalViewModelStoreOwner.$stable);
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // The remembered holder is rebuilt when the key string changes, or on first
            // composition while the slot is still empty.
            boolean changed = $composer.changed(key) | $composer.changed(null);
            Object it = $composer.rememberedValue();
            if (changed || it == Composer.Companion.getEmpty()) {
                // The factory's result is kept as a MutableState, and its value is the ViewModel
                // read below.
                it = InfoCardViewModelFactory.create(viewModelStoreOwner, Reflection.getOrCreateKotlinClass(ElkViewModel.class), key, null, 2, null, $composer);
                $composer.updateRememberedValue(it);
            }
            ViewModel viewModel = (ViewModel) ((MutableState) it).getValue();
            $composer.endReplaceableGroup();
            ElkViewModel elkViewModel = (ElkViewModel) viewModel;
            // visibilityState is read as Compose state, so each new value recomposes this
            // function.
            State state = ElkStateFlowKt.rememberState(elkViewModel.visibilityState, String.valueOf(offer.hashCode()), $composer, 8, 0);
            // Because it is keyed on the view model, the load effect runs once per view model
            // instance and restarts only when a different instance is returned.
            EffectsKt.LaunchedEffect(elkViewModel, new LoadOfferEffect(elkViewModel, offer, null), $composer, 72);
            ELKData elkDataValue = ((ELKState) state.getValue()).elkData;
            // State data is used only when it is an ELKOfferMedium; any other type or null falls
            // back to the offer argument.
            ELKOfferMedium offerData = (ELKOfferMedium) (!(elkDataValue instanceof ELKOfferMedium) ? null : elkDataValue);
            if (offerData == null) {
                offerData = offer;
            }
            // Exactly one of these three flags is true. An unfilled offer is loading or blank
            // depending on isLoading, and a filled offer is shown whatever isLoading says.
            // Example: isLoading true with isFill false selects the placeholder.
            boolean isLoading = ((ELKState) state.getValue()).isLoading && !offerData.isFill();
            boolean isBlank = !((ELKState) state.getValue()).isLoading && !offerData.isFill();
            boolean isFilled = offerData.isFill();
            // The property holder is recreated whenever the state's property changes, so the
            // placeholder style follows it.
            boolean invalid$iv = $composer.changed(((ELKState) state.getValue()).property);
            Object it2 = $composer.rememberedValue();
            if (invalid$iv || it2 == Composer.Companion.getEmpty()) {
                it2 = SnapshotStateKt.mutableStateOf$default(((ELKState) state.getValue()).property, null, 2, null);
                $composer.updateRememberedValue(it2);
            }
            State propertyState = (MutableState) it2;
            // isBackSide starts false and goes back to false each time offerData changes; it is
            // handed to HideAndNotifyAction below.
            boolean invalid$iv2 = $composer.changed(offerData);
            Object it3 = $composer.rememberedValue();
            if (invalid$iv2 || it3 == Composer.Companion.getEmpty()) {
                it3 = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                $composer.updateRememberedValue(it3);
            }
            MutableState isBackSide = (MutableState) it3;
            // While isBackSide is true and hideOnClick is false, every composition dispatches a
            // HideDelayData with zero delay for the current offerData.
            if ((Boolean) isBackSide.getValue() && !hideOnClick) {
                elkViewModel.dispatchElkEvent(new HideDelayData(offerData, 0L));
            }
            if (isLoading) {
                $composer.startReplaceableGroup(1085572783);
                // ($dirty >> 6) & 14 moves the modifier's change bits from this function's third
                // slot (896) into the first slot (14) of this call.
                LoadingPlaceholderKt.LoadingPlaceholder(($dirty >> 6) & 14, 0, PlaceholderStyles.fromProperty((ElkProperty) propertyState.getValue(), $composer), $composer, modifier2);
                $composer.endReplaceableGroup();
            } else if (isFilled) {
                $composer.startReplaceableGroup(1085572917);
                // Known change bits are forwarded by moving slots: modifier 896 >> 3 = 112,
                // hideOnClick 3670016 >> 12 = 896, onClick stays at 7168 and notifyButtonClick at
                // 458752. The offerData slot is left empty because offerData can differ from
                // offer, so ShowContent compares it itself.
                ShowContent(offerData, modifier2, hideOnClick, onClick2, new ShowStateReducer(elkViewModel), notifyButtonClick2, new HideAndNotifyAction(elkViewModel, offerData, hideDelay, onHide, isBackSide), new EmitDelayedEventLambda(elkViewModel, offerData), $composer, (($dirty >> 3) & 112) | (($dirty >> 12) & 896) | ($dirty & 7168) | ($dirty & 458752), 0);
                $composer.endReplaceableGroup();
            } else if (isBlank) {
                // A blank offer emits an empty group and draws nothing; the distinct group keys
                // keep each branch's slots apart.
                $composer.startReplaceableGroup(1085573623);
                $composer.endReplaceableGroup();
            } else {
                $composer.startReplaceableGroup(1085573630);
                $composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        // endRestartGroup returns null when no restart scope is needed, and then no restart lambda
        // is registered.
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda runs this function again with the same arguments and flags.
        endRestartGroup.updateScope(new ComposeContentWrapper(offer, hideDelay, modifier2, onClick2, onHide, notifyButtonClick2, hideOnClick, $changed, $default));
    }

    /**
     * Shows a filled offer on a card whose side, FRONT or REVERSE, is kept in remembered state.
     * Default bits cover modifier (2), hideOnClick (4), onClick (8), reduceUpdate (16) and
     * notifyButtonClick (32); offerData, hideAndNotify and emitDelayed get no substitute.
     */
    public static final void ShowContent(ELKOfferMedium offerData, Modifier modifier, boolean hideOnClick, Function2 onClick, Function1 reduceUpdate, Function1 notifyButtonClick, Function0 hideAndNotify, Function0 emitDelayed, Composer composer, int $changed, int $default) {
        Composer $composer = composer.startRestartGroup(-804206348);
        int $dirty;
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = ($composer.changed(offerData) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        Modifier modifier2 = modifier;
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer.changed(modifier) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer.changed(hideOnClick) ? 256 : 128;
        }
        Function2 onClick2 = onClick;
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 2048 : 1024;
        }
        Function1 reduceUpdate2 = reduceUpdate;
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if ((57344 & $changed) == 0) {
            $dirty |= $composer.changedInstance(reduceUpdate) ? 16384 : 8192;
        }
        if (($default & 32) != 0) {
            $dirty |= 196608;
        } else if (($changed & 458752) == 0) {
            $dirty |= $composer.changedInstance(notifyButtonClick) ? 131072 : 65536;
        }
        if (($default & 64) != 0) {
            $dirty |= 1572864;
        } else if (($changed & 3670016) == 0) {
            $dirty |= $composer.changedInstance(hideAndNotify) ? 1048576 : 524288;
        }
        if (($default & 128) != 0) {
            $dirty |= 12582912;
        } else if ((29360128 & $changed) == 0) {
            $dirty |= $composer.changedInstance(emitDelayed) ? 8388608 : 4194304;
        }
        Function1 notifyButtonClick2;
        // The same skip rule is applied over eight slots: 4793490 is 599186 plus 4194304, the
        // unchanged marker of the emitDelayed slot, and the mask is 4793490*5+1.
        if (($dirty & 23967451) == 4793490 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            // notifyButtonClick2 is set on both branches because the restart lambda at the end
            // needs it in either case.
            notifyButtonClick2 = notifyButtonClick;
        } else {
            if (($default & 2) != 0) {
                modifier2 = Modifier.Companion;
            }
            boolean isReverse = false;
            // An omitted hideOnClick becomes false and overwrites the parameter, so the effect key
            // and the restart lambda see that value.
            if (($default & 4) != 0) {
                hideOnClick = false;
            }
            if (($default & 8) != 0) {
                onClick2 = null;
            }
            if (($default & 16) != 0) {
                reduceUpdate2 = null;
            }
            notifyButtonClick2 = ($default & 32) != 0 ? null : notifyButtonClick;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-804206348, $dirty, -1, "sid.sdk.ui.base_components.elements.ShowContent (OfferMedium.kt:179)");
            }
            // The side resets to CardSide.FRONT whenever offerData changes, so a new offer starts
            // on FRONT.
            boolean invalid$iv = $composer.changed(offerData);
            Object it = $composer.rememberedValue();
            if (invalid$iv || it == Composer.Companion.getEmpty()) {
                MutableState sideState = SnapshotStateKt.mutableStateOf$default(CardSide.FRONT, null, 2, null);
                $composer.updateRememberedValue(sideState);
                it = sideState;
            }
            MutableState sideState2 = (MutableState) it;
            // isFlipApplied resets to false on the same trigger, which keeps it in step with the
            // side state.
            boolean invalid$iv2 = $composer.changed(offerData);
            Object it2 = $composer.rememberedValue();
            if (invalid$iv2 || it2 == Composer.Companion.getEmpty()) {
                it2 = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                $composer.updateRememberedValue(it2);
            }
            MutableState isFlipApplied = (MutableState) it2;
            CardSide sideValue = (CardSide) sideState2.getValue();
            Boolean hideOnClickKey = hideOnClick;
            // A new effect block is built when any of these five inputs changes. The
            // LaunchedEffect below restarts only when its keys change, so a running coroutine
            // keeps the block it started with.
            Object[] objArr = new Object[5];
            objArr[0] = hideOnClick;
            objArr[1] = isFlipApplied;
            objArr[2] = sideState2;
            objArr[3] = reduceUpdate2;
            objArr[4] = offerData;
            boolean invalid$iv3 = false;
            for (int index = 0; index < 5; index++) {
                invalid$iv3 |= $composer.changed(objArr[index]);
            }
            Object it3 = $composer.rememberedValue();
            if (invalid$iv3 || it3 == Composer.Companion.getEmpty()) {
                it3 = new LayerOrderCoroutine(hideOnClick, reduceUpdate2, offerData, isFlipApplied, sideState2, null);
                $composer.updateRememberedValue(it3);
            }
            // Keyed on the current side and hideOnClick, the effect is cancelled and relaunched on
            // each side switch or hideOnClick change. ($dirty >> 3) & 112 moves hideOnClick's bits
            // from slot 896 to the second key slot.
            EffectsKt.LaunchedEffect(sideValue, hideOnClickKey, (Function2) it3, $composer, (($dirty >> 3) & 112) | 512);
            // isReverse is true only while the side state holds CardSide.REVERSE.
            if ((CardSide) sideState2.getValue() == CardSide.REVERSE) {
                isReverse = true;
            }
            // Layout receives isReverse and two composable lambdas. The first captures emitDelayed
            // and the second hideAndNotify; both also get $dirty, sideState2, the modifier, both
            // click callbacks and offerData.
            OfferScaffold.Layout(isReverse, ComposableLambdaKt.composableLambda($composer, -529259991, true, new ShowContentLambda3($dirty, sideState2, modifier2, emitDelayed, notifyButtonClick2, onClick2, offerData)), ComposableLambdaKt.composableLambda($composer, -1512253368, true, new ShowContentLambda2($dirty, sideState2, modifier2, hideAndNotify, notifyButtonClick2, onClick2, offerData)), null, 0, false, $composer, 432, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new ShowContentUpdateLambda(offerData, modifier2, hideOnClick, onClick2, reduceUpdate2, notifyButtonClick2, hideAndNotify, emitDelayed, $changed, $default));
    }

    /**
     * Draws the front of the card from offerData. fitAspectRatio defaults to
     * DefaultBlocks.instance, so defaults are resolved inside a startDefaults/endDefaults section.
     */
    public static final void ShowFrontSide(ELKOfferMedium offerData, Modifier modifier, Function2 onClick, Function0 fitAspectRatio, Composer composer, int $changed, int $default) {
        Composer $composer = composer.startRestartGroup(2034662895);
        int $dirty;
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = ($composer.changed(offerData) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        Modifier modifier2 = modifier;
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer.changed(modifier) ? 32 : 16;
        }
        Function2 onClick2 = onClick;
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 256 : 128;
        }
        Function0 fitAspectRatio2 = fitAspectRatio;
        if (($changed & 7168) == 0) {
            // Unlike the other slots, an omitted fitAspectRatio is marked 1024 (unchanged) without
            // asking the composer.
            $dirty |= (($default & 8) == 0 && $composer.changedInstance(fitAspectRatio)) ? 2048 : 1024;
        }
        if (($dirty & 5851) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            $composer.startDefaults();
            // When bit 0 of $changed is set and the composer reports defaults still valid,
            // substitution is skipped and the arguments are used as received.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
            } else {
                if (($default & 2) != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (($default & 4) != 0) {
                    onClick2 = null;
                }
                if (($default & 8) != 0) {
                    fitAspectRatio2 = DefaultBlocks.instance;
                }
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2034662895, $changed, -1, "sid.sdk.ui.base_components.elements.ShowFrontSide (OfferMedium.kt:243)");
            }
            // A null title or a null description ends the call early without drawing. Each early
            // exit still ends the trace, closes the restart group so groups stay balanced, and
            // registers a restart lambda.
            String title = offerData.title;
            if (title == null) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
                if (endRestartGroup == null) {
                    return;
                }
                endRestartGroup.updateScope(new ComposableCallWrapper(offerData, modifier2, onClick2, fitAspectRatio2, $changed, $default));
                return;
            }
            String description = offerData.description;
            if (description == null) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope endRestartGroup2 = $composer.endRestartGroup();
                if (endRestartGroup2 == null) {
                    return;
                }
                endRestartGroup2.updateScope(new ShowFrontSideLambda(offerData, modifier2, onClick2, fitAspectRatio2, $changed, $default));
                return;
            }
            String adText = offerData.adText;
            // Missing ad text falls back to a fixed literal, and a missing image URL falls back to
            // an empty string.
            String adTextValue = adText == null ? "\u0420\u0435\u043a\u043b\u0430\u043c\u0430" : adText;
            String cardImageUrl = offerData.cardImageUrl;
            String image = cardImageUrl == null ? "" : cardImageUrl;
            // Each color comes from ElkColorMapper with its own fallback object; the border color
            // is taken from dotsColor.
            long titleColor = ElkColorMapper.resolveColor(offerData.titleColor, NoOpAction6.instance, $composer);
            long descColor = ElkColorMapper.resolveColor(offerData.descriptionColor, NoOpAction4.instance, $composer);
            long backgroundColor = ElkColorMapper.resolveColor(offerData.backgroundColor, NoOpAction.instance, $composer);
            long adTextColor = ElkColorMapper.resolveColor(offerData.adTextColor, DefaultAdTextColor.INSTANCE, $composer);
            long adBgColor = ElkColorMapper.resolveColor(offerData.adBackgroundColor, DefaultAdBackgroundColor.INSTANCE, $composer);
            long imageBackgroundColor = ElkColorMapper.resolveColor(offerData.imageBackgroundColor, EmptyUnitLambda3.instance, $composer);
            long borderColor = ElkColorMapper.resolveColor(offerData.dotsColor, NoOpAction5.instance, $composer);
            float cornerRadius = ColorTokens.CornerRadius;
            // The caller's modifier goes through e0_2.h, e0_2.k with ColorTokens.PaddingSize and
            // e0_2.d, and then gets a composed modifier built from onClick2 and offerData.
            Modifier cardModifier = ComposedModifierKt.composed$default(e0_2.d(e0_2.k(e0_2.h(modifier2, 0.0f, 1, null), ColorTokens.PaddingSize, 0.0f, 2, null), 0.0f, 1, null), null, new OfferClickLambda(onClick2, offerData), 1, null);
            // The content lambda captures the resolved texts, colors, image URL and callbacks, so
            // a change to any of them takes effect only when this function recomposes.
            ButtonComposable.Button(cardModifier, backgroundColor, cornerRadius, 0.0f, null, null, null, null, ComposableLambdaKt.composableLambda($composer, 942310941, true, new OfferContentLambda(title, titleColor, description, descColor, fitAspectRatio2, onClick2, offerData, borderColor, image, imageBackgroundColor, adBgColor, adTextValue, adTextColor)), $composer, 100663680, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup3 = $composer.endRestartGroup();
        if (endRestartGroup3 != null) {
            endRestartGroup3.updateScope(new ShowFrontSideLambda2(offerData, modifier2, onClick2, fitAspectRatio2, $changed, $default));
        }
    }

    /**
     * Draws the back of the card. There is no $default argument, so every parameter has to be
     * passed.
     */
    public static final void ShowBackSide(ELKOfferMedium offerData, Modifier modifier, Function2 onClick, Function0 notifyProfileImageRecompose, Function0 notifyButtonClick, Composer composer, int $changed) {
        Composer $composer = composer.startRestartGroup(1956021935);
        int $dirty;
        if (($changed & 14) == 0) {
            $dirty = ($composer.changed(offerData) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer.changed(modifier) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $dirty |= $composer.changedInstance(notifyProfileImageRecompose) ? 2048 : 1024;
        }
        if ((57344 & $changed) == 0) {
            $dirty |= $composer.changedInstance(notifyButtonClick) ? 16384 : 8192;
        }
        // The body is skipped only when all five slots read unchanged: 9362 = 2+16+128+1024+8192,
        // and the mask is 9362*5+1.
        if (($dirty & 46811) == 9362 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1956021935, $dirty, -1, "sid.sdk.ui.base_components.elements.ShowBackSide (OfferMedium.kt:393)");
            }
            // Back title and description are remembered without keys, so they keep their
            // first-composition values while this call stays in composition, even if offerData
            // changes. A missing title falls back to a fixed literal and a missing description to
            // an empty string.
            Object it = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (it == companion.getEmpty()) {
                String backTitle = offerData.backTitle;
                it = SnapshotStateKt.mutableStateOf$default(backTitle == null ? "\u0420\u0435\u043a\u043b\u0430\u043c\u0430" : backTitle, null, 2, null);
                $composer.updateRememberedValue(it);
            }
            MutableState backTitleState = (MutableState) it;
            Object it2 = $composer.rememberedValue();
            if (it2 == companion.getEmpty()) {
                String backDescription = offerData.backDescription;
                it2 = SnapshotStateKt.mutableStateOf$default(backDescription == null ? "" : backDescription, null, 2, null);
                $composer.updateRememberedValue(it2);
            }
            MutableState backDescriptionState = (MutableState) it2;
            long backTitleColor = ElkColorMapper.resolveColor(offerData.backTitleColor, NoOpAction3.INSTANCE, $composer);
            long backDescriptionColor = ElkColorMapper.resolveColor(offerData.backDescriptionColor, UnitProvider.INSTANCE, $composer);
            long backgroundColor = ElkColorMapper.resolveColor(offerData.backgroundColor, NoOpAction1.instance, $composer);
            // The tint comes from dotsColor, the same field the front side uses for its border
            // color.
            long tintColor = ElkColorMapper.resolveColor(offerData.dotsColor, UnitSupplier2.INSTANCE, $composer);
            // The color filter is rebuilt only when the resolved tint color changes.
            boolean invalid$iv = $composer.changed(Color.m(tintColor));
            Object it3 = $composer.rememberedValue();
            if (invalid$iv || it3 == companion.getEmpty()) {
                it3 = SnapshotStateKt.mutableStateOf$default(ColorFilter.Companion.b(ColorFilter.Companion, tintColor, 0, 2, null), null, 2, null);
                $composer.updateRememberedValue(it3);
            }
            MutableState colorFilter = (MutableState) it3;
            float cornerRadius = ColorTokens.CornerRadius;
            // $dirty is passed into the content lambda together with the remembered states and
            // callbacks.
            ButtonComposable.Button(e0_2.d(e0_2.k(e0_2.h(modifier, 0.0f, 1, null), ColorTokens.PaddingSize, 0.0f, 2, null), 0.0f, 1, null), backgroundColor, cornerRadius, 0.0f, null, null, null, null, ComposableLambdaKt.composableLambda($composer, 1726861889, true, new BackSideContent(offerData, backDescriptionColor, backTitleColor, backTitleState, notifyButtonClick, onClick, colorFilter, notifyProfileImageRecompose, $dirty, backDescriptionState)), $composer, 100663680, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new ProfileImageRecomposeLambda(offerData, modifier, onClick, notifyProfileImageRecompose, notifyButtonClick, $changed));
    }

    /**
     * Draws the card's hide side from the ad-hide fields of offerData, replacing each missing
     * string with an empty one.
     */
    public static final void ShowHideSide(ELKOfferMedium offerData, Modifier modifier, Function2 onClick, Function0 notifyProfileImageRecompose, Composer composer, int $changed) {
        Composer $composer = composer.startRestartGroup(-149315200);
        int $dirty;
        if (($changed & 14) == 0) {
            $dirty = ($composer.changed(offerData) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer.changed(modifier) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $dirty |= $composer.changedInstance(notifyProfileImageRecompose) ? 2048 : 1024;
        }
        // Uses the same four-slot skip rule as ShowFrontSide: 1170 = 2+16+128+1024, and the mask
        // is 1170*5+1.
        if (($dirty & 5851) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-149315200, $changed, -1, "sid.sdk.ui.base_components.elements.ShowHideSide (OfferMedium.kt:505)");
            }
            String str = offerData.adHideTitle;
            String title = str == null ? "" : str;
            String str2 = offerData.adHideDescription;
            String adHideDescription = str2 == null ? "" : str2;
            String str3 = offerData.adHideImageUrl;
            String adHideImageUrl = str3 == null ? "" : str3;
            // adBgColor does not become the button's color: the button gets 0L, and adBgColor goes
            // into the content lambda.
            long adBgColor = ElkColorMapper.resolveColor(offerData.adBackgroundColor, DefaultHideBackgroundColor.INSTANCE, $composer);
            float cornerRadius = ColorTokens.CornerRadius;
            ButtonComposable.Button(e0_2.d(e0_2.k(e0_2.h(modifier, 0.0f, 1, null), ColorTokens.PaddingSize, 0.0f, 2, null), 0.0f, 1, null), 0L, cornerRadius, 0.0f, null, null, null, null, ComposableLambdaKt.composableLambda($composer, 1755110290, true, new ShowHideSideContent(adBgColor, title, onClick, offerData, notifyProfileImageRecompose, adHideDescription, adHideImageUrl)), $composer, 100663680, 250);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new ShowHideSideLambda(offerData, modifier, onClick, notifyProfileImageRecompose, $changed));
    }
}
