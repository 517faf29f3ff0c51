/*
 * Dispatches the widget params to the view model as a WidgetParamsEvent.
 */
package org.koin.generated.DefaultKy

suspend fun DispatchActionCoroutine(
	viewModel: ElkViewModel,
	action: WidgetParams,
) {
	viewModel.dispatchElkEvent(WidgetParamsEvent(action))
}
