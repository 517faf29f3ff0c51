package app.payment

import java.util.LinkedHashSet
import kotlinx.coroutines.flow.StateFlow
import spay.sdk.R
import spay.sdk.api.SPayHelpers
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

// Определяет, какую подсказку показать пользователю на экране выбора способа оплаты.

// Логика: сравнивает баланс инструмента оплаты с суммой заказа.
// Учитывает доступность BNPL и необходимость привязки карты

class PaymentHints(
    val session: FeatureFlags,  // Флаги доступности фич
    val sessionHolder: PaymentSessionHolder,  // Хранилище состояния сессии
    val screenParams: Params,             // Провайдер состояния экрана
    val dispatcher: Tracker
) {

    val cardsFlow: StateFlow<ListOfCardsResponseBody?>
    val bnplPlanFlow: StateFlow<PaymentPlanBnplResponseBody?>
    val merchantInfoFlow: StateFlow<ListOfCardsResponseBody.MerchantInfo?>

    init {
        // The cast throws ClassCastException for any other PaymentSessionHolder, so construction
        // fails unless the holder is a PaymentState.
        val holder = sessionHolder as PaymentState
        cardsFlow = holder.listOfCardsFlow
        bnplPlanFlow = holder.paymentPlanFlow
        merchantInfoFlow = holder.merchantInfoFlow
    }

    // Главная функция — возвращает отсортированный список подсказок для пользователя
    fun updateData(): List<HintHelperItem> {

        // Флаг: маршрут экрана находится в загруженном состоянии
        val isSavedCardSelection = (screenParams as OrderScreenStateHolder).currentState().state is ListOfCardsResult

        // Сюда добавляем подсказки — LinkedHashSet сохраняет порядок и не добавит дубли
        val hintsSet = LinkedHashSet<HintHelperItem>()

        // Список промо-баннеров из загруженного маршрута
        val banners = (screenParams.currentState().state as? ListOfCardsResult)
            ?.listOfCardsResponseBody?.banners() ?: emptyList()

        // Only the first matching branch runs, so at most one hint is ever added; branch order
        // sets which hint wins when several conditions hold.
        when {
            // Не хватает средств на обычную оплату и на BNPL
            !isSavedCardSelection && hasInsufficientFunds() && !hasEnoughForBnpl() -> {
                // This branch does not check for a zero payment amount, unlike the branches below
                // it.
                hintsSet += HintHelperItem(1, TextResolver.resourceRef(R.string.spay_helper_hint_not_enough_money))
            }

            // Не хватает средств на обычную оплату, но хватает на BNPL; BNPL включён системой, но не пользователем
            !isSavedCardSelection && getPaymentAmount() != 0L && hasInsufficientFunds() && hasEnoughForBnpl() &&
                        FeatureToggles.isEnabled(session, FeatureFlag.BNPL, ToggleSource.BY_SYSTEM) &&
                        !FeatureToggles.isEnabled(session, FeatureFlag.BNPL, ToggleSource.BY_USER) -> {
                // Reached only when the first branch failed; since the funds checks are shared,
                // that means BNPL is affordable here.
                hintsSet += HintHelperItem(2, TextResolver.resourceRef(R.string.spay_helper_hint_not_enough_money_but_enough_to_pay_BNPL))
            }

            // Требуется привязка карты
            !isSavedCardSelection && getPaymentAmount() != 0L &&
                        merchantInfoFlow.value?.bindingIsNeeded == true -> {
                // A missing bindingSafeText yields a hint with empty text rather than no hint.
                hintsSet += HintHelperItem(0, Text(merchantInfoFlow.value?.bindingSafeText ?: ""))
            }

            // Загруженный маршрут: не хватает средств, доступны кредитная карта и СБП — подсказка из promoInfo
            isSavedCardSelection && hasInsufficientFunds() && !hasEnoughForBnpl() &&
                        (sessionHolder as PaymentState).helperTypes.contains(SPayHelpers.CREDIT_CARD) &&
                        sessionHolder.helperTypes.contains(SPayHelpers.SBP) -> {
                cardsFlow.value?.promoInfo?.hint?.let {
                    // Adds nothing when promoInfo or its hint is null, and the later branches are
                    // still skipped because this one matched.
                    hintsSet += HintHelperItem(1, Text(it))
                }
            }

            // Загруженный маршрут: не хватает средств, доступна только СБП
            isSavedCardSelection && getPaymentAmount() != 0L && hasInsufficientFunds() && !hasEnoughForBnpl() &&
                        !(sessionHolder as PaymentState).helperTypes.contains(SPayHelpers.CREDIT_CARD) &&
                        sessionHolder.helperTypes.contains(SPayHelpers.SBP) -> {
                hintsSet += HintHelperItem(2, TextResolver.resourceRef(R.string.spay_helper_hint_not_enough_money_transfer))
            }

            // Загруженный маршрут: не хватает средств, доступна только кредитная карта
            isSavedCardSelection && getPaymentAmount() != 0L && hasInsufficientFunds() && !hasEnoughForBnpl() &&
                    (sessionHolder as PaymentState).helperTypes.contains(SPayHelpers.CREDIT_CARD) &&
                    !sessionHolder.helperTypes.contains(SPayHelpers.SBP) -> {
                hintsSet += HintHelperItem(2, TextResolver.resourceRef(R.string.spay_helper_hint_not_enough_money_credit_card))
            }

            // Есть ровно один баннер с подсказкой — показываем его
            isSavedCardSelection && banners.size == 1 && banners[0].hint != null -> {
                // BNPL banners ignore the hint text from the response and use the resource string
                // instead.
                val text = if (banners[0].type == SPayHelpers.BNPL.tag) {
                    // Для BNPL показываем стандартный текст из ресурсов
                    TextResolver.resourceRef(R.string.spay_bnpl_helper_text)
                } else {
                    // Для других типов — текст из ответа API
                    Text(banners[0].hint ?: "")
                }
                hintsSet += HintHelperItem(3, text)
            }

            // Есть несколько баннеров — показываем общее "все способы оплаты"
            isSavedCardSelection && banners.size > 1 &&
                    banners.filter {
                        // Counts only the three known helper types, so two banners of other types
                        // do not trigger the combined hint.
                        it.type == SPayHelpers.BNPL.tag
                                || it.type == SPayHelpers.CREDIT_CARD.tag
                                || it.type == SPayHelpers.SBP.tag
                    }.size >= 2 -> {
                // With several helper banners, one combined hint replaces the individual banner
                // hints.
                hintsSet += HintHelperItem(
                    3,
                    TextResolver.resourceRef(R.string.spay_all_helpers_text)
                )
            }
        }

        // Возвращаем подсказки, отсортированные по приоритету
        return hintsSet.sortedWith(HintOrder())
    }

    // Проверяет, достаточно ли средств для первого платежа BNPL
    fun hasEnoughForBnpl(): Boolean {
        // Tool presence is checked first because maxOf throws on an empty list.
        val hasTools = cardsFlow.value
            ?.paymentToolInfo?.toolList.isNullOrEmpty().not()

        // Without tools BNPL is never reported as affordable, even if the plan and flag are
        // present.
        if (!hasTools) return false

        // Максимальный баланс среди инструментов оплаты
        val maxCardBalance = cardsFlow.value
            ?.paymentToolInfo?.toolList?.maxOf { it.amountData?.amount ?: 0L } ?: 0L

        // Первый платёж по графику BNPL
        val bnplPaymentAmount = bnplPlanFlow.value
            ?.graphBnpl?.payments?.get(0)?.amount ?: 0L

        // Все условия должны выполняться одновременно:
        // 1. Есть инструменты оплаты
        // 2. Максимальный баланс >= первый платёж BNPL
        // 3. План BNPL получен
        // 4. BNPL включён в системных флагах
        return maxCardBalance >= bnplPaymentAmount
            && (bnplPlanFlow.value != null)
            && FeatureToggles.isEnabled(session, FeatureFlag.BNPL, ToggleSource.BY_SYSTEM)
    }

    // Возвращает true, если инструменты оплаты есть и баланс выбранного меньше суммы заказа
    fun hasInsufficientFunds(): Boolean {
        // With no tools this always returns false, so a user without cards never gets an
        // insufficient-funds hint.
        val hasTools = cardsFlow.value
            ?.paymentToolInfo?.toolList.isNullOrEmpty().not()

        // Equal balance and order amount count as sufficient: balance 500 with order 500 returns
        // false.
        return hasTools && getPaymentAmount() < getOrderAmount()
    }

    // Возвращает баланс карты, которая будет использована для оплаты
    // Приоритет: выбранный инструмент > приоритетная карта > первая карта в списке
    fun getPaymentAmount(): Long {
        // Если пользователь уже выбрал инструмент — используем его баланс
        (screenParams as OrderScreenStateHolder).currentState().selectedTool?.amountData?.let { return it.amount }

        // Ищем карту с флагом приоритета, если нет — берём первую
         cardsFlow.value?.paymentToolInfo?.toolList
            ?.find { it.priorityCard }?.amountData?.let {
                // A priority card without amountData falls through to the first card instead of
                // returning 0.
                return it.amount
            }

         cardsFlow.value?.paymentToolInfo?.toolList
            ?.getOrNull(0)?.amountData?.let {
                return it.amount
            }

        // Zero means no balance could be found; the hint branches use it as a guard alongside
        // hasInsufficientFunds.
        return 0L
    }

    // Возвращает сумму заказа из ответа API со списком карт
    fun getOrderAmount(): Long {
        // A missing order amount reads as 0, which also makes isBindingNeeded possible.
        return cardsFlow.value?.orderInfo?.orderAmount?.amount ?: 0L
    }

    // Требуется ли привязка карты
    // Актуально только когда сумма заказа равна 0
    fun isBindingNeeded(): Boolean =
        getOrderAmount() == 0L && merchantInfoFlow.value?.bindingIsNeeded == true

}
