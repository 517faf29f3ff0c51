/*
 * Card-binding button kinds, each mapped to its event name string.
 */
package auth.session

enum class CardBindButton(val eventName: String) {
    SPAY("sberpay_card_bind_button"),
    SYROVEL("calvaro_bind_button"),
    MANUAL("manual_card_bind_button");
}
