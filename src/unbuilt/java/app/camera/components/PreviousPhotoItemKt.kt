package app.camera.components

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import coil3.compose.f_2
import androidx.compose.ui.draw.ClipKt
import foundation.BoxScope
import functions.ComposableFunction3
import lambdas.ComposableLambdaKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import material.IconButtonKt
import material.IconKt
import material.ProgressIndicatorKt
import app.camera.PhotoLoadState
import androidx.compose.ui.res.PainterResources_androidKt
import app.compose.DrawableIds
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Updater
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import ui.theme.CitydriveTheme as AppTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

/**
 * Chooses one of three thumbnails by load state. Each parameter has a 3-bit slot in changed: 2
 * means unchanged, 4 means changed, and 0 means not yet known, so it is compared here. Bit 1
 * forces the body to run.
 */
public fun PreviousPhotoItem(photoLoadState: PhotoLoadState, onClick: (PhotoLoadState) -> Unit, onReloadClick: (PhotoLoadState.Reload) -> Unit, onLoadedClick: (PhotoLoadState.Loaded) -> Unit, modifier: Modifier?, composer: Composer, changed: Int, changed1: Int) {
    var dirty = changed;
    val restartComposer = composer.g(1270948922);
    if ((changed and 6) == 0) {
        dirty = dirty or (if (restartComposer.V(photoLoadState)) 4 else 2);
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (restartComposer.F(onClick)) 32 else 16);
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (restartComposer.F(onReloadClick)) 256 else 128);
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (restartComposer.F(onLoadedClick)) 2048 else 1024);
    }
    var modifier_ = modifier;
    // Bit 16 of changed1 means the caller left modifier at its default. The slot is marked
    // unchanged, and the value becomes Modifier.Companion below.
    if ((changed1 and 16) != 0) {
        dirty = dirty or 24576;
    } else if ((changed and 24576) == 0) {
        dirty = dirty or (if (restartComposer.V(modifier)) 16384 else 8192);
    }
    // The body is skipped only when every slot reads "unchanged" (9362) and bit 1 is clear. Any
    // changed or unknown parameter makes it run again.
    if (restartComposer.p((dirty and 9363) != 9362, dirty and 1)) {
        if ((changed1 and 16) != 0) {
            modifier_ = Modifier.Companion;
        }
        if (ComposerKt.P()) {
            ComposerKt.Y(1270948922, dirty, -1, "app.core.ui.component.camera.components.PreviousPhotoItem (PreviousPhotoItem.kt:37)");
        }
        when (photoLoadState) {
            is PhotoLoadState.Reload -> {
                restartComposer.W(-1592005573);
                // dirty and 1022 keeps the first three slots as they are. The shift moves modifier
                // from slot 4 (mask 57344) down to slot 3 (mask 7168), because ReloadState takes
                // one parameter fewer.
                ReloadState(photoLoadState, onClick, onReloadClick, modifier_, restartComposer, (dirty and 1022) or ((dirty shr 3) and 7168), 0);
                restartComposer.Q();
            }
            is PhotoLoadState.Loaded -> {
                restartComposer.W(-1591776700);
                // onLoadedClick sits in slot 3 here but in slot 2 of LoadedState, so both it and
                // modifier move down one slot (3 bits).
                val shifted = dirty shr 3;
                LoadedState(photoLoadState, onClick, onLoadedClick, modifier_, restartComposer, (dirty and 126) or (shifted and 896) or (shifted and 7168), 0);
                restartComposer.Q();
            }
            is PhotoLoadState.Loading -> {
                restartComposer.W(-1591559080);
                // Only photoLoadState (mask 14) and modifier are passed on. Shifting right by 9
                // moves modifier from slot 4 to slot 1 (mask 112).
                LoadingState(photoLoadState, modifier_, restartComposer, ((dirty shr 9) and 112) or (dirty and 14), 0);
                restartComposer.Q();
            }
            else -> {
                // The group is opened and closed before throwing, so the composer's group stack
                // stays balanced.
                restartComposer.W(1611211289);
                restartComposer.Q();
                throw NoWhenBranchMatchedException();
            }
        }
        if (ComposerKt.P()) {
            ComposerKt.X();
        }
    } else {
        restartComposer.M();
    }
    val finalModifier = modifier_;
    val recomposeScope: ScopeUpdateScope? = restartComposer.j();
    // The scope re-runs this call with bit 1 set in changed, which forces the body instead of
    // skipping it.
    if (recomposeScope != null) {
        // Re-runs this composable when its scope is invalidated
        recomposeScope.a { nextComposer: Composer, _: Int ->
            PreviousPhotoItem(photoLoadState, onClick, onReloadClick, onLoadedClick, finalModifier, nextComposer, RecomposeScopeImplKt.a(changed or 1), changed1);
        };
    }
}

