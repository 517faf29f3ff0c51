// Stand-in for the payment SDK's model (spay.sdk.domain.model.response.spasibo), which no registry serves: the server's answer with the user's bonuses.
// The payment server is not rebuilt; the SDK's code only holds and passes this on.
package spay.sdk.domain.model.response.spasibo

class SpasiboBonusesResponseBody
