/*
 * Shows a payment panel with a pay row, a disabled-payment row, a dispute button and a payment
 * method header, filled from PenaltyDetails and TitledImage. Clicks on the pay row, the header and
 * the dispute button call the three callback properties. Those properties are read when the click
 * happens, so a listener assigned after construction is still used. Callers fill the rows with
 * showPaymentButtons and then choose which row stays visible with setPaymentButtonEnable.
 */
package dalrodex.today.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.FramePanelBinding
import com.bumptech.glide.Glide
import app.penalty2.PenaltyDetails
import app.penalty2.PenaltyTextBlock
import app.penalty2.TitledImage
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.setVisibleIf

internal class PaymentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {
    /**
     * The root is not attached during inflation because init adds it as this layout's child
     * itself.
     */
    private val binding = FramePanelBinding.inflate(LayoutInflater.from(context), this, false)

    var onPaymentBtnClickListener: () -> Unit = {}
    var onDisputeBtnClickListener: () -> Unit = {}
    var onPaymentMethodClickListener: () -> Unit = {}

    init {
        addView(binding.root)
        binding.apply {
            rowLayoutB.setOnClickAction { onPaymentBtnClickListener() }
            headerLayout.setOnClickAction { onPaymentMethodClickListener() }
            actionButton.setOnClickAction { onDisputeBtnClickListener() }
        }
    }

    /**
     * Shows the disabled-payment row but does not hide the pay row, so setPaymentButtonEnable
     * decides which of the two remains visible.
     */
    private fun setDisablePayment(disablePayment: PenaltyTextBlock) {
        binding.apply {
            rowLayoutA.setVisible()

            textTwo.text = disablePayment.title
            textThree.text = disablePayment.description
            textThree.setVisibleIf(disablePayment.descriptionVisibility)
        }
    }

    private fun setCardIcon(url: String) {
        Glide.with(context).load(url).into(binding.iconB)
    }

    private fun setDisputeButton(dispute: PenaltyTextBlock?) {
        binding.apply {
            actionButton.setVisibleIf(dispute != null)

            actionButton.text = dispute?.title
        }
    }

    private fun setPaymentButton(payment: PenaltyTextBlock) {
        binding.apply {
            rowLayoutB.setVisible()

            textSix.text = payment.title
            textFive.text = payment.description
            textFive.setVisibleIf(payment.descriptionVisibility)
        }
    }

    private fun setPaymentMethodTitle(title: String) {
        binding.textOne.text = title
    }

    fun showPaymentButtons(paymentButtons: PenaltyDetails) {
        binding.apply {
            // The header and content frame appear when either a payment block or a
            // disabled-payment block exists, so a dispute block alone keeps both hidden.
            headerLayout.setVisibleIf(paymentButtons.payment != null || paymentButtons.disablePayment != null)
            contentFrame.setVisibleIf(paymentButtons.payment != null || paymentButtons.disablePayment != null)

            // Only non-null blocks are written, so a null block leaves its row's previous texts
            // and visibility in place.
            paymentButtons.payment?.let { setPaymentButton(it) }
            paymentButtons.dispute?.let { setDisputeButton(it) }
            paymentButtons.disablePayment?.let { setDisablePayment(it) }
        }
    }

    fun showPaymentMethod(paymentMethod: TitledImage?) {
        // A null method leaves the previous title and icon unchanged, and a null image URL leaves
        // only the previous icon.
        if (paymentMethod != null) {
            paymentMethod.imageUrl?.let { setCardIcon(it) }
            setPaymentMethodTitle(paymentMethod.title)
        }
    }

    fun setPaymentButtonEnable(isPayButtonEnabled: Boolean) {
        binding.apply {
            // Only one of the two rows is shown: false shows the disabled-payment row and true
            // shows the pay row.
            rowLayoutA.setVisibleIf(!isPayButtonEnabled)
            rowLayoutB.setVisibleIf(isPayButtonEnabled)
        }
    }
}