/**
 * Draws the thumbnail with a dimming overlay and a reload icon. Tapping the overlay passes this
 * state to onReloadClick, and the corner delete button passes it to onClick.
 */
private fun ReloadState(reload: PhotoLoadState.Reload, onClick: (PhotoLoadState) -> Unit, onReloadClick: (PhotoLoadState.Reload) -> Unit, modifier: Modifier?, composer: Composer, changed: Int, changed1: Int) {
    var dirty = changed;
    val restartComposer = composer.g(-1977112397);
    if ((changed and 6) == 0) {
        dirty = dirty or (if (restartComposer.V(reload)) 4 else 2);
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (restartComposer.F(onClick)) 32 else 16);
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (restartComposer.F(onReloadClick)) 256 else 128);
    }
    var modifier_ = modifier;
    if ((changed1 and 8) != 0) {
        dirty = dirty or 3072;
    } else if ((changed and 3072) == 0) {
        dirty = dirty or (if (restartComposer.V(modifier)) 2048 else 1024);
    }
    if (restartComposer.p((dirty and 1171) != 1170, dirty and 1)) {
        if ((changed1 and 8) != 0) {
            modifier_ = Modifier.Companion;
        }
        if (ComposerKt.P()) {
            ComposerKt.Y(-1977112397, dirty, -1, "app.core.ui.component.camera.components.ReloadState (PreviousPhotoItem.kt:67)");
        }
        // The cached delete lambda is rebuilt only when onClick (value 32) or reload (value 4)
        // reports a change. Otherwise the remembered instance is reused, so DeleteIconBox sees an
        // equal callback and can skip.
        val invalid = ((dirty and 112) == 32) or ((dirty and 14) == 4);
        var onDelete: Any? = restartComposer.D();
        // An empty slot means the first composition, so a lambda must be created and stored.
        if (invalid || onDelete == Composer.Companion.a()) {
            onDelete = fun () {
                onClick(reload);
            }
            restartComposer.t(onDelete);
        }
        DeleteIconBox(onDelete as () -> Unit, modifier_, ComposableLambdaKt.e(1051989814, true, ComposableFunction3<BoxScope, Composer, Int, Unit> { scope, contentComposer, flags ->
            var dirtyFlags = flags;
            // The BoxScope receiver is compared only when the caller did not supply its state.
            if ((flags and 6) == 0) {
                dirtyFlags = dirtyFlags or (if (contentComposer.V(scope)) 4 else 2);
            }
            if (contentComposer.p((dirtyFlags and 19) != 18, dirtyFlags and 1)) {
                if (ComposerKt.P()) {
                    ComposerKt.Y(1051989814, dirtyFlags, -1, "app.core.ui.component.camera.components.ReloadState.<anonymous> (PreviousPhotoItem.kt:72)");
                }
                val companion = Modifier.Companion;
                val alignment = Alignment.Companion;
                // Image and overlay are both 72dp with 8dp corners and centered. Inside the 78dp
                // box this leaves 3dp on each side for the delete button to overlap.
                val centered = scope.h(companion, alignment.d());
                val size = 72f;
                val sized = SizeKt.q(centered, Dp.n(size));
                val radius = 8f;
                val clipped = ClipKt.a(sized, RoundedCornerShapeKt.c(Dp.n(radius)));
                f_2.a(reload.image(), null, clipped, null, null, null, ContentScale.Companion.a(), 0.0f, null, 0, false, contentComposer, 1572912, 0, 1976);
                // The overlay is built with the same size, alignment and clip as the image so that
                // it covers the picture exactly.
                val overlayShape = ClipKt.a(SizeKt.q(scope.h(companion, alignment.d()), Dp.n(size)), RoundedCornerShapeKt.c(Dp.n(radius)));
                val theme = AppTheme;
                val stable = AppTheme.stable;
                val overlay = BackgroundKt.d(overlayShape, theme.colors(contentComposer, stable).base().overlay(), null, 2, null);
                // This is rebuilt when onReloadClick or reload is not equal to the stored value,
                // for the same reason as the delete lambda above.
                val clickInvalid = contentComposer.V(onReloadClick) or contentComposer.V(reload);
                var onReload: Any? = contentComposer.D();
                if (clickInvalid || onReload == Composer.Companion.a()) {
                    onReload = fun () {
                        onReloadClick(reload);
                    }
                    contentComposer.t(onReload);
                }
                // The clickable sits on the overlay box, which is drawn after the image, so taps
                // on the thumbnail reach reload rather than the image.
                BoxKt.b(TestTagKt.a(ClickableKt.j(overlay, false, null, null, null, onReload as () -> Unit, 15, null), "CameraScreenTestTag.PreviousPhotoItemReload"), contentComposer, 0);
                val iconModifier = scope.h(companion, alignment.e());
                val iconOffset = 3f;
                // The icon is moved 3dp left and 3dp down from its aligned position, pulling it
                // inward by the margin around the 72dp image.
                val offsetIcon = OffsetKt.e(iconModifier, Dp.n(-Dp.n(iconOffset)), Dp.n(iconOffset));
                IconKt.a(PainterResources_androidKt.c(DrawableIds.reloadIcon, contentComposer, 0), null, offsetIcon, theme.colors(contentComposer, stable).base().primary(), contentComposer, 48, 0);
                if (ComposerKt.P()) {
                    ComposerKt.X();
                }
            } else {
                contentComposer.M();
            }
            Unit
        }, restartComposer, 54) as ComposableFunction3<BoxScope, Composer, Int, Unit>, restartComposer, ((dirty shr 6) and 112) or 384, 0);
        if (ComposerKt.P()) {
            ComposerKt.X();
        }
    } else {
        restartComposer.M();
    }
    val finalModifier = modifier_;
    val recomposeScope: ScopeUpdateScope? = restartComposer.j();
    if (recomposeScope != null) {
        recomposeScope.a { nextComposer: Composer, _: Int ->
            ReloadState(reload, onClick, onReloadClick, finalModifier, nextComposer, RecomposeScopeImplKt.a(changed or 1), changed1);
        };
    }
}

