/*
 * Hosts the support screen as a Compose-based fragment. It reads the phone number from the view
 * model's config flow and renders the SupportScreen composable. Each button makes an analytics
 * call, then either posts a fragment result or opens the dialer. Results go to the activity's
 * fragment manager under string keys, so listeners there decide what happens next. Both the
 * on-screen back button and the system back dispatcher go through onBack, which also removes this
 * fragment.
 */
package dalrodex.today.feature.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.CitydriveTheme as AppTheme
@AndroidEntryPoint
class SupportFragment : Hilt_SupportFragment() {

    private val viewModel: SupportViewModel by viewModels()

    @Composable
    private fun SupportScreen() {
        // Runs once when this screen enters the composition
        LaunchedEffect(Unit) {
            viewModel.trackSupportOpened()
        }
        // Lifecycle-aware collection pauses while the fragment is below STARTED. Each new value
        // recomposes the screen and rebuilds the dial lambda with the latest number.
        val phone by viewModel.config.collectAsStateWithLifecycle()
        SupportScreen(
            phoneNumber = phone,
            onWriteAboutProblemButtonClicked = ::onChatbotClick,
            onWriteToSupportButtonClicked = ::onContactSupportClick,
            onPhoneNumberClicked = { dialPhone(phone) },
            onBackButtonClicked = ::onBack
        )
    }

    private fun onBack() {
        viewModel.trackWriteAboutProblem()
        // The bundle is empty, so the key alone signals the event to a listener on the activity's
        // fragment manager.
        requireActivity().supportFragmentManager.setFragmentResult("SupportFragment.ON_BACK", bundleOf())
        // Removal is wrapped so a failing commit, such as one after state is saved, does not
        // crash. The result above has already been sent either way.
        runCatching {
            requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    private fun onChatbotClick() {
        viewModel.trackWriteToSupport()
        requireActivity().supportFragmentManager.setFragmentResult("SUPPORT_REPORT_PROBLEM_KEY", bundleOf())
    }

    private fun onContactSupportClick() {
        viewModel.trackPhoneNumber()
        requireActivity().supportFragmentManager.setFragmentResult("SUPPORT_CONTACT_KEY", bundleOf())
    }

    private fun dialPhone(phone: String) {
        viewModel.trackCallSupport()
        // ACTION_DIAL with a tel: URI opens the dialer prefilled without placing the call.
        // runCatching absorbs the failure when no activity can handle it.
        runCatching { requireActivity().startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        AppTheme {
            SupportScreen()
        }
        DisposableEffect(Unit) {
            // The fragment is the lifecycle owner, so the callback only fires while it is started.
            // It is removed on dispose, so a recreated view does not stack callbacks.
            val callback = requireActivity().onBackPressedDispatcher.addCallback(this@SupportFragment) {
                onBack()
            }
            onDispose { callback.remove() }
        }
    }

    companion object
}
