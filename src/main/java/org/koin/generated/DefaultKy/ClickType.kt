package org.koin.generated.DefaultKy

/** Whether an offer widget has only been shown or also clicked (kept on the offer for analytics). */
enum class ClickType {
    SHOW,
    CLICK,
}
