/*
 * Drives a registration waiting screen from a view model's state: a loader, a countdown timer, an
 * optional story, and navigation to the next registration step. onViewCreated attaches the state
 * and error observers, wires the promo-code card and the row's end icon, then starts the view
 * model. onResume and a finished countdown both ask the view model to refresh. Each state emission
 * passes through applyViewState, which may restart the single CountDownTimer, and through a
 * navigation check that holds back while a PromoCodeInputFragment is in the parent fragment
 * manager.
 */
package dalrodex.today.registration.presentation.timer

import app.analytics3.DocsCheckTimerAnalytics
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.deeplinks.AnalyticsTracker
import designsystem.R as DesignR
import app.helpers.DialogUtils
import helpers.TimeFormatter
import javax.inject.Inject
import promo.PromoCodeRegistration
import registration.RegistrationStep
import app.stories.StoriesFacade
import app.story.Story
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import dalrodex.today.R
import dalrodex.today.databinding.FragmentNewRegistationTimerVerificationBinding
import dalrodex.today.feature.promocodeinput.PromoCodeInputFragment
import dalrodex.today.registration.presentation.main.NewRegistrationFragment

class TimerVerificationFragment : Hilt_TimerVerificationFragment(R.layout.fragment_new_registation_timer_verification) {
    private val binding: FragmentNewRegistationTimerVerificationBinding by viewBinding(FragmentNewRegistationTimerVerificationBinding::bind)
    private val viewModel: TimerVerificationViewModel by viewModels()
    /**
     * Holds at most one countdown. startCountdown replaces it, and onDestroyView cancels it and
     * sets it to null.
     */
    private var countDownTimer: CountDownTimer? = null

    @Inject
    lateinit var navigator: AnalyticsTracker

    @Inject
    lateinit var analytics: DocsCheckTimerAnalytics

    override fun shouldDismissOnBack(): Boolean = false