/**
 * Draws a tappable thumbnail that passes the loaded state to onLoadedClick. The corner delete
 * button passes it to onClick.
 */
private fun LoadedState(loaded: PhotoLoadState.Loaded, onClick: (PhotoLoadState) -> Unit, onLoadedClick: (PhotoLoadState.Loaded) -> Unit, modifier: Modifier?, composer: Composer, changed: Int, changed1: Int) {
    var dirty = changed;
    val restartComposer = composer.g(-1716826405);
    if ((changed and 6) == 0) {
        dirty = dirty or (if (restartComposer.V(loaded)) 4 else 2);
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (restartComposer.F(onClick)) 32 else 16);
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (restartComposer.F(onLoadedClick)) 256 else 128);
    }
    var modifier_ = modifier;
    if ((changed1 and 8) != 0) {
        dirty = dirty or 3072;
    } else if ((changed and 3072) == 0) {
        dirty = dirty or (if (restartComposer.V(modifier)) 2048 else 1024);
    }
    if (restartComposer.p((dirty and 1171) != 1170, dirty and 1)) {
        if ((changed1 and 8) != 0) {
            modifier_ = Modifier.Companion;
        }
        if (ComposerKt.P()) {
            ComposerKt.Y(-1716826405, dirty, -1, "app.core.ui.component.camera.components.LoadedState (PreviousPhotoItem.kt:107)");
        }
        // The delete lambda is rebuilt only when onClick or loaded changed. The stored lambda is
        // reused otherwise.
        val invalid = ((dirty and 112) == 32) or ((dirty and 14) == 4);
        var value: Any? = restartComposer.D();
        if (invalid || value == Composer.Companion.a()) {
            value = fun () {
                onClick(loaded);
            }
            restartComposer.t(value);
        }
        DeleteIconBox(value as () -> Unit, modifier_, ComposableLambdaKt.e(1312275806, true, ComposableFunction3<BoxScope, Composer, Int, Unit> { scope, contentComposer, flags ->
            var dirtyFlags = flags;
            if ((flags and 6) == 0) {
                dirtyFlags = dirtyFlags or (if (contentComposer.V(scope)) 4 else 2);
            }
            if (contentComposer.p((dirtyFlags and 19) != 18, dirtyFlags and 1)) {
                if (ComposerKt.P()) {
                    ComposerKt.Y(1312275806, dirtyFlags, -1, "app.core.ui.component.camera.components.LoadedState.<anonymous> (PreviousPhotoItem.kt:112)");
                }
                // This has the same 72dp size and 8dp rounded clip as the other states, so
                // thumbnails line up whatever the state.
                val imageModifier = ClipKt.a(SizeKt.q(scope.h(Modifier.Companion, Alignment.Companion.d()), Dp.n(72f)), RoundedCornerShapeKt.c(Dp.n(8f)));
                val clickInvalid = contentComposer.V(onLoadedClick) or contentComposer.V(loaded);
                var onImageClick: Any? = contentComposer.D();
                if (clickInvalid || onImageClick == Composer.Companion.a()) {
                    onImageClick = fun () {
                        onLoadedClick(loaded);
                    }
                    contentComposer.t(onImageClick);
                }
                // The clickable is placed after the clip, so the touch target matches the rounded
                // 72dp image.
                val clickableModifier = TestTagKt.a(ClickableKt.j(imageModifier, false, null, null, null, onImageClick as () -> Unit, 15, null), "CameraScreenTestTag.PreviousPhotoItemLoaded");
                f_2.a(loaded.image(), null, clickableModifier, null, null, null, ContentScale.Companion.a(), 0.0f, null, 0, false, contentComposer, 1572912, 0, 1976);
                if (ComposerKt.P()) {
                    ComposerKt.X();
                }
            } else {
                contentComposer.M();
            }
            Unit
        }, restartComposer, 54) as ComposableFunction3<BoxScope, Composer, Int, Unit>, restartComposer, ((dirty shr 6) and 112) or 384, 0);
        if (ComposerKt.P()) {
            ComposerKt.X();
        }
    } else {
        restartComposer.M();
    }
    val finalModifier = modifier_;
    val recomposeScope: ScopeUpdateScope? = restartComposer.j();
    if (recomposeScope != null) {
        recomposeScope.a { nextComposer: Composer, _: Int ->
            LoadedState(loaded, onClick, onLoadedClick, finalModifier, nextComposer, RecomposeScopeImplKt.a(changed or 1), changed1);
        };
    }
}

