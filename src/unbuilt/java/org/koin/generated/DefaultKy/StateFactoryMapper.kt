/*
 * Creates the element state for a DisposableEffect from the captured view model and element; the
 * effect scope argument is unused.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.DisposableEffectScope
import kotlin.jvm.internal.Lambda

class StateFactoryMapper(
    val viewModel: ClickViewModel,
    val element: ElkDataModel
) : Lambda<ElementState>(1), Function1<DisposableEffectScope, ElementState> {
    override fun invoke(scope: DisposableEffectScope): ElementState {
        val viewModel = viewModel
        return StateFactory(viewModel,element)
    }
}
