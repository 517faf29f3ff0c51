/*
 * Runs the intro step of sign-in: a logo, a country phone code, consent and privacy texts, and a
 * confirm button. On view creation it starts the presenter's loader observation and login-hint
 * request, wires the click handlers and listens to the parent fragment manager's back stack. Help
 * and email taps fade the logo out and then replace the container with a phone-entry fragment. The
 * country header swaps in a country list and sets the "OPENED_FROM_COUNTRY" argument, which
 * decides whether the logo slides when the back stack empties. openSmsFragment adds an SMS step
 * built from the phone held in the view model.
 */
package dalrodex.today.auth.presentation.intro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.analytics3.LoginAnalytics
import authorization.repository.AuthorizationRepository
import repository.ConfigRepository
import designsystem.R as DesignR
import messaging.RegisterDeviceUseCase
import app.errors.ErrorDispatcher
import registration.usecase.SaveFlowModelUseCase
import flows.collectWithErrorHandler
import javax.inject.Inject
import app.legacy.BlockingSetSessionIdUseCase
import app.links.LinkOpener
import location.LocationProvider
import auth.zaltafen.AuthorizationIntroViewModel as AuthorizationViewModel
import auth.zaltafen.ZaltaFenAuthPresenter
import auth.session.AuthParamKey
import signup.SignUpTokenRepository
import userid.UserIdRepository
import app.ui.views.setGone
import app.ui.views.setClickableLinks
import app.ui.views.setOnClickAction
import app.ui.views.viewBinding
import app.ui.views.setVisible
import app.ui.views.withArguments
import dalrodex.today.R
import dalrodex.today.auth.presentation.SignInActivity
import dalrodex.today.auth.presentation.country.CountriesFragment
import dalrodex.today.auth.presentation.phone.AuthorizationPhoneFragment
import dalrodex.today.auth.presentation.sms.AuthorizationSmsFragment
import dalrodex.today.core.views.BaseMviFragment
import dalrodex.today.databinding.FragmentAuthorizationIntroBinding

/**
 * Every flow here calls requireArguments, so the fragment needs an arguments bundle, as
 * newInstance provides; without one requireArguments throws IllegalStateException.
 */
class AuthorizationIntroFragment : Hilt_AuthorizationIntroFragment() {

    @Inject
    lateinit var featureFlags: SignUpTokenRepository
    @Inject
    lateinit var countryRepository: BlockingSetSessionIdUseCase
    @Inject
    lateinit var phoneRepository: LoginAnalytics
    @Inject
    lateinit var phoneValidator: ErrorDispatcher
    @Inject
    lateinit var phoneFormatter: SaveFlowModelUseCase
    @Inject
    lateinit var authStorage: AuthorizationRepository
    @Inject
    lateinit var consentProvider: RegisterDeviceUseCase
    @Inject
    lateinit var deviceInfo: ConfigRepository
    @Inject
    lateinit var navigator: LocationProvider
    @Inject
    lateinit var analytics: UserIdRepository
    private val binding by viewBinding(FragmentAuthorizationIntroBinding::bind)

    private val viewModel: AuthorizationViewModel by viewModels()

    /**
     * Held in a field so that onDestroyView removes the same instance it added; a fresh lambda
     * there would not match.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener { slideOutIntro() }

    // Reuses the hosting activity's presenter when there is one
    private val flowViewModel: ZaltaFenAuthPresenter by lazy {
        // The lazy block runs once, on first access in onViewCreated. A new presenter is built
        // only when the activity is not a SignInActivity or getIntroController returns null.
        val activity = activity as? SignInActivity
        activity?.getIntroController() ?: ZaltaFenAuthPresenter(
            this,
            featureFlags,
            countryRepository,
            phoneFormatter,
            authorizationRepository = authStorage,
            registerDeviceUseCase = consentProvider,
            loginAnalytics = phoneRepository,
            configRepository = deviceInfo,
            locationProvider = navigator,
            userIdRepository = analytics,
        )
    }

    override fun getLayoutResId() = R.layout.fragment_authorization_intro

    /**
     * Reads the same nullable phone value that openSmsFragment splits.
     */
    val engagement get() = viewModel.phone.value.phone

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // First access to flowViewModel, which resolves or creates the presenter before any setup
        // below uses authSource.
        flowViewModel.observeLoaderState()
        flowViewModel.getLoginHintData()

