/*
 * Shows refuel refund information with three actions: close the activity, go to receipt review, or
 * contact support. An analytics event is sent when the screen appears and when each action except
 * close is tapped. Contact support first asks a use case for web-view parameters. It then opens
 * either a web view at the returned URL or, when there are none, a feedback screen.
 */
package dalrodex.today.refuel.presentation.info

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import support.GetSupportWebViewParamsUseCase as GetRefuelSupportUseCase
import obsaDex.RefuelRefundTracker as RefuelAnalyticsTracker
import app.ui.views.replaceFragment
import app.ui.views.setOnClickAction
import app.ui.views.viewBinding
import dalrodex.today.LayoutIds
import app.res.ViewIds
import dalrodex.today.databinding.FragmentRefuelCarInfoBinding
import dalrodex.today.feature.feedback.FeedbackFragment
import dalrodex.today.feature.webview.WebViewFragment
import dalrodex.today.refuel.presentation.receipt.RefuelReceiptReviewFragment

@AndroidEntryPoint
class RefuelCarInfoFragment : Hilt_RefuelCarInfoFragment(LayoutIds.FRAGMENT_REFUEL_CAR_INFO) {

   private val binding by viewBinding(FragmentRefuelCarInfoBinding::bind)

   @Inject
   lateinit var supportUseCase: GetRefuelSupportUseCase

   @Inject
   internal lateinit var tracker: RefuelAnalyticsTracker

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      bindClickListeners()
      tracker.trackRefundInfoAppeared()
   }

   private fun bindClickListeners() = with(binding) {
      // Closing finishes the whole activity, not just this fragment.
      icon.setOnClickAction { requireActivity().finish() }
      topBar.setOnClickAction {
         tracker.trackRefundTap()
         requireActivity().replaceFragment(RefuelReceiptReviewFragment.newInstance())
      }
      bottomBar.setOnClickAction {
         tracker.trackContactSupportTap()
         // The coroutine is tied to the view lifecycle, so a request still pending when the view
         // is destroyed is cancelled and no fragment transaction runs on a dead view.
         viewLifecycleOwner.lifecycleScope.launch {
            when (val result = supportUseCase.getSupportWebViewParams()) {
               // A null result means there are no support web-view parameters, so the built-in
               // feedback screen is shown instead.
               null -> {
                  // Both branches add the transaction to the back stack, so pressing back returns
                  // to this screen.
                  parentFragmentManager
                     .beginTransaction()
                     .replace(ViewIds.fragment_container, FeedbackFragment())
                     .addToBackStack(null)
                     .commit()
               }

               else -> {
                  parentFragmentManager
                     .beginTransaction()
                     .replace(
                        ViewIds.fragment_container,
                        WebViewFragment.newInstance(result.url, null)
                     )
                     .addToBackStack(null)
                     .commit()
               }
            }
         }
      }
   }

   companion object {
      fun newInstance() = RefuelCarInfoFragment()
   }
}
