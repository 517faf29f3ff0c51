package org.koin.generated.DefaultKy

/**
 * Whether an offer widget has only been shown or also clicked (kept on the offer for analytics);
 * [templateId] is the feedback type that `DataSyncCoroutine` posts for the offer (the value's name).
 */
enum class ClickType {
    SHOW,
    CLICK,
    ;

    val templateId: String get() = name
}
