/*
 * Wraps onTimeout in an ElkSpacerEvent and passes it to viewModel.dispatchElkEvent.
 */
package org.koin.generated.DefaultKy

suspend fun submitCoroutine(
  viewModel: ElkViewModel,
  onTimeout: ELKSpacer,
) {
  viewModel.dispatchElkEvent(ElkSpacerEvent(onTimeout))
}
