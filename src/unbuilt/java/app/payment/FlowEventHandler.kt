/*
 * Turns payment UI events into screen state for the order flow. handleEvent matches each
 * BaseHolder subtype and does one of two things: it calls update with a copy of the current
 * OrderScreenStateHolder state that has a new route and forceError flag, or it passes an action to
 * send. OTP creation and confirmation results both go through dispatchResult, which picks the
 * route and the error flag together. Payment option events read and write shared fields on the
 * PaymentState view model, such as the bnplActive flag, the pay strategy flow and the session id
 * flow. They also cache the last complete set of options between calls. Revoke-token events are
 * reported to analytics before their action runs.
 */
package app.payment

import spay.ui.SdkErrors
import spay.sdk.domain.model.DeprecatedPaymentMethod
import spay.sdk.domain.model.HelperScenario
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.response.ErrorEntity

/**
 * Handler branches cast store to OrderScreenStateHolder and viewModel to PaymentState, so building
 * this with other implementations makes those branches throw ClassCastException.
 */
class FlowEventHandler(val store: Params, val viewModel: PaymentSessionHolder, val analytics: PresenterContext) : Router {
    /**
     * Holds the last PaymentOptionsAction whose BNPL flag, tool and token-renewal flag were all
     * non-null; only handleEvent writes it, and it lasts as long as this handler.
     */
    var cachedState: PaymentOptionsAction? = null

    /**
     * Maps an OTP create or confirm result to a route and writes it in one update. The timeout
     * goes into OneTimePassword unchanged; it comes either from the event timer or from the fixed
     * 45000L used for created-OTP results.
     */
    fun dispatchResult(result: BaseCardInfo, timeout: Long) {
        val baseRoute = when (result) {
            is ConfirmSuccess -> OneTimePassword(result, timeout)
            is ConfirmCodeWrong, is ConfirmCodeLifetimeExpired, is ConfirmCodeAttemptsExceeded -> OneTimePassword(result, timeout)
            is ErrorDescriptionEvent, is ConfirmValidationError -> ErrorInfo("Системная или внутренняя ошибка")
            is ConfirmNoNetwork -> OneTimePassword(result, timeout)
            is CreateOtpAttemptsExhausted -> OneTimePassword(result, timeout)
            is CreateOtpSystemOrInternalError, is CreateOtpTimeoutError, is CreateOtpValidationError,
            is CreateOtpWrongBundleState, is CreateOtpUnknownState, is CreateOtpOtherState -> ErrorInfo(
                "Системная или внутренняя ошибка"
            )
        }
        
        // Only ConfirmSuccess and ConfirmNoNetwork clear forceError; for example, ConfirmCodeWrong
        // still shows OneTimePassword, but with forceError true.
        val isError = when (result) {
            is ConfirmSuccess, is ConfirmNoNetwork -> false
            else -> true
        }
        
        (store as OrderScreenStateHolder).update(store.currentState().copy(baseRoute, forceError = isError))
    }

