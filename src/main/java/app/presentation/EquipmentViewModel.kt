/*
 * Runs an equipment-check screen. On view creation it loads equipment from the repository, maps it
 * to EquipmentItem and passes it, with a zone flag, through sendAction into reduce. On
 * confirmation it sends either a booking-start step or the list of unselected equipment, then
 * emits a navigation event. Exceptions go to onError, and LoadingAction wraps the confirmation
 * request.
 */
package app.presentation

import androidx.lifecycle.viewModelScope
import inspection.model.EquipmentItem
import inspection.repository.InspectionRepository
import inspection.usecase.InspectionStatusAccessor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.data.inspection.model.BookingStep

internal class EquipmentViewModel(
    private val dataUseCase: InspectionStatusAccessor,
    private val inspectionRepository: InspectionRepository
) : BaseViewModel<EquipmentViewModel.ViewState, EquipmentViewModel.ViewAction>(ViewState()) {

    /**
     * With no replay or buffer, emit suspends until collectors receive the event, and an event
     * emitted while nobody collects is lost.
     */
    private val navigationChannel: MutableSharedFlow<Unit> = MutableSharedFlow()
    val navigationEvents: SharedFlow<Unit> = navigationChannel.asSharedFlow()

    fun onViewCreated() {
        viewModelScope.launch {
            try {
                val equipmentList = inspectionRepository.getEquipment()
                    .getOrThrow()
                    .items
                    .map(::EquipmentItem)
                // In zone only when the car is known and its transferring is not available
                val inZone = dataUseCase.getCar()?.transfer?.transferringAvailable == false
                sendAction(ViewAction.EquipmentLoaded(equipmentList, inZone))
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }

    fun onAdapterItemClick(unselectedEquipments: List<String>?) {
        // Null means there is nothing to submit, so no loading state or request starts.
        if (unselectedEquipments == null) return
        sendAction(ViewAction.LoadingAction(true))
        viewModelScope.launch {
            try {
                val orderId = dataUseCase.getOrder()?.orderId
                sendStepOrMissingEquipment(orderId, unselectedEquipments)
                // Reached only after a successful request, because getOrThrow throws on failure
                // and skips navigation.
                navigationChannel.emit(Unit)
            } catch (ex: Exception) {
                onError(ex)
            }
            // Runs after success and after any caught Exception, so loading is cleared either way.
            sendAction(ViewAction.LoadingAction(false))
        }
    }

    private suspend fun sendStepOrMissingEquipment(
        orderId: String?,
        unselectedItems: List<String>
    ) {
        // An empty list sends BOOKING_START. A list such as ["x"] sends only the missing
        // equipment, with no booking step.
        if (unselectedItems.isEmpty()) {
            inspectionRepository.sendBookingStep(orderId, BookingStep.BOOKING_START).getOrThrow()
        } else {
            inspectionRepository.sendMissingEquipment(unselectedItems).getOrThrow()
        }
    }

    /**
     * LoadingAction nulls equipment and isInZone, so the list is cleared while a request runs.
     * EquipmentLoaded always ends loading.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.LoadingAction -> currentState.copy(
                isLoading = viewAction.isLoading,
                isInZone = null,
                equipment = null,
                navigateNext = null
            )

            is ViewAction.EquipmentLoaded -> currentState.copy(
                isLoading = false,
                equipment = viewAction.equipment,
                isInZone = viewAction.isInZone,
                navigateNext = null
            )
        }
    }

    sealed class ViewAction : mvi.ViewAction {
        class LoadingAction(val isLoading: Boolean) : ViewAction()
        class EquipmentLoaded(val equipment: List<EquipmentItem>, val isInZone: Boolean?) :
            ViewAction()
    }

    /**
     * isLoading starts true, so the screen shows loading until EquipmentLoaded. reduce never sets
     * navigateNext to a non-null value.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val isInZone: Boolean? = null,
        val equipment: List<EquipmentItem>? = null,
        val navigateNext: BaseResponse? = null
    ) : mvi.ViewState
}