    override fun canShowBottomSheet(): Boolean = true

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, in addition to the start() call made in
        // onViewCreated.
        viewModel.refreshTimer()
        analytics.onDocsCheckTimerAppeared()
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view is destroyed, so no later onTick or onFinish
        // writes to a destroyed view.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        setupView()
        // start() runs after the observers and views are wired, so the first state finds the views
        // already set up.
        startVerification()
    }

    private fun observeData() {
        observeViewState()
        observeErrors()
    }

    private fun observeViewState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            setLoaderVisible(state.showLoader)
            applyViewState(state)

            state.story?.let(::showStory)

            // This check runs on every emission. A step held back while the promo-code input is
            // open is only acted on by a later emission, once that fragment is gone.
            if (state.nextStep.isNotBlank()) {
                val hasPromocodeInput = parentFragmentManager.fragments
                    .filterIsInstance<PromoCodeInputFragment>()
                    .isNotEmpty()

                if (!hasPromocodeInput) {
                    navigateToFragmentByStep(RegistrationStep.fromString(state.nextStep))
                }
            }
        }
    }

    private fun observeErrors() {
        viewModel.errorEvent.observe(viewLifecycleOwner) { errorResponse ->
            if (!handleErrorResponse(errorResponse)) {
                DialogUtils.showErrorWithAction(errorResponse, requireContext()) {
                    viewModel.refreshTimer()
                }
            }
        }
    }


    private fun setupView() {
        setupResendButton()
        binding.overlayLayout.setOnClickAction { onViewReady() }
    }

    private fun onViewReady() {
        analytics.onEnterPromocodeButtonTapped()
        // The listener is registered before navigating, so the promo-code screen's result under
        // this key reaches onPromocodeResult. Tapping again replaces the earlier listener for the
        // same key.
        setFragmentResultListener("TIMER_VERIFICATION_TAG") { _, result ->
            if (result.containsKey("PROMOCODE_STATUS")) {
                onPromocodeResult(result)
            }
        }

        val fragment = PromoCodeInputFragment.newInstance("registration")
        navigateToFragment(fragment)
    }

    private fun startVerification() {
        viewModel.start()
    }

    private fun showStory(story: Story) {
        // The story is cleared in the view model before it is shown, and the deeplink callback
        // ignores null links.
        viewModel.clearStory()
        StoriesFacade.showContent(
            requireContext(),
            { link -> link?.let { navigator.handleDeeplink(requireActivity(), it) } },
            story.feedId,
            story.storyId,
            story.gameId
        )
    }

    private fun onPromocodeResult(result: Bundle) {
        // API 33 and above use the typed getParcelable. Older versions read an untyped Parcelable
        // and safe-cast it, so a missing or differently typed value gives null and nothing is
        // shown.
        val promocode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("PROMOCODE_STATUS", PromoCodeRegistration::class.java)
        } else {
            @Suppress("DEPRECATION")
            result.getParcelable<Parcelable>("PROMOCODE_STATUS") as? PromoCodeRegistration
        }
        promocode?.let { showPromocode(it) }
    }

    private fun applyViewState(state: TimerVerificationViewModel.ViewState) {
        // The countdown is only shown while no next step has been assigned yet
        if (state.timerLeft == -1L || state.nextStep.isNotBlank()) return
        val nextStep = RegistrationStep.fromString(state.nextStep)
        if (nextStep != RegistrationStep.WAIT_CONFIRM) {
            // For example, a timerLeft of 0 hides the countdown label, while 90000 starts a
            // 90-second countdown and shows it.
            if (state.timerLeft <= 0) {
                setTimerVisible(false)
            } else {
                startCountdown(state.timerLeft)
                setTimerVisible(true)
            }
        }
    }

    private fun showPromocode(promocode: PromoCodeRegistration) {
        binding.overlayLayout.setBackgroundResource(DesignR.drawable.bg_card_1)
        binding.rightImage.setImageResource(DesignR.drawable.card_3)
        binding.bottomText.text = promocode.subtitle
        binding.bottomText.setTextColor(ContextCompat.getColor(requireContext(), DesignR.color.card_label))
        binding.topText.text = promocode.title
        binding.topText.setTextColor(ContextCompat.getColor(requireContext(), DesignR.color.red_accent))
        binding.leftImage.setGone()
        // Clearing the click listener stops the card from opening the promo-code input again once
        // a code is shown.
        binding.overlayLayout.setOnClickListener(null)
    }

    private fun setupResendButton() {
        with(binding.includedRow) {
            label.setText(R.string.financial_expiration)
            iconStart.setGone()
            iconEnd.setVisible()
            // The end icon logs the tap, then asks the base class to show its bottom sheet, which
            // canShowBottomSheet permits.
            iconEnd.setOnClickListener {
                analytics.onEllipsisButtonTapped()
                showBottomSheetIfAllowed()
            }
        }
    }


    private fun setLoaderVisible(show: Boolean) {
        binding.container.setVisibleIf(show)
    }

    private fun setTimerVisible(show: Boolean) {
        if (show) {
            binding.labelOne.setVisible()
            binding.labelTwo.text = getString(R.string.range_parent)
        } else {
            binding.labelOne.setGone()
            binding.labelTwo.text = getString(R.string.number_construction)
        }
    }

    private fun startCountdown(timeLeft: Long) {
        // Cancelling first keeps only one timer alive, and each qualifying emission restarts the
        // countdown from its own timerLeft.
        countDownTimer?.cancel()
        countDownTimer = createTimer(timeLeft).also { it.start() }
    }

    private fun createTimer(timerLeft: Long): CountDownTimer {
        // The timer ticks every 1000 ms. For a timerLeft of 90000, TimeFormatter formats roughly
        // 90 seconds on the first tick, and the value falls by about a second each tick.
        return object : CountDownTimer(timerLeft, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val formattedTime = TimeFormatter.format(millisUntilFinished)
                // The label is written only while the fragment is RESUMED, and ticks in any other
                // lifecycle state are dropped.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    binding.labelOne.text = formattedTime
                }
            }

            override fun onFinish() {
                // On expiry the view model is asked to refresh, and any state it then emits goes
                // through applyViewState again.
                viewModel.refreshTimer()
            }
        }
    }

    companion object {
        fun newInstance(): TimerVerificationFragment {
            return TimerVerificationFragment()
        }
    }
}
