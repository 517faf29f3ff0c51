package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import sid.sdk.ui.models.root.ELKCustomElement

internal class CustomElementContentLambda(
    val element: ELKCustomElement,
    val modifier: Modifier,
    val changed: Int,
    val changedDefault: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * Re-enters ShowShimmer on recomposition; or 1 forces the changed flags before they are
     * updated.
     */
    override operator fun invoke(p1: Composer?, p2: Int) = CustomElementComposables.ShowShimmer(element, modifier, p1, updateChangedFlags(changed or 1), changedDefault)
}
