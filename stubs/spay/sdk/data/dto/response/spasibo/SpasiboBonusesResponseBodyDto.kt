// Stand-in for the payment SDK's server answers (spay.sdk.data.dto.response.spasibo), which no registry serves: the bodies
// that PaymentGatewayApi declares. No payment server is called, so nothing reads their fields.
package spay.sdk.data.dto.response.spasibo

class SpasiboBonusesResponseBodyDto
