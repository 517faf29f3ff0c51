/*
 * Loads promocodes through the view model and reports the outcome back to it as view actions. Both
 * personal and corporate codes are mapped into the view model's fields, then one list is posted
 * with the footer. When a map filter is given, it also calls the show or view-tracking method. Any
 * exception from fetching, mapping or posting ends loading and sets networkError.
 */
package dalrodex.today.promocode.presentation.tickets

import cardsource.CardSource
import kotlinx.coroutines.CoroutineScope
import promocodeitems.PromocodeAdapterItems
import dalrodex.today.models.map.Car
import dalrodex.today.promocode.presentation.tickets.PromocodeTicketsBottomSheetViewModel.ViewAction

internal class ViewCreatedLoader(
    private val args: Boolean,
    private val viewModel: PromocodeTicketsBottomSheetViewModel,
    private val mapFilter: CardSource?,
    private val code: Car,
    private val label: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The fetch is wrapped on its own, and getOrThrow below rethrows its exception, so both
        // stages share one onFailure handler.
        val promoCodesResult = runCatching {
            if (args) {
                // Loading is shown only when args is true.
                viewModel.postViewAction(ViewAction.LoadingChanged(isLoading = true))
            }
            viewModel.getPromoCodesUseCase()
        }
        runCatching {
            promoCodesResult
                .getOrThrow()
                .also { promocodes ->
                    viewModel.promoCodes =
                        viewModel.promocodeMapper.mapPromocodes(
                            promocodes = promocodes.items,
                            hasInsurance = promocodes.hasInsurance,
                        )
                    // Both lists are stored even though only one is shown, because the emptiness
                    // check and the filter branch read them.
                    viewModel.corporatePromoCodes =
                        viewModel.promocodeMapper.mapCorporatePromocodes(
                            corporatePromoCodes = promocodes.corporatePromocodes,
                        )
                    // For example, isCorporate true shows corporatePromoCodes even when promoCodes
                    // has entries.
                    val promos =
                        if (promocodes.isCorporate) viewModel.corporatePromoCodes
                        else viewModel.promoCodes

                    // The toggle use case runs only when b2b is enabled; otherwise the value is
                    // false.
                    val hasFeatureToggle =
                        if (promocodes.isB2bEnabled) viewModel.fetchB2bFeatureToggleUseCase()
                        else false

                    // True only when both lists are empty, so a corporate user with personal codes
                    // but no corporate ones gets false.
                    val isEmpty = viewModel.promoCodes.isEmpty() && viewModel.corporatePromoCodes.isEmpty()

                    viewModel.postViewAction(
                        viewAction = ViewAction.AdapterItemsShown(
                            adapterItems = PromocodeAdapterItems(
                                promocodes = promos,
                                isCorporate = promocodes.isCorporate,
                                hasB2bFeatureToggle = hasFeatureToggle,
                                isEmpty = isEmpty,
                            ),
                            footer = promocodes.footer,
                        ),
                    )
                    if (mapFilter != null) {
                        // The choice depends on the personal list, even for corporate users.
                        if (viewModel.promoCodes.isNotEmpty()) {
                            viewModel.callShowPromocodes(
                                mapFilter,
                                code,
                                label,
                                promocodes,
                            )
                        } else {
                            viewModel.callTrackPromocodeView(
                                mapFilter,
                                code,
                                label,
                            )
                        }
                    }
                }
        }.onFailure {
            // Clears loading before publishing the error handler's result.
            viewModel.postViewAction(
                viewAction = ViewAction.LoadingChanged(isLoading = false),
            )
            viewModel.networkError.value = viewModel.errorHandler.handle(it)
        }
    }
}
