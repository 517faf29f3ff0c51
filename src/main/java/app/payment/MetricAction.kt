package app.payment

/**
 * Analytics actions of the payment SDK's screens, sent under their wire names (formed as [CardEvent]'s
 * are: the constant's words run together).
 */
enum class MetricAction(override val title: String) : TitleProvider {
    LC_DENY_BLOCK_VIEW_APPEARED("LCDenyBlockViewAppeared"),
    LC_DENY_BLOCK_VIEW_DISAPPEARED("LCDenyBlockViewDisappeared"),
    LC_DENY_VIEW_APPEARED("LCDenyViewAppeared"),
    LC_DENY_VIEW_DISAPPEARED("LCDenyViewDisappeared"),
    LC_NO_ACTIVE_CARDS_VIEW_APPEARED("LCNoActiveCardsViewAppeared"),
    LC_NO_ACTIVE_CARDS_VIEW_DISAPPEARED("LCNoActiveCardsViewDisappeared"),
    LC_STATUS_ERROR_VIEW_APPEARED("LCStatusErrorViewAppeared"),
    LC_STATUS_IN_PROGRESS_VIEW_APPEARED("LCStatusInProgressViewAppeared"),
    LC_STATUS_VIEW_DISAPPEARED("LCStatusViewDisappeared"),
    LC_WEB_VIEW_APPEARED("LCWebViewAppeared"),
    LC_WEB_VIEW_DISAPPEARED("LCWebViewDisappeared"),
    TOUCH_BACK("TouchBack"),
    TOUCH_CANCEL("TouchCancel"),
    TOUCH_CLOSE_SDK_BUTTON("TouchCloseSdkButton"),
    TOUCH_ISSUE_CARD("TouchIssueCard"),
    TOUCH_SHARE("TouchShare"),
    TOUCH_TO_PAYMENT_METHODS_BUTTON("TouchToPaymentMethodsButton"),
}

/** The status screens' analytics actions, as `BaseEventViewModel` names [MetricAction]. */
typealias StatusAnalyticsEvent = MetricAction
