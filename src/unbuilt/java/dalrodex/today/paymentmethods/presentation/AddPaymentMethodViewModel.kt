/*
 * Drives an add-payment-method screen in three flows. onViewCreated loads the methods the backend
 * offers and turns them into enable flags. onBankCardClick resolves a gateway into a bank card URL
 * to navigate to, and onSPayClick fetches a SberPay model to navigate with. Every flow dispatches
 * ShowLoadingAction before its work and HideLoadingAction when it ends, and reduce folds each
 * action into a copy of ViewState. Errors and navigation are posted through the two LiveEvent
 * fields rather than stored in state.
 */
package dalrodex.today.paymentmethods.presentation

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import core.SingleLiveEvent as LiveEvent
import extensions.autoDispose
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import methods.AvailableMethods
import navigation.BankCardNavigation
import navigation.NavigationEvent
import navigation.SberPayNavigation
import dalrodex.today.analyticsV2.domain.tracker.ErrorTracker
import dalrodex.today.api.response.toApiResult
import dalrodex.today.paymentmethods.domain.AvailableMethodsUseCase
import dalrodex.today.paymentmethods.domain.BankCardModel
import dalrodex.today.paymentmethods.domain.CardsState
import dalrodex.today.paymentmethods.domain.GatewayUseCase
import dalrodex.today.paymentmethods.domain.SberPayUseCase

internal class AddPaymentMethodViewModel(
	private val getBankCardUseCase: CardsState,
	private val getGatewayUseCase: GatewayUseCase,
	private val getAvailableMethodsUseCase: AvailableMethodsUseCase,
	private val getSPayUseCase: SberPayUseCase
) :
	BaseViewModel<AddPaymentMethodViewModel.ViewState, AddPaymentMethodViewModel.ViewAction>(
		ViewState()
	) {
	sealed class ViewAction : mvi.ViewAction {
		object HideLoadingAction : ViewAction()
		object ShowLoadingAction : ViewAction()
		object EnableSberPayAction : ViewAction()
		object EnableGarlaVikAction : ViewAction()
	}

	/**
	 * reduce has no action that clears isSberPayEnabled or isGarlaVikEnabled, so once set they
	 * stay true for the life of this ViewModel.
	 */
	data class ViewState(
		val isSberPayEnabled: Boolean = false,
		val isGarlaVikEnabled: Boolean = false,
		val isLoading: Boolean = false
	) : mvi.ViewState

	/**
	 * These are kept outside ViewState, so reduce never handles errors or navigation.
	 */
	val errorMessage = LiveEvent<String>()
	val navigationEvents = LiveEvent<NavigationEvent>()

	private fun onErrorGetBankResponse(throwable: Throwable) {
		// Only the bank card flow posts a message to the view.
		errorMessage.post(throwable.toApiResult<Unit>().message)
	}

	private fun onErrorGetSberPay(throwable: Throwable) {
		// Failures in loading available methods are only reported, so the view gets no message and
		// both flags stay false.
		ErrorTracker.reportError(throwable)
	}

	private fun showAvailableMethods(methods: AvailableMethods, isSPayEnabled: Boolean) {
		// SberPay is shown only when the backend offers it and the caller's flag allows it;
		// Syrovel depends on the backend alone.
		if (methods.isSberPayAvailable() && isSPayEnabled) {
			dispatchViewAction(ViewAction.EnableSberPayAction)
		}
		if (methods.isGarlaVikAvailable()) {
			dispatchViewAction(ViewAction.EnableGarlaVikAction)
		}
	}

	private fun onSuccessfullyGetBankResponse(model: BankCardModel) {
		// A blank URL leaves the user on the screen with neither navigation nor an error message.
		if (model.url.isNotBlank()) {
			navigationEvents.post(
				BankCardNavigation(
					url = model.url
				)
			)
		}
	}

	private fun fetchBankCardState() {
		disposables.autoDispose(
			getGatewayUseCase
				.fetch()
				.flatMap { getMapTypeUseCase ->
					// Only the Sber gateway needs a separate bank card request
					if (getMapTypeUseCase.type == "sber") {
						// Any other gateway type reuses the gateway's own title and url with no
						// second request. Both branches end in onSuccessfullyGetBankResponse.
						getBankCardUseCase.fetch()
					} else
						Single.just(BankCardModel(getMapTypeUseCase.title, getMapTypeUseCase.url, shouldNavigate = true))
				}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe {
					// HideLoadingAction in doFinally follows success, error or disposal alike, so
					// loading never stays on after the chain ends.
					dispatchViewAction(ViewAction.ShowLoadingAction)
				}
				.doFinally {
					dispatchViewAction(ViewAction.HideLoadingAction)
				}
				.subscribe(::onSuccessfullyGetBankResponse, ::onErrorGetBankResponse)
		)
	}

	/**
	 * Each click starts a new subscription, so repeated taps can each post a navigation event.
	 */
	fun onBankCardClick() {
		fetchBankCardState()
	}

	fun onSPayClick() {
		viewModelScope.launch {
			try {
				dispatchViewAction(ViewAction.ShowLoadingAction)
				// Any Exception from this call is reported and then dropped, so unlike the bank
				// card flow the view receives no errorMessage.
				val sberPayModel = getSPayUseCase.fetch("app://carsharing.example/registration")
				navigationEvents.post(SberPayNavigation(sberPayModel))
			} catch (e: Exception) {
				ErrorTracker.reportError(e)
			} finally {
				dispatchViewAction(ViewAction.HideLoadingAction)
			}
		}
	}

	/**
	 * isSPayEnabled is captured by the subscriber and gates only SberPay. The Rx subscription is
	 * held by disposables, not by the coroutine.
	 */
	fun onViewCreated(isSPayEnabled: Boolean) {
		viewModelScope.launch {
			dispatchViewAction(ViewAction.ShowLoadingAction)

			// No scheduler is set, so this subscription runs on whatever thread fetch() emits on.
			disposables.autoDispose(
				getAvailableMethodsUseCase
					.fetch()
					// Loading is hidden once the request finishes, not when it starts.
					.doFinally {
						dispatchViewAction(ViewAction.HideLoadingAction)
					}
					.subscribe({ data ->
						showAvailableMethods(data, isSPayEnabled)
					}) { t ->
						onErrorGetSberPay(t)
					}
			)
		}
	}

	/**
	 * Each action yields one copy of the current state. For example, (false, false, false)
	 * followed by EnableSberPayAction and then ShowLoadingAction gives isSberPayEnabled true,
	 * isGarlaVikEnabled false and isLoading true.
	 */
	override fun reduce(viewAction: ViewAction): ViewState =
		when (viewAction) {
			is ViewAction.EnableSberPayAction -> state.copy(isSberPayEnabled = true)
			is ViewAction.EnableGarlaVikAction -> state.copy(isGarlaVikEnabled = true)
			is ViewAction.ShowLoadingAction -> state.copy(isLoading = true)
			is ViewAction.HideLoadingAction -> state.copy(isLoading = false)
		}
}
