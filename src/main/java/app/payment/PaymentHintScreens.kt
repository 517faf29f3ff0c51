package app.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

// What the view models on the SDK's switches and hints (PaymentHints, NoActiveCardsViewModel) call and no
// file holds.

/** Orders the hints that [PaymentHints] finds by their priority, lowest first. */
class HintOrder : Comparator<HintHelperItem> {
    override fun compare(a: HintHelperItem, b: HintHelperItem): Int = a.priority.compareTo(b.priority)
}

/** The promo banners of the card list (null when the server sent no promo). */
fun ListOfCardsResponseBody.banners(): List<ListOfCardsResponseBody.PromoInfo.BannerData>? = promoInfo?.bannerList

/** The card that the no-active-cards screen offers to issue ([NoActiveCardsViewModel.cardTypeState]). */
enum class CardOfferType { DEBIT_CARD, ERROR }

/** The no-active-cards screen's close button was tapped. */
object CancelEvent : BaseDialogState()

/** The no-active-cards screen appeared. */
object EmptyStateE : BaseDialogState()

/** The sheet on top is to close (the no-active-cards screen after its buttons). */
object DismissCommand : BaseHolder()
