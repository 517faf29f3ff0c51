/*
 * Loads order screen data and turns each emission into a new screen state. loadOrderScreen picks a
 * flow by the session's pay strategy, then collects it and writes each result of
 * reduceOrderOutcome into the state holder's flow. reduceOrderOutcome saves successful data into
 * the payment session through updateScreenData and sets the action-button outcome. Before that,
 * selectCard writes a default card into the same flow. A network error yields a retry action that
 * runs loadOrderScreen again.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import spay.sdk.domain.model.BnplMethod
import spay.sdk.domain.model.OrderScreenOutcome
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.response.OrderScreenDataResponse
import timber.log.Timber

internal class OrderScreenHandler(
    private val bnplInteractor: BnplInteractor,
    private val cardsRepository: PaymentSessionRepository,
    private val bnplPlanRepository: BnplPlanRepository,
    private val orderMapper: OrderMapper,
    private val paymentSessionHolder: PayStrategyHolder,
    private val screenStateProvider: OrderScreenStateHolder,
    private val analytics: PaymentHints,
    private val resourceProvider: Tracker
) {

    private suspend fun fetchBnplPlan(
        authorization: String,
        paymentBnplRequestBody: PaymentBnplPlanRequestBody?
    ): Flow<BnplResult>? {
        (paymentSessionHolder as PaymentState).getPayStrategy().also { payStrategy ->
            when (payStrategy as? BnplMethod) {
                is BnplMethod.FourPartPayment,
                is BnplMethod.SixPartPayment,
                -> paymentBnplRequestBody?.let { body ->
                    return bnplPlanRepository.getBnplPlan(
                        GetPaymentPlanBnplUseCaseRequestParams(
                            authorization = authorization,
                            body = body
                        ),
                        Dispatchers.IO
                    )
                }

                // план рассрочки нужен только для оплаты частями
                else -> return null
            }
        }

        return flow { }
    }

    /**
     * Suspends until the chosen flow completes. The repositories always get Dispatchers.IO;
     * dispatcherProvider is only passed on so the network-error retry can call this method again
     * with it.
     */
    suspend fun loadOrderScreen(
        requestParams: OrderScreenInteractorRequestParams,
        dispatcherProvider: CoroutineDispatcher
    ) {
        // Both flows are fed the same request, built from the authorization and card-list body.
        val request = OrderScreenRequest(
            requestParams.authorization,
            requestParams.listOfCardsRequestBody
        )

        // PayWithPaymentAccount loads cards only, so its outcomes never carry a BNPL result and
        // cannot reach the instalment branch below.
        when ((paymentSessionHolder as PaymentState).getPayStrategy()) {
            // если оплата партнерская - берем только карты
            is PayStrategy.PayWithPaymentAccount -> cardsRepository.getCards(request, Dispatchers.IO)
            // для всех остальных - получаем список карт + план рассрочки.
            else -> bnplInteractor.run(request, Dispatchers.IO)
        }.let { productsInfo ->
            // собираем поток данных с продуктами SDK и обновляем состояние экрана
            coroutineScope {
                // Each emission replaces the whole state value; loading, success and error
                // outcomes overwrite one another in arrival order.
                productsInfo.collect { outcome ->
                    screenStateProvider.stateFlow.value =
                        reduceOrderOutcome(requestParams, outcome, dispatcherProvider)
                }
            }
        }
    }

    /**
     * Branches are tried top to bottom, so the two success cases win over the loading and error
     * flags. A result needs a successful card list to save any data. Every other case only copies
     * the current state with a new outcome.
     */
    private fun reduceOrderOutcome(
        requestParams: OrderScreenInteractorRequestParams,
        outcome: OrderScreenOutcome,
        dispatcherProvider: CoroutineDispatcher
    ): OrderScreenState {
        // This case does not look at bnplOutcome, so an outcome with cards, bonuses and a plan
        // keeps the bonuses and saves no plan.
        return when {
            // 1. Есть успешный ответ и по картам, и по бонусам СПАСИБО. Сохраняем данные
            outcome.listCardsOutcome is ListOfCardsResult && outcome.syrovelOutcome is SyrovelOutcome -> {
                OrderScreenDataResponse(
                    (outcome.listCardsOutcome as ListOfCardsResult).listOfCardsResponseBody,
                    bnplResponseBody = null,
                    syrovelResponseBody = (outcome.syrovelOutcome as SyrovelOutcome).syrovelResponse
                ).apply {
                    // selectCard writes to the state flow first, so its pick is in place before
                    // the copy below is built from currentState().
                    selectCard((outcome.listCardsOutcome as ListOfCardsResult))
                    (paymentSessionHolder as PaymentState).updateScreenData(this)
                }
                screenStateProvider.currentState().copy(
                    orderOutcome = ActionButtonState.EmptyState(DefaultButtonContent)
                )
            }

            // 2. Есть успешный ответ и карт, и рассрочки. Расчитываем входит ли минимальный платеж
            // рассрочки в лимиты карт. Если подходящих карт нет - показываем ошибку,
            // иначе - сохраняем данные
            outcome.listCardsOutcome is ListOfCardsResult && outcome.bnplOutcome is BnplResult -> {
                // When BNPL is disabled, the cards are saved as they are, with no balance check.
                when {
                    (outcome.bnplOutcome as BnplResult).bnplResponseBody.isBnplEnabled -> {
                        // поиск карт соответствующих минимальному платежу рассрочки
                        val payments = (outcome.bnplOutcome as BnplResult).bnplResponseBody.graphBnpl?.payments
                        (outcome.listCardsOutcome as ListOfCardsResult).listOfCardsResponseBody.paymentToolInfo.toolList?.filter { tool ->
                            val amount = tool.amountData?.amount ?: return@filter false
                            // The first scheduled payment is used as the minimum payment. Example:
                            // with a first payment of 2500, a card holding 3000 is kept and one
                            // holding 2000 is dropped. Cards with no amount are dropped, and a
                            // missing schedule drops every card.
                            val minPayment = payments?.get(0) ?: return@filter false
                            amount >= minPayment.amount
                        }.let { filteredCardList ->
                            // список доступных карт пуст -> выводим ошибку
                            if (filteredCardList.isNullOrEmpty()) {
                                // This returns from reduceOrderOutcome directly, so neither
                                // selectCard nor updateScreenData runs; a null or empty tool list
                                // also ends here.
                                return screenStateProvider.currentState().copy(
                                    orderOutcome = ActionButtonState.ErrorNoticeState,
                                    finishWithResult = true
                                )
                            }
                        }
                        // есть карты, подходящие для рассрочки - сохраняем данные карт и рассрочки
                        OrderScreenDataResponse(
                            (outcome.listCardsOutcome as ListOfCardsResult).listOfCardsResponseBody,
                            bnplResponseBody = (outcome.bnplOutcome as BnplResult).bnplResponseBody,
                            syrovelResponseBody = null
                        )
                    }

                    // Рассрочка недоступна - без учета лимитов
                    else -> OrderScreenDataResponse(
                        (outcome.listCardsOutcome as ListOfCardsResult).listOfCardsResponseBody,
                        bnplResponseBody = null,
                        syrovelResponseBody = null
                    )
                }.apply {
                    selectCard((outcome.listCardsOutcome as ListOfCardsResult))
                    (paymentSessionHolder as PaymentState).updateScreenData(this)
                }
                // PayWithPartsOnly gets NoChangeStrategy; every other strategy gets the default
                // button.
                screenStateProvider.currentState().copy(
                    orderOutcome = when ((paymentSessionHolder as PaymentState).getPayStrategy()) {
                        PayStrategy.PayWithPartsOnly -> ActionButtonState.NoChangeStrategy
                        else -> ActionButtonState.EmptyState(DefaultButtonContent)
                    }
                )
            }

            // данные еще загружаются
            outcome.isLoading -> screenStateProvider.currentState().copy(outcome.listCardsOutcome)

            // ошибка сети - предлагаем повторить загрузку
            outcome.isNetworkError -> screenStateProvider.currentState().copy(
                orderOutcome = NoInternetConnectionError {
                    // The retry closure runs loadOrderScreen again with the same params and
                    // dispatcher, starting a new collection that overwrites this error state.
                    loadOrderScreen(requestParams, dispatcherProvider)
                },
                finishWithResult = true
            )

            // список карт не получен - отдаем результат загрузки карт
            outcome.listCardsOutcome !is ListOfCardsResult ->
                screenStateProvider.currentState().copy(
                    orderOutcome = outcome.listCardsOutcome,
                    finishWithResult = true
                )

            // карты получены, но запрос рассрочки завершился ошибкой
            else -> {
                // Reached when cards loaded but neither bonuses nor a BNPL result came back; the
                // BNPL outcome's text is logged under a fixed tag.
                outcome.bnplOutcome.toString().also { Timber.tag("UNKNOWN BNPL ERROR").b(it) }
                // ошибка только для платежей с рассрочкой, в остальных случаях - данные карт и дальше в экран СПАЙ
                if ((paymentSessionHolder as PaymentState).getPayStrategy() == PayStrategy.PayWithPartsOnly) {
                    // With PayWithPartsOnly, the missing plan ends the flow with
                    // PartsOnlyErrorState and saves no card data.
                    screenStateProvider.currentState().copy(
                        orderOutcome = ActionButtonState.PartsOnlyErrorState,
                        finishWithResult = true
                    )
                } else {
                    // Otherwise the cards are saved without a plan, so the screen still opens for
                    // card payment.
                    OrderScreenDataResponse(
                        (outcome.listCardsOutcome as ListOfCardsResult).listOfCardsResponseBody,
                        bnplResponseBody = null,
                        syrovelResponseBody = null
                    ).apply {
                        selectCard((outcome.listCardsOutcome as ListOfCardsResult))
                        (paymentSessionHolder as PaymentState).updateScreenData(this)
                    }

                    screenStateProvider.currentState().copy(
                        orderOutcome = when ((paymentSessionHolder as PaymentState).getPayStrategy()) {
                            PayStrategy.PayWithPartsOnly -> ActionButtonState.NoChangeStrategy
                            else -> ActionButtonState.EmptyState(DefaultButtonContent)
                        }
                    )
                }
            }
        }
    }


    /**
     * Picks a card only when none is selected yet and the list has entries. Order: the first
     * priority card, if its balance covers the order amount; else the first card whose balance
     * covers it; else the first card. Example: order 1000 with A (priority, 800), B (1200) and C
     * (1500) gives B. With no order amount, the first card is chosen.
     */
    private fun selectCard(listOfCardsResult: ListOfCardsResult) {
        // если у нас еще пока не выбрана ни одна карта
        if (screenStateProvider.currentState().selectedTool == null &&
            listOfCardsResult.listOfCardsResponseBody.paymentToolInfo.toolList?.isNotEmpty() == true
        ) {
            // получаем список доступных карт
            val toolList = listOfCardsResult.listOfCardsResponseBody.paymentToolInfo.toolList ?: return

            // Only selectedTool is replaced, in the flow's current value.
            with(screenStateProvider.stateFlow) {
                value = value.copy(
                    selectedTool = // if card not selected!
                    screenStateProvider.currentState().selectedTool
                        ?: toolList.firstOrNull { it.priorityCard == true }
                        ?.let { tool ->
                            // либо возьмем приоритетную карту,
                            tool.takeIf { tool.priorityCard == true && tool.amountData?.amount != null && listOfCardsResult.listOfCardsResponseBody.orderInfo.orderAmount?.amount != null && tool.amountData!!.amount >= listOfCardsResult.listOfCardsResponseBody.orderInfo.orderAmount!!.amount }
                        }
                        // либо возьмем первую карту, подходящую по balance
                        ?: toolList.firstOrNull { tool ->
                            tool.amountData != null &&
                                    listOfCardsResult.listOfCardsResponseBody.orderInfo.orderAmount != null &&
                                    tool.amountData!!.amount >= listOfCardsResult.listOfCardsResponseBody.orderInfo.orderAmount!!.amount
                            // либо возьмем первую карту
                        } ?: toolList[0]
                )
            }
        }
    }
}