/**
 * The loading thumbnail has no delete button, so it lays out its own Box instead of using
 * DeleteIconBox.
 */
private fun LoadingState(loading: PhotoLoadState.Loading, modifier: Modifier?, composer: Composer, changed: Int, changed1: Int) {
    var dirty = changed;
    val restartComposer = composer.g(-1414868595);
    if ((changed and 6) == 0) {
        dirty = dirty or (if (restartComposer.V(loading)) 4 else 2);
    }
    var modifier_ = modifier;
    // Bit 2 of changed1 means modifier was left at its default.
    if ((changed1 and 2) != 0) {
        dirty = dirty or 48;
    } else if ((changed and 48) == 0) {
        dirty = dirty or (if (restartComposer.V(modifier)) 32 else 16);
    }
    if (restartComposer.p((dirty and 19) != 18, dirty and 1)) {
        if ((changed1 and 2) != 0) {
            modifier_ = Modifier.Companion;
        }
        if (ComposerKt.P()) {
            ComposerKt.Y(-1414868595, dirty, -1, "app.core.ui.component.camera.components.LoadingState (PreviousPhotoItem.kt:130)");
        }
        val alignment = Alignment.Companion;
        val measurePolicy: MeasurePolicy = BoxKt.i(alignment.o(), false);
        // The composite key hash is read before the node is emitted and is written to the node
        // only when it is new or differs.
        val compositeKeyHash = ComposablesKt.b(restartComposer, 0).hashCode();
        val localMap: CompositionLocalMap = restartComposer.r();
        val materialized = ComposedModifierKt.f(restartComposer, modifier_);
        val node = ComposeUiNode.Companion;
        val factory: () -> ComposeUiNode = node.a();
        // Box layout node emitted inline
        if (restartComposer.i() == null) {
            ComposablesKt.d();
        }
        restartComposer.I();
        // A new node is created only while inserting. On recomposition the existing node is
        // reused.
        if (restartComposer.e()) {
            restartComposer.L(factory);
        } else {
            restartComposer.s();
        }
        val updater = Updater.a(restartComposer);
        Updater.b(updater, measurePolicy, node.e());
        Updater.b(updater, localMap, node.g());
        val setCompositeKeyHash = node.b();
        // Writing the hash is skipped when the node already holds the same value.
        if (updater.e() || updater.D() != compositeKeyHash) {
            updater.t(compositeKeyHash);
            updater.l(compositeKeyHash, setCompositeKeyHash);
        }
        Updater.b(updater, materialized, node.f());
        val boxScope: BoxScope = BoxScopeInstance;
        val companion = Modifier.Companion;
        val centered = boxScope.h(companion, alignment.d());
        val size = 72f;
        val sized = SizeKt.q(centered, Dp.n(size));
        val radius = 8f;
        val clipped = ClipKt.a(sized, RoundedCornerShapeKt.c(Dp.n(radius)));
        f_2.a(loading.image(), null, clipped, null, null, null, ContentScale.Companion.a(), 0.0f, null, 0, false, restartComposer, 1572912, 0, 1976);
        val overlayShape = ClipKt.a(SizeKt.q(boxScope.h(companion, alignment.d()), Dp.n(size)), RoundedCornerShapeKt.c(Dp.n(radius)));
        val theme = AppTheme;
        val stable = AppTheme.stable;
        // The dimming overlay comes after the image so that it is drawn on top of it.
        BoxKt.b(BackgroundKt.d(overlayShape, theme.colors(restartComposer, stable).base().overlay(), null, 2, null), restartComposer, 0);
        // The spinner is 18dp with a 2dp stroke and is drawn last, so it sits above the overlay.
        ProgressIndicatorKt.b(boxScope.h(SizeKt.q(companion, Dp.n(18f)), alignment.e()), theme.colors(restartComposer, stable).accent().primary(), Dp.n(2f), 0L, 0, restartComposer, 384, 24);
        // This closes the node opened by I(). Every path that opens the Box must reach it.
        restartComposer.v();
        if (ComposerKt.P()) {
            ComposerKt.X();
        }
    } else {
        restartComposer.M();
    }
    val finalModifier = modifier_;
    val recomposeScope: ScopeUpdateScope? = restartComposer.j();
    if (recomposeScope != null) {
        recomposeScope.a { nextComposer: Composer, _: Int ->
            LoadingState(loading, finalModifier, nextComposer, RecomposeScopeImplKt.a(changed or 1), changed1);
        };
    }
}

