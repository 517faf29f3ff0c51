// Stand-in for the payment SDK's model (spay.sdk.domain.model.response.listOfCards), which no registry serves: the server's list of the user's cards.
// The payment server is not rebuilt; the SDK's code only holds and passes this on.
package spay.sdk.domain.model.response.listOfCards

class ListOfCardsResponseBody
