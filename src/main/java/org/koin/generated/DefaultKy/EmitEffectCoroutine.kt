/*
 * When run, dispatches the effect captured at construction to the view model wrapped in a
 * DismissAction.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import sid.sdk.ui.models.root.ELKData

class EmitEffectCoroutine(
	private val viewModel: ElkViewModel,
	private val effect: ELKData
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.dispatchElkEvent(DismissAction(effect))
	}
}
