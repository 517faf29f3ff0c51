package app.payment

/**
 * Analytics actions of the payment SDK's screens, sent under their wire names (formed as [CardEvent]'s
 * are: the constant's words run together).
 */
enum class MetricAction(override val title: String) : TitleProvider {
    LC_BNPL_VIEW_APPEARED("LCBnplViewAppeared"),
    LC_BNPL_VIEW_DISAPPEARED("LCBnplViewDisappeared"),
    LC_DENY_BLOCK_VIEW_APPEARED("LCDenyBlockViewAppeared"),
    LC_DENY_BLOCK_VIEW_DISAPPEARED("LCDenyBlockViewDisappeared"),
    LC_DENY_VIEW_APPEARED("LCDenyViewAppeared"),
    LC_DENY_VIEW_DISAPPEARED("LCDenyViewDisappeared"),
    LC_HELPERS_VIEW_APPEARED("LCHelpersViewAppeared"),
    LC_HELPERS_VIEW_DISAPPEARED("LCHelpersViewDisappeared"),
    LC_NO_ACTIVE_CARDS_VIEW_APPEARED("LCNoActiveCardsViewAppeared"),
    LC_NO_ACTIVE_CARDS_VIEW_DISAPPEARED("LCNoActiveCardsViewDisappeared"),
    LC_STATUS_ERROR_VIEW_APPEARED("LCStatusErrorViewAppeared"),
    LC_STATUS_IN_PROGRESS_VIEW_APPEARED("LCStatusInProgressViewAppeared"),
    LC_STATUS_VIEW_DISAPPEARED("LCStatusViewDisappeared"),
    LC_WEB_VIEW_APPEARED("LCWebViewAppeared"),
    LC_WEB_VIEW_DISAPPEARED("LCWebViewDisappeared"),
    TOUCH_AGREEMENT_VIEW("TouchAgreementView"),
    TOUCH_APPROVE_BNPL("TouchApproveBnpl"),
    TOUCH_BACK("TouchBack"),
    TOUCH_BOTTOM_BUTTON("TouchBottomButton"),
    TOUCH_CANCEL("TouchCancel"),
    TOUCH_CLOSE_SDK_BUTTON("TouchCloseSdkButton"),
    TOUCH_CONTRACT_VIEW("TouchContractView"),
    TOUCH_ISSUE_CARD("TouchIssueCard"),
    TOUCH_MAKE_CARD("TouchMakeCard"),
    TOUCH_MAKE_TRANSFER("TouchMakeTransfer"),
    TOUCH_SHARE("TouchShare"),
    TOUCH_TOP_BUTTON("TouchTopButton"),
    TOUCH_TO_PAYMENT_METHODS_BUTTON("TouchToPaymentMethodsButton"),
}

/** The kind of a metric, as some of the SDK's files name [AnalyticsEvent2]. */
typealias MetricType = AnalyticsEvent2

/** The status screens' analytics actions, as `BaseEventViewModel` names [MetricAction]. */
typealias StatusAnalyticsEvent = MetricAction