    /**
     * Branches that use update replace the route in the current state and keep its other fields
     * through copy, while branches that use send hand an action to the holder and leave the
     * current state alone here.
     */
    fun handleEvent(event: BaseHolder) {
        when (event) {
            is EmptyPaymentResult -> (store as OrderScreenStateHolder).send(EmptyAction)
            is ShowSelectCardScreenEvent -> {
                // The card list and mode come straight from the event, and forceError is cleared
                // so an earlier error flag does not carry onto the card picker.
                val currentState = (store as OrderScreenStateHolder).currentState()
                (store as OrderScreenStateHolder).update(currentState.copy(OrderScreenSelectCard(event.mode, event.listOfCards), forceError = false))
            }
            is ShowOrderScreenEvent -> (store as OrderScreenStateHolder).send(
                ActionButtonState(event.mode, dropSelectedCardForBnpl = event.dropSelectedCardForBnpl)
            )
            is ResetEvent -> (store as OrderScreenStateHolder).send(NoChangeStrategy)
            is ShowOrderBnplAgreementScreen -> (store as OrderScreenStateHolder).send(
                ActionButtonState(BnplAgreementButton, event.uri)
            )
            is EmptyStateEvent -> (store as OrderScreenStateHolder).send(EmptyState)
            is ScreenResultEvent -> {
                // Success and error results are wrapped the same way; only the error flag below
                // tells them apart.
                val screenResultState = when (event.result) {
                    is PaymentTokenSuccess -> ScreenResultState(event.result)
                    is ErrorState, is ErrorWithBnplEnabled -> ScreenResultState(event.result)
                }
                val isError = when (event.result) {
                    is ErrorState, is ErrorWithBnplEnabled -> true
                    else -> false
                }
                (store as OrderScreenStateHolder).update(store.currentState().copy(screenResultState, forceError = isError))
            }
            is RouteResultEvent -> {
                // Only the six listed error route types change state, always with forceError true;
                // any other route is ignored and the state stays as it was.
                when (event.route) {
                    is ErrorInfo, is NoInternetConnectionError, is TimeoutFailure,
                    is ApiErrorRoute, is ValidationErrorRoute, is ErrorPageRoute -> {
                        (store as OrderScreenStateHolder).update(store.currentState().copy(event.route, forceError = true))
                    }
                    else -> {}
                }
            }
            is LoadingEvent -> (store as OrderScreenStateHolder).update(
                store.currentState().copy(Loading(event.status), forceError = false)
            )
            is BaseSpayEvent -> {
                // An auth error with NotEnoughMoneyForPayment becomes a ShowRoute with its marker,
                // any other auth error becomes an ApiErrorRoute carrying that error, and the two
                // non-auth statuses map to fixed routes.
                val baseRoute = when (val payStatus = event.payStatus) {
                    is AuthError -> {
                        val baseError = payStatus.error
                        when (baseError) {
                            is ErrorEntity.NotEnoughMoneyForPayment -> ShowRoute(NotEnoughMoneyMarker)
                            else -> ApiErrorRoute(baseError)
                        }
                    }
                    is EmptyPaymentCase -> EmptyPaymentSection
                    is ErrorCase -> ErrorCaseResult
                }
                
                // The flag follows the status, not the route: both auth-error routes set
                // forceError, while the empty case and the error case do not.
                val isError = when (event.payStatus) {
                    is AuthError -> true
                    is EmptyPaymentCase, is ErrorCase -> false
                }
                
                (store as OrderScreenStateHolder).update(store.currentState().copy(baseRoute, forceError = isError))
            }
            is SectionCaseEvent -> {
                val baseRoute = when (val section = event.section) {
                    is EmptySectionCase -> EmptyCardSection
                    is DeviceParamsCase -> DeviceFailedCheck(section.params)
                }
                
                // A device parameter failure counts as an error; an empty section only switches
                // the route.
                val isError = when (event.section) {
                    is EmptySectionCase -> false
                    is DeviceParamsCase -> true
                }
                
                (store as OrderScreenStateHolder).update(store.currentState().copy(baseRoute, forceError = isError))
            }
            is HandleSdkAuthData -> (store as OrderScreenStateHolder).send(SdkAuthPassed(event.sdkAuthResponseBody))
            is HandleSessionIdData -> (store as OrderScreenStateHolder).send(SessionIdResult(event.sessionIdResponseBody))
            is ConfirmOtpState -> dispatchResult(event.result, event.timerTime)
            is ApiErrorEvent -> {
                (store as OrderScreenStateHolder).update(store.currentState().copy(ShowConfirmOtpCodeResultError(event.error), forceError = true))
            }
            is CloseFlowEvent -> (store as OrderScreenStateHolder).send(CloseFlowState)
            is OtherEvent -> (store as OrderScreenStateHolder).send(OtherScreenRoute)
            is ErrorTracker -> (store as OrderScreenStateHolder).update(store.currentState().copy(ErrorInfo("Не удалось пройти аутентификацию"), forceError = true))
            is HandleCreateOtpSdkError -> (store as OrderScreenStateHolder).update(store.currentState().copy(ShowCreateOtpErrorResult(event.error), forceError = true))
            is HandleCreateOtpSdkResult -> dispatchResult(event.result, 45000L)
            is CallbackEvent -> {
                // The event carries a function, and it is invoked right here inside handleEvent.
                val screenContract = (event.action)
                screenContract()
            }
            is PerformConfirmOtpCodeAction -> {
                val effect = event.effect
                effect()
            }
            is PaymentOptionsAction -> {
                // Remember the last complete set of options so later partial events can fall back to it
                if (event.isBnplEnabled != null && event.tool != null && event.isTokenRenewNeeded != null) {
                    // paymentOptions is copied as given, so the cache can hold null options even
                    // though the other three fields are set.
                    cachedState = PaymentOptionsAction(event.isBnplEnabled, event.tool, event.isTokenRenewNeeded, event.paymentOptions)
                }
                
                // Each missing field falls back to the cache. For the BNPL flag and the renewal
                // flag, !! throws NullPointerException when neither the event nor an earlier
                // complete event supplied a value; for example, an event with isBnplEnabled null
                // that arrives before any complete event fails here.
                val bnplEnabled = event.isBnplEnabled ?: cachedState?.isBnplEnabled!!
                // tool can still be null here, and every branch below dereferences it with !!, so
                // a missing tool shows up there instead.
                val tool = event.tool ?: cachedState?.tool
                val isTokenRenewNeeded = event.isTokenRenewNeeded ?: cachedState?.isTokenRenewNeeded!!
                val paymentOptions = event.paymentOptions ?: cachedState?.paymentOptions
                
                val holder = store as OrderScreenStateHolder
                
                // Branch order matters: the BNPL flag wins over the pay strategy check, and the
                // online payment action is sent only when both fail.
                when {
                    bnplEnabled -> {
                        // A repeated BNPL call is reported as an API error route and no second
                        // request is sent.
                        if ((viewModel as PaymentState).bnplActive) {
                            holder.update(holder.currentState().copy(ApiErrorRoute(ErrorEntity.DoubleOtpCall), forceError = true))
                            return
                        }
                        (viewModel as PaymentState).bnplActive = true
                        
                        // When merchant data is missing, handling ends with
                        // SdkErrors.MerchantDataMissing and no request is sent.
                        val merchantData = (viewModel as PaymentState).merchantData ?: throw SdkErrors.MerchantDataMissing
                        // The request combines the merchant authorization token and order id with
                        // the view model's session id and the selected tool's payment id.
                        val request = OrderRequest(
                            token = merchantData.authorization,
                            requestData = CreateOtpSdkRequestBody(
                                orderId = merchantData.orderId,
                                sessionId = (viewModel as PaymentState).sessionId,
                                paymentId = tool!!.paymentId
                            )
                        )
                        // The follow-up action holds this handler together with the same tool,
                        // renewal flag and options, and it travels with the request inside
                        // PerformCreateOtpRequest.
                        val action = DispatchPayStrategyAction(
                            this,
                            tool!!,
                            isTokenRenewNeeded,
                            paymentOptions
                        )
                        holder.send(PerformCreateOtpRequest(request, action))
                    }
                    (viewModel as PaymentState).payStrategyFlow.value is DeprecatedPaymentMethod -> {
                        // Chosen when the current value of payStrategyFlow is a
                        // DeprecatedPaymentMethod; unlike the online action, it gets no payment
                        // options.
                        holder.send(OnPayDeprecatedAction(tool!!, isTokenRenewNeeded))
                    }
                    else -> {
                        holder.send(OnPayOnlineAction(tool!!, isTokenRenewNeeded, paymentOptions))
                    }
                }
            }
            is AskForFullEmission -> {
                (store as OrderScreenStateHolder).send(Loading(LoadingStatusAction()))
                (store as OrderScreenStateHolder).update(store.currentState().copy(AskForFullEmission2(event.mode, event.authResult), forceError = false))
            }
            is NoOpSideEffect -> (store as OrderScreenStateHolder).update(store.currentState().copy(ErrorInfo("Системная или внутренняя ошибка"), forceError = true))
            is ShowUserProfile -> (store as OrderScreenStateHolder).send(UserProfileRoute(event.mode))
            is EmptyErrorSection -> (store as OrderScreenStateHolder).update(store.currentState().copy(SharedPrefsDefaultHolder, forceError = true))
            is FraudMonCheckResult2 -> {
                // Each fraud review state maps to one wrapper: DefaultPolicy becomes the fixed
                // DefaultPolicyWrapper, and the others carry their result from the event.
                val fraudMonCheckState = when (val fraudState = event.fraudMonReviewState) {
                    is DefaultPolicy -> DefaultPolicyWrapper
                    is DenyResultPolicy -> DenyPolicyWrapper(fraudState.result)
                    is ReviewHint -> ReviewHintWrapper(fraudState.fraudMonCheckResult)
                    is DenyBlockState -> DenyBlockWrapper(fraudState.result)
                    is DenyResult -> DenyResultWrapper(fraudState.fraudMonCheckResult)
                }
                
                // Only DenyResultWrapper and DenyBlockWrapper set forceError; DenyPolicyWrapper
                // and ReviewHintWrapper still route to FraudMonChecker, but without the error
                // flag.
                val isError = when (fraudMonCheckState) {
                    is DenyResultWrapper, is DenyBlockWrapper -> true
                    else -> false
                }
                
                (store as OrderScreenStateHolder).update(store.currentState().copy(FraudMonChecker(fraudMonCheckState), forceError = isError))
            }
            is RevokeTokenEvent -> {
                // A RevokeFail action logs the failure metric and any other action logs the
                // success metric; either way, the event's own action runs after the metric is
                // sent.
                if (event.action is RevokeFail) {
                    analytics.metricEvent(
                        MetricEvent(
                            AnalyticsAction.RS_FAIL_REVOKE_TOKEN_SDK,
                            ViewKind.PROFILE_VIEW,
                            AnalyticsEvent.RS_GOOD
                        )
                    )
                    event.action.action()
                } else {
                    analytics.metricEvent(
                        MetricEvent(
                            AnalyticsAction.RS_GOOD_REVOKE_TOKEN_SDK,
                            ViewKind.PROFILE_VIEW,
                            AnalyticsEvent.RS_GOOD
                        )
                    )
                    event.action.action()
                }
            }
            // ScreenTracker is matched by equality rather than by type, so only that single value
            // reaches this branch.
            ScreenTracker -> (store as OrderScreenStateHolder).send(BaseSpayStateObject)
            is CardTracker -> (store as OrderScreenStateHolder).send(CardTrackerAction)
            is ClearErrorEvent -> (store as OrderScreenStateHolder).update(
                store.currentState().copy(forceError = false)
            )
            is ShowHelperScreen -> {
                // The helper screen mode from the event is used directly as the route to show.
                val route = event.helperScreenMode
                (store as OrderScreenStateHolder).send(ShowRoute(route))
            }
            is BnplHelperEvent -> {
                (viewModel as PaymentState).helperScenario = HelperScenario.BNPL
                (store as OrderScreenStateHolder).send(NoChangeStrategy)
            }
            is ShowLoadingEvent -> (store as OrderScreenStateHolder).send(LoadingState)
            is SetLocalSessionId -> (viewModel as PaymentState).localSessionIdFlow.value = event.localSessionId
            is ShowEmptyState -> (store as OrderScreenStateHolder).send(DefaultSectionState)
            is BindingOtpError -> (store as OrderScreenStateHolder).update(store.currentState().copy(BindingOtpErrorState(event.errorResponse), forceError = true))
            is PayOnlineEvent -> {
                (viewModel as PaymentState).resetResponses(ResponseScope.ALL_RESPONSES)
                (viewModel as PaymentState).payOnlineFlow.value = PayStrategy.PayOnline
                (store as OrderScreenStateHolder).update(ErrorStore(LoadingState))
            }
            is ShowEmptyCardsEvent -> (store as OrderScreenStateHolder).update(store.currentState().copy(EmptyCardsRoute, forceError = false))
            is StartWebAuthorizationWithPhoneNumber -> (store as OrderScreenStateHolder).update(store.currentState().copy(HandleWebViewAuthorizationWithPhoneNumber(event.number), forceError = false))
            is StartSdkAuth2 -> (store as OrderScreenStateHolder).update(store.currentState().copy(StartSdkAuth(event.authModel, event.authMethod), forceError = false))
        }
    }
}
