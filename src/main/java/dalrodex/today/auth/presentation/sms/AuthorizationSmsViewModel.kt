package dalrodex.today.auth.presentation.sms

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import authorization.repository.AuthorizationRepository
import core.SingleLiveEvent
import app.device.DeviceIdProvider
import app.errormapping.ErrorMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.auth.domain.LogInUseCase
import messaging.MessagingTokenRepository
import model.AuthorizationResult
import auth.model.SendCodeRequest
import model.SendPushRequest
import model.SendSmsRequest
import auth.model.SendTokenRequest
import model.SmsAuthData
import auth.network.PhoneResponse
import mvi.ViewAction as UiAction
import mvi.ViewState as UiState
import push.PushEvent
import userid.UserIdRepository
import app.ui.views.removeSpaces
import app.viewmodel.BaseViewModel
import dalrodex.today.api.response.ErrorResponse

/**
 * ViewModel для экрана авторизации по SMS/Push.
 */
class AuthorizationSmsViewModel(
    private val logInUseCase: LogInUseCase,
    private val errorHandler: ErrorMapper,
    private val authorizationRepository: AuthorizationRepository,
    private val androidIdManager: DeviceIdProvider,
    private val messagingServiceTokenRepository: MessagingTokenRepository,
    private val userIdRepository: UserIdRepository,
) : BaseViewModel<AuthorizationSmsViewModel.ViewState, AuthorizationSmsViewModel.ViewAction>(ViewState()) {

    private var pendingAuthData: SmsAuthData? = null
    private var pendingPushEvent: PushEvent? = null
    private var isPaused = false
    private var countdownSeconds = 60
    private var phone: String = ""

    private val timer: ResendCountDownTimer by lazy { ResendCountDownTimer(this) }
    val secondsLiveData: SingleLiveEvent<Int> = SingleLiveEvent()
    val pinCodeLiveData: SingleLiveEvent<String> = SingleLiveEvent()
    val errorLiveData: SingleLiveEvent<Pair<ErrorResponse, Boolean>> = SingleLiveEvent()
    var userId: String = ""
        private set

    private var token: String = ""

    /**
     * Обрабатывает ошибку запроса кода по токену.
     *
     * @param exception Исключение при запросе.
     */
    internal fun handleTokenError(exception: Throwable) {
        errorLiveData.postValue(errorHandler.toErrorResponse(exception) to true)
    }

    /**
     * Обновляет таймер обратного отсчёта.
     *
     * @param secUntilFinished Секунды до окончания.
     */
    internal fun updateCountdown(secUntilFinished: Int) {
        // Only the SMS wait shows seconds; the value is also kept in countdownSeconds so a resend
        // starts again from 60.
        if (currentState.mode == AuthStep.WAIT_SMS) {
            countdownSeconds = secUntilFinished
            secondsLiveData.postValue(secUntilFinished)
        }
        // While a push is awaited, a timer tick after the server's expiry time switches to
        // NO_PUSH, which ends the push wait and falls back to SMS.
        if (currentState.mode == AuthStep.WAIT_PUSH &&
            System.currentTimeMillis() >= (pendingAuthData?.expiresAt ?: 0L)
        ) {
            sendAction(ViewAction.StateChanged(AuthStep.NO_PUSH))
        }
    }

    /**
     * Проверяет введённый ПИН-код.
     *
     * @param pin Введённый пользователем пинкод.
     */
    private fun onPinCodeChecked(pin: String) {
        viewModelScope.launch {
            try {
                // The pin is stored in the state before the length check, so the state follows
                // partial input too.
                sendAction(ViewAction.PinEntered(pin))
                // Only a full 6-character pin reaches the server; shorter input just updates the
                // state.
                if (pin.length != 6) {
                    return@launch
                }

                // A non-empty phone here means the token flow, so the stored phone value is sent
                // as the token.
                val result = if (phone.isNotEmpty()) {
                    // pin.toInt() drops leading zeros, so "012345" is sent as 12345; non-digit
                    // input throws and ends in the catch below.
                    authorizationRepository.sendCode(SendCodeRequest(code = pin.toInt(), authToken = phone), 23).getOrThrow()
                } else {
                    authorizationRepository.sendCode(
                        SendCodeRequest(
                            phone = currentState.phone.removeSpaces(),
                            phoneCode = currentState.phoneCode,
                            code = pin.toInt()
                        ),
                        23
                    ).getOrThrow()
                }

                // The user id is saved before login processing, so it is kept even if the login
                // step fails.
                result.details?.userId?.let { userIdRepository.save(it) }
                processCheckingCode(result)
            } catch (exception: Exception) {
                // Code-check errors carry false, unlike send errors, which carry true.
                errorLiveData.postValue(errorHandler.toErrorResponse(exception) to false)
            }
        }
    }

    /**
     * Выполняет авторизацию после успешной проверки ПИН-кода.
     *
     * @param codeResponse Ответ на проверку ПИН-кода.
     */
    private fun processCheckingCode(codeResponse: AuthorizationResult) {
        viewModelScope.launch {
            try {
                when (val loginResult =
                    logInUseCase(
                        LogInUseCase.LogInParams(
                            sessionId = codeResponse.sessionId,
                            user = codeResponse.details,
                            token = codeResponse.token,
                            stepString = codeResponse.stepString,
                            regVersion = codeResponse.regVersion,
                        )
                    )
                ) {
                    is LogInUseCase.LogInResult.LogInSuccess -> {
                        sendAction(ViewAction.StateChanged(AuthStep.LOGIN))
                    }

                    is LogInUseCase.LogInResult.LogInStepResult -> {
                        // The registration step keeps the step value as userId and regVersion as
                        // the token before the screen switches to REGISTRATION.
                        setUserId(loginResult.step)
                        setToken(loginResult.regVersion)
                        sendAction(ViewAction.StateChanged(AuthStep.REGISTRATION))
                    }
                }
            } catch (exception: Exception) {
                errorLiveData.postValue(errorHandler.toErrorResponse(exception) to false)
            }
        }
    }

    /**
     * Отправляет код по номеру телефона.
     */
    private fun sendSmsByPhone() {
        viewModelScope.launch {
            try {
                // The send is built from currentState, so the phone and code must be in the state
                // before this call.
                SmsStateHandler(this@AuthorizationSmsViewModel)(PhoneResponseMapper(this@AuthorizationSmsViewModel)(
                    authorizationRepository.sendSms(
                        SendSmsRequest(
                            number = currentState.phone,
                            phoneCode = currentState.phoneCode,
                            registrationToken = messagingServiceTokenRepository.fetchToken(),
                            phoneId = androidIdManager.androidId()
                        ),
                        23
                    ).getOrThrow()
                ))
            } catch (exception: Exception) {
                // Send errors carry true in errorLiveData.
                SmsErrorHandler(this@AuthorizationSmsViewModel)(exception)
            }
        }
    }

    /**
     * Отправляет код по токену.
     */
    private fun sendSmsByToken() {
        viewModelScope.launch {
            try {
                val response = PhoneResponseMapperAlt(this@AuthorizationSmsViewModel)(authorizationRepository.requestSmsByToken(SendTokenRequest(authToken = phone), 23).getOrThrow())
                // The returned phone is split into its first character and the rest, e.g.
                // "79991234567" becomes "7" and "9991234567".
                response.phone?.let { phoneValue ->
                    sendAction(ViewAction.PhoneChanged(phoneValue.take(1), phoneValue.substring(1)))
                }
                SmsStateObserver(this@AuthorizationSmsViewModel)(response)
            } catch (exception: Exception) {
                TokenErrorHandler(this@AuthorizationSmsViewModel)(exception)
            }
        }
    }

    /**
     * Отправляет код по Push-событию.
     *
     * @param pushId Идентификатор Push-уведомления.
     * @param transactionId Идентификатор транзакции.
     */
    private fun sendSmsCodeWithPush(pushId: String, transactionId: String) {
        viewModelScope.launch {
            try {
                authorizationRepository.sendPush(SendPushRequest(pushId = pushId, transactionId = transactionId), 23).getOrThrow()
            } catch (exception: Exception) {
                SmsErrorObserver(this@AuthorizationSmsViewModel)(exception)
            }
        }
    }

    /**
     * Запускает таймер обратного отсчёта.
     *
     * @return Результат [android.os.CountDownTimer].
     */
    private fun startTimer(): CountDownTimer = timer.start()

    /**
     * Обрабатывает ошибку отправки кода по SMS или Push.
     *
     * @param exception Исключение.
     */
    internal fun handleSmsError(exception: Throwable) {
        errorLiveData.postValue(errorHandler.toErrorResponse(exception) to true)
    }

    /**
     * Maps the server's answer to a sign-in request. The push wait is counted from the answer's
     * arrival; the page (req_url) confirms the sign-in in the browser and finish_url ends it.
     */
    internal fun getMappedData(response: PhoneResponse): SmsAuthData = with(response) {
        SmsAuthData(
            type = step,
            transactionId = signupRouteId.orEmpty(),
            expiresAt = System.currentTimeMillis() + (pushWaitingInterval ?: 0) * 1000L,
            content = finishUrl,
            url = reqUrl.orEmpty(),
            phone = phone,
        )
    }

    /**
     * Обрабатывает ответ сервера при отправке кода.
     *
     * @param smsAuthData Данные авторизации.
     */
    internal fun handleSmsState(smsAuthData: SmsAuthData) {
        // The type is compared ignoring case, so "SMS" and "sms" both mean an SMS wait.
        if ("sms".equals(smsAuthData.type, ignoreCase = true)) {
            sendAction(ViewAction.StateChanged(AuthStep.WAIT_SMS))
        } else {
            sendAction(ViewAction.StateChanged(AuthStep.WAIT_PUSH))
            // Any other type is kept as pending so a later push can use its transactionId.
            pendingAuthData = smsAuthData
        }
    }

    /** Запрашивает код по SMS. */
    fun requestSmsCode() {
        sendAction(ViewAction.StateChanged(AuthStep.WAIT_SMS))
        startTimer()
    }

    /** Отправляет код повторно. */
    fun resendCode() {
        // The counter is reset before a new request so the next ticks count down from 60.
        countdownSeconds = 60
        // With no token phone the request goes by number, otherwise by token.
        if (phone.isEmpty()) sendSmsByPhone() else sendSmsByToken()
        startTimer()
    }

    /**
     * Подписывается на ввод ПИН-кода.
     *
     * @param textChangesWatcherFlow [Flow] с вводимым кодом.
     */
    fun observePinInput(textChangesWatcherFlow: Flow<CharSequence>) {
        val pinFlow = PinCodeStringFlow(PinCodeFilterFlow(textChangesWatcherFlow))
        // distinctUntilChanged keeps an unchanged pin from being checked twice.
        pinFlow.distinctUntilChanged().onEach { onPinCodeChecked(it) }.launchIn(viewModelScope)
    }

    /**
     * Обрабатывает событие Push с задержкой.
     *
     * @param event Push-событие.
     */
    fun onPushEvent(event: PushEvent) {
        // The push is handled after 1500 ms on the main thread, and the mode is checked when the
        // delay ends, not when the push arrives.
        Handler(Looper.getMainLooper()).postDelayed({
            if (currentState.mode == AuthStep.WAIT_PUSH || currentState.mode == AuthStep.NO_PUSH) {
                // A push without a pushId, or with an empty one, is ignored.
                event.pushId?.takeIf { it.isNotEmpty() }?.let { pushId ->
                    if (isPaused) {
                        pendingPushEvent = event
                    } else {
                        sendAction(ViewAction.StateChanged(AuthStep.WAIT_SMS))
                        // Without pending auth data the screen still switches to SMS, but no push
                        // request goes out.
                        pendingAuthData?.let { sendSmsCodeWithPush(pushId, it.transactionId) }
                    }
                }
            }
        }, 1500L)
    }

    /**
     * Применяет действие к состоянию.
     *
     * @param action Действие UI.
     * @return Новое состояние [ViewState].
     */
    override fun reduce(action: ViewAction): ViewState {
        // Each action changes only its own field; all other state is copied as is.
        return when (action) {
            is ViewAction.Loading -> currentState.copy(isLoading = action.isLoading)
            is ViewAction.PinEntered -> currentState.copy(pin = action.pin)
            is ViewAction.PhoneChanged -> currentState.copy(phoneCode = action.phoneCode, phone = action.phone)
            is ViewAction.StateChanged -> currentState.copy(mode = action.state)
        }
    }

    /**
     * Метод для авторизации пользователя
     * @param code код страны
     * @param phone номер телефона
     */

    fun submitCode(
        code: String,
        phone: String,
    ) {
        // The number goes into the state first, because sendSmsByPhone reads it from currentState.
        sendAction(ViewAction.PhoneChanged(code, phone))
        sendSmsByPhone()
        startTimer()
    }

    /** Ставит авторизацию на паузу. */
    fun onPause() {
        isPaused = true
    }

    /** Снимает паузу и обрабатывает Push, пришедший во время паузы. */
    fun onResume() {
        isPaused = false
        pendingPushEvent?.let { event -> pendingPushEvent = null; onPushEvent(event) }
    }

    /**
     * Сохраняет тип авторизации.
     *
     * @param authType Тип авторизации.
     * @return [Job] корутины.
     */
    fun saveAuthorizationType(authType: String): Job =
        viewModelScope.launch { authorizationRepository.saveAuthorizationType(authType) }

    /**
     * Сохраняет токен авторизации.
     *
     * @param authorizationToken Токен авторизации.
     */
    fun setToken(authorizationToken: String) {
        token = authorizationToken
    }

    /**
     * Сохраняет идентификатор пользователя.
     *
     * @param id Идентификатор.
     */
    fun setUserId(id: String) {
        userId = id
    }

    override fun onCleared() {
        super.onCleared()
        // The timer is cancelled so its ticks do not reach a cleared ViewModel.
        timer.cancel()
    }

    /** Действия UI-слоя. */
    sealed class ViewAction : UiAction {

        /**
         * Введён ПИН-код.
         */
        class PinEntered(val pin: String) : ViewAction()

        /**
         * Изменён номер телефона.
         */
        class PhoneChanged(val phoneCode: String, val phone: String) : ViewAction()

        /**
         * Загрузка.
         */
        class Loading : ViewAction() {
            val isLoading: Boolean get() = throw NullPointerException()
        }

        /**
         * Изменён этап авторизации.
         */
        class StateChanged(val state: AuthStep) : ViewAction()
    }

    /** Состояние UI. */
    data class ViewState(
        val isLoading: Boolean = false,
        val pin: String = "",
        val phoneCode: String = "",
        val phone: String = "",
        val mode: AuthStep = AuthStep.WAIT_STEP,
    ) : UiState

    /** Этапы авторизации. */
    enum class AuthStep {
        WAIT_STEP,   // Ожидание
        WAIT_PUSH,   // Ожидание push-уведомления
        NO_PUSH,     // Нет push, переключение на SMS
        WAIT_SMS,    // Ожидание SMS-кода
        LOGIN,       // Авторизация выполнена
        REGISTRATION // Требуется регистрация
    }

    val authData: SmsAuthData?
        get() = pendingAuthData

    companion object
}