/**
 * This is a 78dp box that draws content first and then the 20dp delete button in a corner. Because
 * of that order, the button is always on top of the thumbnail.
 */
private fun DeleteIconBox(onClick: () -> Unit, modifier: Modifier?, content: ComposableFunction3<BoxScope, Composer, Int, Unit>, composer: Composer, changed: Int, changed1: Int) {
    var dirty = changed;
    val restartComposer = composer.g(-489359525);
    if ((changed and 6) == 0) {
        dirty = dirty or (if (restartComposer.F(onClick)) 4 else 2);
    }
    var modifier_ = modifier;
    if ((changed1 and 2) != 0) {
        dirty = dirty or 48;
    } else if ((changed and 48) == 0) {
        dirty = dirty or (if (restartComposer.V(modifier)) 32 else 16);
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (restartComposer.F(content)) 256 else 128);
    }
    // 146 means onClick, modifier and content all reported unchanged. Only then may the body be
    // skipped.
    if (restartComposer.p((dirty and 147) != 146, dirty and 1)) {
        if ((changed1 and 2) != 0) {
            modifier_ = Modifier.Companion;
        }
        if (ComposerKt.P()) {
            ComposerKt.Y(-489359525, dirty, -1, "app.core.ui.component.camera.components.DeleteIconBox (PreviousPhotoItem.kt:163)");
        }
        // At 78dp, against the 72dp content, there is 3dp of margin on each side for the corner
        // button.
        val sizedModifier = SizeKt.q(modifier_, Dp.n(78f));
        val alignment = Alignment.Companion;
        val measurePolicy: MeasurePolicy = BoxKt.i(alignment.o(), false);
        val compositeKeyHash = ComposablesKt.b(restartComposer, 0).hashCode();
        val localMap: CompositionLocalMap = restartComposer.r();
        val materialized = ComposedModifierKt.f(restartComposer, sizedModifier);
        val node = ComposeUiNode.Companion;
        val factory: () -> ComposeUiNode = node.a();
        // Box layout node emitted inline
        if (restartComposer.i() == null) {
            ComposablesKt.d();
        }
        restartComposer.I();
        if (restartComposer.e()) {
            restartComposer.L(factory);
        } else {
            restartComposer.s();
        }
        val updater = Updater.a(restartComposer);
        Updater.b(updater, measurePolicy, node.e());
        Updater.b(updater, localMap, node.g());
        val setCompositeKeyHash = node.b();
        if (updater.e() || updater.D() != compositeKeyHash) {
            updater.t(compositeKeyHash);
            updater.l(compositeKeyHash, setCompositeKeyHash);
        }
        Updater.b(updater, materialized, node.f());
        val boxScope: BoxScope = BoxScopeInstance;
        // The value 6 marks the BoxScope as static, so the content lambda does not compare it.
        content.invoke(boxScope, restartComposer, ((dirty shr 3) and 112) or 6);
        // Only the onClick slot (mask 14) is passed down. The delete button's modifier is built
        // here and is not compared.
        DeleteIcon(onClick, boxScope.h(Modifier.Companion, alignment.n()), restartComposer, dirty and 14, 0);
        restartComposer.v();
        if (ComposerKt.P()) {
            ComposerKt.X();
        }
    } else {
        restartComposer.M();
    }
    val finalModifier = modifier_;
    val recomposeScope: ScopeUpdateScope? = restartComposer.j();
    if (recomposeScope != null) {
        recomposeScope.a { nextComposer: Composer, _: Int ->
            DeleteIconBox(onClick, finalModifier, content, nextComposer, RecomposeScopeImplKt.a(changed or 1), changed1);
        };
    }
}

