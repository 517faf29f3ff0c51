package org.koin.generated.DefaultKy

/**
 * Whether an offer widget has only been shown, also clicked, or hidden by its close button (`HideAndNotifyAction`; kept
 * on the offer for analytics);
 * [templateId] is the feedback type that `DataSyncCoroutine` posts for the offer (the value's name).
 */
enum class ClickType {
    SHOW,
    CLICK,
    HIDE,
    ;

    val templateId: String get() = name
}