        setupPhoneTemplate()
        setupConsentText()
        setupPrivacyLink()
        setupConfirmButton()
        setupBackPressHandler()

        viewModel.trackLoginHintShown(flowViewModel.authSource)
    }

    private fun setupPhoneTemplate() {
        // One phone fragment instance is created per view creation and shared by both tap
        // handlers. newInstance never puts "OPENED_LOGIN_HINT_KEY", so getBoolean yields false
        // unless the caller adds it.
        val fragment: BaseMviFragment =
            AuthorizationPhoneFragment.newInstance(
                requireArguments().getBoolean("OPENED_LOGIN_HINT_KEY"),
            )
        binding.apply {
            helpText.setOnClickAction { onPhoneFragmentShown(fragment) }
            emailText.setOnClickAction { onPhoneFragmentShownWithTracking(fragment) }
            headerLayout.setOnClickAction { onCountryClicked() }
        }

        // A null country or a null phoneCode leaves legalText showing its previous text.
        authStorage.countryFlow().collectWithErrorHandler(this) {
            it?.phoneCode?.let { code ->
                binding.legalText.text = code
            }
        }
    }

    private fun onPhoneFragmentShown(fragment: Fragment) {
        transitionToFragment(fragment)
    }

    /**
     * Only the email path records the login-hint selection before transitioning; the help path
     * goes straight to the transition.
     */
    private fun onPhoneFragmentShownWithTracking(fragment: BaseMviFragment) {
        viewModel.trackLoginHintSelected(flowViewModel.authSource)
        transitionToFragment(fragment)
    }

    private fun onCountryClicked() {
        // This flag stays true until transitionToFragment removes it. Until then, slideOutIntro
        // skips its logo animation, including when the back stack empties after leaving the
        // country list.
        requireArguments().putBoolean("OPENED_FROM_COUNTRY", true)
        // Replace with addToBackStack, so Back pops the country list and restores this fragment.
        // The four animations are enter, exit, pop-enter and pop-exit, in that order.
        parentFragmentManager
            .beginTransaction()
            .addToBackStack(null)
            .setCustomAnimations(
                DesignR.anim.enter_from_right,
                DesignR.anim.hold,
                DesignR.anim.enter_from_bottom,
                DesignR.anim.exit_to_bottom,
            )
            .replace(R.id.idDisplayHint, CountriesFragment.newInstance())
            .commit()
    }

    private fun setupConsentText() {
        // Links the policy string inside headerText to the consent document, drawn in the
        // neutral_0 color.
        binding.headerText.setClickableLinks(
            ContextCompat.getColor(binding.root.context, DesignR.color.neutral_0),
            false,
            getString(R.string.policy) to View.OnClickListener { openConsentDocument(it) },
        )
    }

    private fun setupPrivacyLink() {
        val privacyLink = binding.passwordText
        privacyLink.setText(getString(R.string.lbu_label))
        privacyLink.setOnClickListener {
            openPrivacyPolicy(privacyLink)
        }
    }

    private fun setupConfirmButton() {
        binding.signInButton.setOnClickAction { onConfirmClicked() }
    }

    private fun setupBackPressHandler() {
        // A listener is added on every view creation and removed when the view is destroyed.
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroyView() {
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    /**
     * Records the intro event and saves the SID authorization type before the presenter retries,
     * so both are stored when the retry starts.
     */
    private fun onConfirmClicked() {
        viewModel.trackIntroView()
        viewModel.saveAuthorizationType(AuthParamKey.SID.value)
        flowViewModel.onRetry()
    }

    fun openSmsFragment() {
        // For a phone of "79991234567", the SMS fragment gets "7" and "9991234567". A null phone
        // passes null for both.
        val smsState = viewModel.phone.value.phone
        // Uses add instead of replace, so this fragment's view stays under the SMS step and
        // reappears when the step is popped.
        parentFragmentManager
            .beginTransaction()
            .addToBackStack(null)
            .setCustomAnimations(
                DesignR.anim.enter_from_right,
                DesignR.anim.hold,
                DesignR.anim.enter_from_bottom,
                DesignR.anim.exit_to_bottom,
            ).add(
                R.id.idDisplayHint,
                // First digit is the country code, the rest is the number
                AuthorizationSmsFragment.newInstance(
                    smsState?.let { it.take(1) },
                    smsState?.let { it.drop(1) },
                ),
            ).commit()
    }

    private fun openConsentDocument(view: View) {
        LinkOpener.open(
            Uri.parse("https://carshare.example/upload/files/phone_approval_consent.pdf"),
            requireContext(),
        )
    }

    private fun openPrivacyPolicy(view: TextView) {
        // startActivity throws when no app handles ACTION_VIEW for the page. The fallback sits in
        // runCatching, so a failure there, including requireContext on a detached fragment, is
        // dropped silently.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://carshare.example/privacy/")))
        } catch (e: Exception) {
            // No app could open the page; fall back to the PDF
            runCatching {
                LinkOpener.open(Uri.parse("https://carshare.example/privacyPolicy.pdf"), requireContext())
            }
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        // No animations, because the logo fade already ran. commitAllowingStateLoss lets this
        // commit from the transition-end callback without throwing if state has already been
        // saved.
        parentFragmentManager.beginTransaction().addToBackStack(null)
            .setCustomAnimations(0, 0)
            .replace(R.id.idDisplayHint, fragment)
            .commitAllowingStateLoss()
    }

    private fun slideOutIntro() {
        // Runs only when nothing is left on the back stack and the country flag is not set.
        // Popping the phone fragment after transitionToFragment cleared the flag gives a count of
        // 0, so the animation runs. Returning from the country list leaves the flag true, so it is
        // skipped.
        if (parentFragmentManager.backStackEntryCount == 0 &&
            !requireArguments().getBoolean("OPENED_FROM_COUNTRY", false)
        ) {
            binding.logoImage.setGone()
            // Moves the logo down by its own height over 300 ms and makes it visible again when
            // the animation ends.
            binding
                .logoImage
                .animate()
                .translationY(binding.logoImage.height.toFloat())
                .setDuration(300)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(
                            animation: Animator,
                        ) {
                            binding.logoImage.setVisible()
                        }
                    },
                )
        }
    }

    private fun transitionToFragment(fragment: Fragment) {
        // Clears the country flag so that slideOutIntro can animate again once the back stack
        // returns to zero.
        requireArguments().remove("OPENED_FROM_COUNTRY")

        val fadeOutLogo =
            Fade()
                .setDuration(300)
                .addTarget(binding.logoImage)
                .setInterpolator(LinearInterpolator())

        // beginDelayedTransition records the current layout, so the setGone call below is what the
        // Fade animates. Hiding the logo before this call would skip the fade.
        TransitionManager.beginDelayedTransition(
            binding.formLayout,
            fadeOutLogo
                .addListener(
                    object : Transition.TransitionListener {
                        override fun onTransitionStart(transition: Transition) = Unit

                        override fun onTransitionCancel(transition: Transition) = Unit

                        override fun onTransitionPause(transition: Transition) = Unit

                        override fun onTransitionEnd(transition: Transition) {
                            // The phone fragment replaces this one only after the fade finishes.
                            // The other callbacks do nothing.
                            this@AuthorizationIntroFragment.replaceFragment(fragment)
                        }

                        override fun onTransitionResume(transition: Transition) = Unit
                    },
                ),
        )

        binding.logoImage.setGone()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            AuthorizationIntroFragment()
                .withArguments(
                    "OPENED_FROM_COUNTRY" to false,
                )
    }
}
