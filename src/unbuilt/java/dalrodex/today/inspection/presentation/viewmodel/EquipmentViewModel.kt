/*
 * Loads the equipment list and submits unselected items through webApi.orderApi, turning each
 * outcome into a ViewAction that reduce folds into a new ViewState. Starting values and the
 * loading flag come from the actions, and the order id and the car's zone flag are read from
 * dataUseCase at call time. Each action clears the fields the other actions set, so the state
 * holds a list, a navigation result, or neither. Request errors go to onError.
 */
package dalrodex.today.inspection.presentation.viewmodel

import Mh.k_2
import equipment.Equipment
import lr.e
import network.WebApi
import request.StatusRequest
import request.UnselectedRequest
import usecase.DataUseCase
import dalrodex.today.api.response.ApiResult

class EquipmentViewModel(
        private val dataUseCase: DataUseCase,
        private val webApi: WebApi
) : BaseViewModel<EquipmentViewModel.ViewState, EquipmentViewModel.ViewAction>(ViewState(true)) {

    /**
     * Each branch copies state() and sets the fields it does not own to null. For example,
     * NavigateNextAction sets navigateNext and clears equipments and isInZone, so an observer
     * never sees an old list next to a navigation result.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.LoadingAction -> state()
                    .copy(isLoading = viewAction.isLoading,
                            equipments = null,
                            navigateNext = null,
                            isInZone = null)
            is ViewAction.EquipmentsLoadedAction -> state()
                    .copy(isLoading = false,
                            equipments = viewAction.equipments,
                            isInZone = viewAction.isInZone, navigateNext = null)
            is ViewAction.NavigateNextAction -> state()
                    .copy(isLoading = false,
                            equipments = null,
                            isInZone = null,
                            navigateNext = viewAction.navigateNext)
        }
    }

    /**
     * isInZone stays null when dataUseCase holds no car, so null means unknown and not "outside".
     * The initial state passes isLoading true.
     */
    data class ViewState(val isLoading: Boolean = true,
                         val isInZone: Boolean? = null,
                         val equipments: List<Equipment>? = null,
                         val navigateNext: ApiResult? = null) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class LoadingAction(val isLoading: Boolean) : ViewAction()
        class EquipmentsLoadedAction(val equipments: List<Equipment>,
                                     val isInZone: Boolean?) : ViewAction()

        class NavigateNextAction(val navigateNext: ApiResult) : ViewAction()
    }


    /**
     * Loads available equipment list to check.
     * */
    fun loadEquipments() {
        // The lambda passed to y sends loading true and the one passed to z sends loading false.
        // On success, each response entry becomes an Equipment through its constructor and is sent
        // with the car's zone flag. That flag is null when no car is held.
        disposables().e(webApi.orderApi.getEquipments()
                .g0(Ei.a_2.b())
                .Q(Oh.a_2.a())
                .y { sendViewAction(ViewAction.LoadingAction(true)) }
                .z { sendViewAction(ViewAction.LoadingAction(false)) }
                .d0(
                        {
                            sendViewAction(ViewAction
                                    .EquipmentsLoadedAction(it.equipments.map {
                                        Equipment(it)
                                    }, dataUseCase.car?.isInZone))
                        }, ::onError))
    }

    /**
     * A null list sends no request and no action. The order id may be null and is passed on
     * unchanged.
     */
    fun submitUnselectedItems(unselectedItems: List<String>?) {
        unselectedItems?.let {
            disposables().e(getNextProcessObservable(dataUseCase.order?.id, unselectedItems)
                    .g0(Ei.a_2.b())
                    .Q(Oh.a_2.a())
                    .y { sendViewAction(ViewAction.LoadingAction(true)) }
                    .z {
                        sendViewAction(ViewAction.LoadingAction(false))
                    }
                    .d0({
                        sendViewAction(ViewAction.NavigateNextAction(it))
                    }, ::onError)
            )
        }
    }

    // With nothing unselected the order status is set to "started", otherwise the unselected items are sent.
    private fun getNextProcessObservable(orderId: String?,
                                         unselectedItems: List<String>): k_2<ApiResult> {
        return webApi.orderApi.run {
            if (unselectedItems.isEmpty()) updateStatus(orderId, StatusRequest("started"))
            else sendUnselectedItems(UnselectedRequest(unselectedItems))
        }
    }

}
