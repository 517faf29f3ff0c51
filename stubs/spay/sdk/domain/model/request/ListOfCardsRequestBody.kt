// Stand-in for the payment SDK's model (spay.sdk.domain.model.request), which no registry serves: the request for
// the user's list of cards.
// The payment server is not rebuilt; the SDK's code only holds and passes this on.
package spay.sdk.domain.model.request

class ListOfCardsRequestBody
