/*
 * Hosts SolleToRoute in a fragment and turns its three callbacks into fragment results for
 * listeners elsewhere. Success and try-again each post a result and then remove this fragment.
 * Cancel only posts its result and leaves the fragment in place. Arguments are set by newInstance,
 * and try-again reads the order id from them.
 */
package dalrodex.today.feature.selfie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.compose.content
import app.car.booking.UserSelfie
import feature.selfie.compose.SolleToRoute

internal class SolleToFragment : Hilt_SolleToFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content {
        SolleToRoute(
            onTryAgain = ::onTryAgain,
            onCancelRent = ::onCancelRent,
            onSuccess = ::onSuccess,
        )
    }

    private fun onSuccess() {
        setFragmentResult("OPEN_CAR_FROM_SELFIE_KEY", bundleOf())
        dismissSelf()
    }

    private fun onCancelRent() {
        setFragmentResult("SELFIE_CANCEL_RENT_KEY", bundleOf())
    }

    /**
     * Posts on the activity's fragment manager rather than the parent's, so listeners registered
     * there receive it. The order id is null if the argument is missing.
     */
    private fun onTryAgain() {
        requireActivity().supportFragmentManager.setFragmentResult(
            "SELFIE_DROP_KEY",
            bundleOf(
                "SELFIE_STATUS_KEY" to UserSelfie.SelfieStatus.NEED_DROP_SELFIE,
                "SELFIE_ORDER_ID_KEY" to requireArguments().getString("SELFIE_CHECK_ORDER_ID"),
            ),
        )
        dismissSelf()
    }

    private fun dismissSelf() {
        // Removes the fragment from the manager that holds it; commit schedules the removal rather
        // than running it at once.
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        fun newInstance(transferable: Boolean, orderId: String) = SolleToFragment().apply {
            arguments = bundleOf(
                "SELFIE_CHECK_TRANSFERABLE" to transferable,
                "SELFIE_CHECK_ORDER_ID" to orderId,
            )
        }
    }
}
