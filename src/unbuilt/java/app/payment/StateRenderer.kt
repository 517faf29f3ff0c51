/*
 * Renders each emitted PaymentState into either the installment block or the saved card block,
 * keeping one visible and filling the title, description and logo of the shown one. A value that
 * is not a PaymentState makes the cast throw.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.ui.LifecycleOwner

// Shows the installment block when the state carries a plurals resource, otherwise the saved card block.
class StateRenderer(
    private val bindings: ListBinding,
    private val fragment: LifecycleOwner
) : FlowCollector<Any?> {
    override suspend fun emit(state: Any?) {
        val s = state as PaymentState
        // 8 is View.GONE and 0 is View.VISIBLE, so visible holds GONE.
        var visible = 8
        if (s.pluralsRes() != null) {
            bindings.installment.root.visibility = 0
            // Installment was just made visible, so this resolves to 8 and hides the saved card.
            bindings.savedCard.root.visibility = if (bindings.installment.root.visibility == 0) visible else 0
            val title = PaymentTextFormatter.format(s.title(), fragment.requireContext())
            bindings.installment.titleText.text = title
            val plurals = s.pluralsRes()
            val merchantTitle = if (plurals != null) {
                // The plurals value serves as the resource id, and the formatted quantity is
                // passed both as the quantity and as the format argument.
                val count = plurals.toInt()
                val res = fragment.getResources()
                res.getQuantityString(
                    count,
                    QuantityFormatter.format(s.quantity()),
                    QuantityFormatter.format(s.quantity())
                )
            } else {
                null
            }
            // The short format leaves out leadingArg, so each description resource must expect
            // that many arguments. The installment variant appends the plural text last.
            bindings.installment.descriptionText.text = if (s.isShortFormat()) {
                fragment.getString(s.descriptionRes(), s.mainArg(), merchantTitle)
            } else {
                fragment.getString(s.descriptionRes(), s.leadingArg(), s.mainArg(), merchantTitle)
            }
            bindings.installment.logoView.bind(s.logoData)
        } else {
            bindings.installment.root.visibility = 8
            // Installment is now gone, so this resolves to 0 and shows the saved card.
            bindings.savedCard.root.visibility = if (bindings.installment.root.visibility == 0) visible else 0
            bindings.savedCard.titleText.text = PaymentTextFormatter.format(s.title(), fragment.requireContext())
            bindings.savedCard.descriptionText.text = if (s.isShortFormat()) {
                fragment.getString(s.descriptionRes(), s.mainArg())
            } else {
                fragment.getString(s.descriptionRes(), s.leadingArg(), s.mainArg())
            }
            bindings.savedCard.cardLogoView.bind(s.logoData)
        }
    }
}
