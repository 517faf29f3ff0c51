/*
 * Action result that opens the Bnpl agreement at uri; BnplAgreementMode also goes into hashCode
 * and toString.
 */
package app.payment

data class ShowOrderBnplAgreementScreen(val uri: String) : ActionResult() {
    override fun hashCode(): Int = BnplAgreementMode.hashCode() * 31 + uri.hashCode()

    override fun toString(): String = "ShowOrderBnplAgreementScreen(mode=$BnplAgreementMode, uri=$uri)"
}
