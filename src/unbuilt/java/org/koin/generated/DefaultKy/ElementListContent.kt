/*
 * Renders a column of mixed list elements, drawing each item according to its concrete type. Some
 * items get a fixed-size spacer after them unless they are last. The items list is held in
 * remembered snapshot state that is rebuilt only when the items argument changes, and every branch
 * reads positions from that state. Clicks go to onItemClick, except for context items, which get a
 * ContextItemClickLambda built from context. Colors and bit ranges of flags are passed through to
 * the child composables.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

public class ElementListContent(
    public val items: List<ELKData>,
    public val onItemClick: (ELKData, Click) -> Unit,
    public val startColor: Long,
    public val endColor: Long,
    public val borderColor: Long,
    public val contentColor: Long,
    public val flags: Int,
    public val separatorColor: Long,
    public val context: Context,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // When changed masked with 0x51 equals 16 and composer.h() is true, the whole body is
        // bypassed and composer.M() runs instead.
        if ((changed and 0x51) == 16 && composer.h()) {
            composer.M()
        } else {
            if (ComposerKt.P()) {
                ComposerKt.Y(
                    1977638759, changed, -1,
                    "sid.sdk.ui.base_components.elements.ShowContent.<anonymous>.<anonymous> (ListSection.kt:194)",
                )
            }
            val items = this.items
            val itemsChanged = composer.V(items)
            var remembered = composer.D()
            // The state is rebuilt when V(items) reports true or when D() returns the same object
            // as Composer.Companion.a(). The new state is then passed to composer.t.
            if (itemsChanged || remembered === Composer.Companion.a()) {
                remembered = SnapshotStateKt.i(items, null, 2, null)
                composer.t(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val itemsState: State<List<ELKData>> = remembered as MutableState<List<ELKData>>

            // Branches are tested in order and the first type match wins. Every branch, including
            // the empty fallback, opens with C(key) and closes with U(), each with a distinct key.
            itemsState.value.forEachIndexed { index, item ->
                when (item) {
                    is InfoCardLong -> {
                        composer.C(772545500)
                        InfoCardLongKt.InfoCardLong(
                            item, onItemClick, null, startColor, endColor, borderColor, contentColor, composer,
                            (flags and 0x1c00) or ((flags shr 18) and 0x70) or (0xe000 and flags) or
                                (0x70000 and flags) or (0x380000 and flags),
                            4,
                        )
                        // Unlike the other cards, an InfoCardLong gets its spacer only when it is
                        // not last and ElkActionMapper.isNotNull(item.action) is true. A card
                        // without an action therefore sits flush against the next item.
                        if (itemsState.value.lastIndex != index && ElkActionMapper.isNotNull(item.action)) {
                            SpacerKt.a(SizeKt.i(Modifier.Companion, Dimens.infoCardSpacing), composer, 6)
                        }
                        composer.U()
                    }

                    is WidgetParams -> {
                        composer.C(772545918)
                        ItemDataButtonBlockKt.ItemDataButtonBlock(
                            item, null, separatorColor, onItemClick, composer,
                            (flags and 0x380) or ((flags shr 12) and 0x1c00),
                            2,
                        )
                        composer.U()
                    }

                    is InfoCardModel -> {
                        composer.C(772546054)
                        val modifier = Modifier.Companion
                        InfoCardKt.infoCard(
                            item, IntrinsicKt.a(modifier, IntrinsicSize.Min), onItemClick, null, composer,
                            ((flags shr 15) and 0x380) or 0x30,
                            8,
                        )
                        // Checked by index, so only the card in the last position gets no
                        // trailing spacer.
                        if (itemsState.value.lastIndex != index) {
                            SpacerKt.a(SizeKt.i(modifier, Dimens.cardSpacing), composer, 6)
                        }
                        composer.U()
                    }

                    is ELKSpacer -> {
                        composer.C(772546320)
                        // For index 0, previousIndex is −1, so no element is read and
                        // followsSpacer is false. In [spacer, spacer], the second spacer gets
                        // true.
                        val previousIndex = index - 1
                        val followsSpacer = if (previousIndex >= 0) {
                            itemsState.value[previousIndex] is ELKSpacer
                        } else {
                            false
                        }
                        // The positional flags are: first item, last item, and whether the
                        // previous item is also a spacer.
                        SpacerElkKt.SpacerElk(
                            item, null, index == 0, itemsState.value.lastIndex == index, followsSpacer,
                            composer, 0, 2,
                        )
                        composer.U()
                    }

                    is ContextItem -> {
                        composer.C(772546665)
                        val modifier = Modifier.Companion
                        // A fresh ContextItemClickLambda is built from context on each pass, so
                        // these items ignore onItemClick.
                        ContextItemKt.ContextItem(
                            item, SizeKt.h(modifier, 0.0f, 1, null), ContextItemClickLambda(context), composer, 48, 0,
                        )
                        if (itemsState.value.lastIndex != index) {
                            SpacerKt.a(SizeKt.i(modifier, Dimens.contextItemSpacing), composer, 6)
                        }
                        composer.U()
                    }

                    is ELKCustomElement -> {
                        composer.C(772547001)
                        // Custom elements get no trailing spacer, whatever their position.
                        CustomElementKt.CustomElement(
                            item, Modifier.Companion, onItemClick, composer,
                            ((flags shr 15) and 0x380) or 0x30,
                            0,
                        )
                        composer.U()
                    }

                    else -> {
                        // Unmatched types draw nothing but still open and close a group.
                        composer.C(772547113)
                        composer.U()
                    }
                }
            }

            // Mirrors the Y call at the start, under the same P() check.
            if (ComposerKt.P()) {
                ComposerKt.X()
            }
        }
    }
}
