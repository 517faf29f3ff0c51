package dalrodex.today.bonus.v2.presentation

import product.ProductType
import prioritycard.PriorityCard
import bonusoptions.BonusOption
import bonususecases.GetBonusOptionsV2UseCase
import bonususecases.PostPaymentUseCase
import bonusstate.BonusesV2UiState
import bonusstate.PaymentState
import bonusstate.PriorityCardState
import paymentcheck.CheckPaymentExistenceUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cards.CardsRequest
import cards.GetCardsUseCase
import cardmapper.PriorityCardMapper
import errorhandling.ErrorHandler
import dalrodex.today.api.errors.RetriesExceededException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel для экрана бонусов V2.
 *
 * Управляет состоянием экрана и взаимодействием с пользователем:
 * - Загрузка данных через use case
 * - Выбор бонуса
 * - Обработка оплаты
 */
internal class BonusesV2ViewModel(
    private val getBonusOptionsV2UseCase: GetBonusOptionsV2UseCase,
    private val getCardsUseCase: GetCardsUseCase,
    private val postPaymentUseCase: PostPaymentUseCase,
    private val mapper: PriorityCardMapper,
    private val checkPaymentExistenceUseCase: CheckPaymentExistenceUseCase,
    private val errorHandler: ErrorHandler,
) : ViewModel() {

    private val mutableState: MutableStateFlow<BonusesV2UiState> = MutableStateFlow(BonusesV2UiState.Loading)
    private val uiStateFlow: StateFlow<BonusesV2UiState> = mutableState.asStateFlow()

    init {
        loadContent()
    }

    /**
     * UI state Flow экрана.
     */
    val uiState: StateFlow<BonusesV2UiState>
        get() = uiStateFlow

    /**
     * Загружает контент экрана: опции бонусов и приоритетный счет.
     *
     * Execution order:
     * 1. Load bonus options via use case
     * 2. Load priority card via use case
     * 3. Manage loading states
     */
    private fun loadContent() = viewModelScope.launch {
        // Set again here so that reloadContent shows Loading before each fetch.
        mutableState.value = BonusesV2UiState.Loading
        try {
            // Load bonus options via use case
            val bonusResult = getBonusOptionsV2UseCase.execute()

            // Update UI state with loaded data
            mutableState.value = BonusesV2UiState.Content(
                currentBalance = bonusResult.balance,
                bonuses = bonusResult.bonuses,
                paymentState = null,
                priorityCardState = PriorityCardState.Loading,
                retriesExceededMessage = null
            )

            // Load priority card in parallel
            getPriorityCard()
        } catch (exception: Exception) {
            // Only a failure to load bonus options replaces the screen with Error. Card failures
            // fall back to Idle.
            mutableState.value = BonusesV2UiState.Error
        }
    }

    /**
     * Загружает приоритетный счет через use case.
     */
    private fun getPriorityCard() = viewModelScope.launch {
        try {
            // The use case returns a subscription-style result whose callbacks run outside this
            // coroutine. Errors in the callback go to the second lambda, and errors while building
            // the call go to the catch.
            getCardsUseCase.execute(CardsRequest(
                productType = ProductType.BALANCE.value
            )).subscribe(
                { response ->
                    val priorityCard = response.cards.firstOrNull { it.isDefault }
                    // If no card is marked default, the card state becomes Idle rather than
                    // staying Loading.
                    if (priorityCard != null) {
                        val cardState = PriorityCardState.Loaded(mapper.map(priorityCard))
                        updateState(cardState)
                    } else {
                        resetState()
                    }
                },
                { resetState() }
            )
        } catch (e: Exception) {
            resetState()
        }
    }

    /**
     * Обновляет состояние приоритетной карты.
     */
    private fun updateState(state: PriorityCardState) {
        mutableState.update { currentValue ->
            val content = currentValue as BonusesV2UiState.Content
            content.copy(priorityCardState = state)
        }
    }

    /**
     * Сбрасывает состояние приоритетной карты.
     */
    private fun resetState() {
        updateState(PriorityCardState.Idle)
    }

    /**
     * Выбирает бонус.
     */
    fun selectBonus(bonus: BonusOption) {
        mutableState.update { currentValue ->
            val content = currentValue as BonusesV2UiState.Content

            val updatedBonuses = content.bonuses.toMutableList()

            // Unselect previously selected bonus
            val selectedIndex = updatedBonuses.indexOfFirst { it.isSelected }
            if (selectedIndex != -1) {
                // At most one bonus is selected: the old selection is cleared before the new one
                // is set, so selecting the same bonus twice leaves it selected.
                updatedBonuses[selectedIndex] = updatedBonuses[selectedIndex].copy(isSelected = false)
            }

            // Select current bonus
            val index = content.bonuses.indexOf(bonus)
            // If bonus is not in the list, indexOf returns -1 and this throws
            // IndexOutOfBoundsException. The match uses equals, so a bonus passed in with a
            // different isSelected flag than the stored copy is not found.
            updatedBonuses[index] = updatedBonuses[index].copy(isSelected = true)
            content.copy(bonuses = updatedBonuses)
        }
    }

    /**
     * Обрабатывает нажатие кнопки оплаты.
     * По данной кнопке показывается диалог подтверждения покупки.
     */
    fun onPayClick() = viewModelScope.launch {
        try {
            // A true result means a payment already exists. The confirm dialog is then skipped and
            // the retry-later message is shown instead.
            if (checkPaymentExistenceUseCase.execute()) {
                showNetworkError()
                return@launch
            }
            mutableState.update { currentValue ->
                val content = currentValue as BonusesV2UiState.Content

                // Needs a selected bonus and a Loaded priority card. Otherwise first() or the cast
                // throws inside update, and the catch below turns that into a payment error.
                val selectedOption = content.bonuses.first { it.isSelected }
                val paymentState = PaymentState.ConfirmDialog(
                    title = selectedOption.title,
                    cardNumber = (content.priorityCardState as PriorityCardState.Loaded).card.number
                )
                content.copy(paymentState = paymentState)
            }
        } catch (e: Exception) {
            // Retries exhaustion shows the generic retry-later message instead of a handled
            // payment error.
            if (e is RetriesExceededException) {
                showNetworkError()
            } else {
                setPaymentError(e)
            }
        }
    }

    /**
     * Подтверждает покупку бонуса.
     * Вызывается после подтверждения в диалоге.
     *
     * Execution order:
     * 1. Set Processing state
     * 2. Execute use case
     * 3. Set Success state or Error
     */
    fun onPaymentDialogConfirmClick() = viewModelScope.launch {
        updatePaymentState(PaymentState.Processing)

        // Read after Processing is set. A missing selection or a non-Content state throws here,
        // outside the try, so the state stays Processing.
        val selectedBonusId = (mutableState.value as BonusesV2UiState.Content).bonuses.first { it.isSelected }.id

        // Execute use case
        try {
            postPaymentUseCase.execute(selectedBonusId)
            // Success is set only if execute returns without throwing. Any exception goes to
            // setPaymentError instead.
            updatePaymentState(PaymentState.Success)
        } catch (e: Exception) {
            setPaymentError(e)
        }
    }

    /**
     * Обновляет состояние платежа в Content.
     */
    private fun updatePaymentState(paymentUiState: PaymentState?) {
        mutableState.update { currentValue ->
            val content = currentValue as BonusesV2UiState.Content
            content.copy(paymentState = paymentUiState)
        }
    }

    /**
     * Очищает состояние платежа.
     */
    fun clearPaymentError() {
        mutableState.update { currentValue ->
            val content = currentValue as BonusesV2UiState.Content
            content.copy(paymentState = null)
        }
    }

    /**
     * Устанавливает приоритетный счет, если он передан.
     */
    fun setPriorityCard(priorityCard: PriorityCard?): Unit? =
        priorityCard?.let { card ->
            updateState(PriorityCardState.Loaded(card))
        }

    /**
     * Обрабатывает ошибку при попытке оплаты.
     */
    private fun setPaymentError(exception: Exception) {
        val message = errorHandler.handle(exception)
        updatePaymentState(
            PaymentState.Error(message)
        )
    }

    /**
     * Показывает сообщение с просьбой повторить попытку позже.
     */
    private fun showNetworkError() {
        mutableState.update { currentValue ->
            val content = currentValue as BonusesV2UiState.Content
            // The pair holds two string resources: a title and a message.
            content.copy(retriesExceededMessage = R.string.warning_title_something_went_wrong to R.string.try_again_in_minute)
        }
    }
    /**
     * Перезагружает контент экрана.
     */
    fun reloadContent() = loadContent()
}