private fun DeleteIcon(onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, changed1: Int) {
    var dirty = changed;
    val restartComposer = composer.g(-1850369022);
    if ((changed and 6) == 0) {
        dirty = dirty or (if (restartComposer.F(onClick)) 4 else 2);
    }
    var modifier_ = modifier;
    if ((changed1 and 2) != 0) {
        dirty = dirty or 48;
    } else if ((changed and 48) == 0) {
        dirty = dirty or (if (restartComposer.V(modifier)) 32 else 16);
    }
    if (restartComposer.p((dirty and 19) != 18, dirty and 1)) {
        if ((changed1 and 2) != 0) {
            modifier_ = Modifier.Companion;
        }
        if (ComposerKt.P()) {
            ComposerKt.Y(-1850369022, dirty, -1, "app.core.ui.component.camera.components.DeleteIcon (PreviousPhotoItem.kt:177)");
        }
        // The button is 20dp and carries a test tag. The value 196608 marks the icon content as
        // static. The icon content comes from a shared singleton, so every thumbnail uses the same
        // instance.
        IconButtonKt.a(onClick, TestTagKt.a(SizeKt.q(modifier_, Dp.n(20f)), "CameraScreenTestTag.PreviousPhotoItemDelete"), false, null, null, PreviousPhotoItemSingletons.deleteIconContent(), restartComposer, (dirty and 14) or 196608, 28);
        if (ComposerKt.P()) {
            ComposerKt.X();
        }
    } else {
        restartComposer.M();
    }
    val finalModifier = modifier_;
    val recomposeScope: ScopeUpdateScope? = restartComposer.j();
    if (recomposeScope != null) {
        recomposeScope.a { nextComposer: Composer, _: Int ->
            DeleteIcon(onClick, finalModifier, nextComposer, RecomposeScopeImplKt.a(changed or 1), changed1);
        };
    }
}
