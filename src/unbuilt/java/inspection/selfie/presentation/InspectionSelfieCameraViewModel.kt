/*
 * Drives the inspection selfie camera screen: it uploads a captured selfie, sends the booking
 * step, and sends the passport and selfie photos, each inside viewModelScope. Every outcome is
 * posted as an Action, which reduce copies into an immutable ViewState. The three LiveData fields
 * expose parts of that state to the screen.
 */
package inspection.selfie.presentation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.qualifiers.AppScope
import app.qualifiers.FeatureScope
import core.map
import inspectiondata.InspectionRepository
import inspection.usecase.InspectionStatusAccessor
import inspection.usecase.UploadInspectionPhotoUseCase
import kotlinx.coroutines.launch
import presentation.BaseViewModel
import selfie.SelfieRepository
import selfieresult.SelfieSendResult
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.data.inspection.model.BookingStep

class InspectionSelfieCameraViewModel(
		private val getDataUseCase: InspectionStatusAccessor,
		private val selfieRepository: SelfieRepository,
		private val saveInspectionImgUseCase: UploadInspectionPhotoUseCase,
		private val inspectionRepository: InspectionRepository,
): BaseViewModel<ViewState, Action>(ViewState()) {

	val isLoading: LiveData<Boolean> = getState().map { it.isLoading }
	val result: LiveData<SelfieSendResult?> = getState().map { it.result }
	val selfiePassportPhoto: LiveData<SelfiePassportSendData?> = getState().map { it.selfiePassportPhoto }

	/**
	 * Сохранение файла селфи
	 * @param file - файл снимка
	 * @param orderId - идентификатор заказа
	 * @param carId - идентификатор автомобиля
	 */
	fun saveSelfieToDb(file: Uri?, orderId: String?, carId: String?) {
		// A null Uri, or a Uri without a path, returns before loading is shown, so nothing changes
		// on screen.
		val filePath = file?.path ?: return
		sendAction(Action.ShowLoading(true))

		// Missing ids fall back to the car and order held by InspectionStatusAccessor; if either
		// is still null, loading is switched off again and no upload starts.
		val definedCarId = carId ?: getDefaultCarId()
		val definedOrderId = orderId ?: getDefaultOrderId()

		if(definedCarId == null || definedOrderId == null){
			sendAction(Action.ShowLoading(false))
			return
		}

		viewModelScope.launch {
			saveInspectionImgUseCase.uploadPhoto(
					carId = definedCarId,
					orderId = definedOrderId,
					filePath = filePath,
					isSelfie = true
			)
			// Loading is cleared only after uploadPhoto returns; the upload outcome itself is not
			// put into the state.
			sendAction(Action.ShowLoading(false))
		}
	}

	/**
	 * Функция отправки шага бронирования
	 */
	fun onSendBookingStep(errorText: String? = null, orderIdParam: String? = null) {
		viewModelScope.launch {
			try {
				sendAction(Action.ShowLoading(true))
				// The order known to InspectionStatusAccessor wins over orderIdParam, which is
				// used only when that lookup yields null.
				val orderId = getDataUseCase.getOrder()?.orderId ?: orderIdParam
				val response = inspectionRepository.sendBookingStep(orderId, BookingStep.OPENING_CONFIRMATION).getOrThrow()
				sendAction(Action.ShowLoading(false))
				// A non-null errorText still sends the booking step, but replaces a successful
				// response with a failure result carrying that text.
				if(errorText == null) {
					sendAction(Action.BookingSent(response))
				} else {
					sendAction(Action.BookingSent(SelfieSendResult(false, errorText)))
				}
			}
			catch (e: Exception) {
				// Any failure, including one raised by getOrThrow, clears loading and reports a
				// failure with the exception message, which may be null.
				sendAction(Action.ShowLoading(false))
				sendAction(Action.BookingSent(SelfieSendResult(false, e.message)))
			}
		}
	}

	/**
	 * Функция отправки селфи с паспортом
	 */
	fun onSendSelfieWithPassport(orderId: String?) {
		orderId ?: return

		viewModelScope.launch {
			try {
				sendAction(Action.ShowLoading(true))
				// The passport photo goes first; if it fails, getOrThrow throws and the selfie is
				// never sent.
				selfieRepository.sendPassportPhoto(orderId).getOrThrow()
				// Its return value is ignored, so only an exception from this call turns the
				// outcome into a failure.
				selfieRepository.sendSelfiePhoto()

				sendAction(Action.PassportSent(SelfiePassportSendData(
						isPhotoSendSuccessfully = true,
						photoSendError = null
				)))
			} catch (e: Exception) {
				sendAction(Action.PassportSent(SelfiePassportSendData(
						isPhotoSendSuccessfully = false,
						photoSendError = BaseResponse.fromThrowable(e).text
				)))
			}
		}
	}

	/**
	 * Both defaults are lazy, so each lookup runs once on first use and the same value is reused
	 * for the rest of the ViewModel's life.
	 */
	private fun getDefaultCarId() = defaultCarId.value
	private fun getDefaultOrderId() = defaultOrderId.value
	private val defaultCarId = lazy { getDataUseCase.getCar()?.carInfo?.carId }
	private val defaultOrderId = lazy { getDataUseCase.getOrder()?.orderId }

	/**
	 * PassportSent also clears isLoading, which is why onSendSelfieWithPassport posts no
	 * ShowLoading(false) of its own.
	 */
	override fun reduce(viewAction: Action): ViewState = when(viewAction) {
		is Action.ShowLoading -> currentState.copy(isLoading = viewAction.isLoading)
		is Action.BookingSent -> currentState.copy(result = viewAction.result)
		is Action.PassportSent -> currentState.copy(isLoading = false, selfiePassportPhoto = viewAction.selfiePassportSenData)
	}

	data class ViewState(
			val isLoading: Boolean = false,
			val result: SelfieSendResult? = null,
			val selfiePassportPhoto: SelfiePassportSendData? = null
	) : FeatureScope

	sealed class Action : AppScope {
		class ShowLoading(val isLoading: Boolean): Action()
		class BookingSent(val result: SelfieSendResult): Action()
		class PassportSent(val selfiePassportSenData: SelfiePassportSendData): Action()
	}
}
