package app.payment

/** Whether the order screen offers one card or a choice of several (from the server's card list). */
enum class CardsMode { ONE_CARD, SEVERAL_CARDS }
