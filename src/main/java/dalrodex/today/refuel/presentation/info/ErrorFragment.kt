/*
 * Shows a full-screen error built from an ErrorResponse passed in the arguments, with an image, a
 * title, text, tappable action links and one main button. The car, order id and flow type are
 * optional and are read lazily from the same arguments. In the REFUEL flow, onViewCreated sets
 * closeActivityOnExit, and from then on the back icon, the action links and exitFlow finish the
 * whole activity instead of only leaving this screen. Taps on links and the button go through
 * openDeepLink, which records analytics before handing the link to the deep-link handler.
 */
package dalrodex.today.refuel.presentation.info

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import app.deeplinks.AnalyticsTracker as DeepLinkHandler
import app.designsystem.DrawableResources
import app.designsystem.ControlsColor as InAppColor
import app.designsystem.ColorRes as InAppColors
import app.designsystem.ColorResolver as InAppColorsProvider
import dalrodex.today.R.string as StringResources
import com.bumptech.glide.Glide
import helpers.dpToPx as toPx
import javax.inject.Inject
import obsaDex.RefuelErrorTracker
import app.car.booking.Car
import app.ui.views.dialPhone
import app.ui.views.detachFragment as exitFragment
import app.ui.views.navigateBack
import app.ui.views.openLink
import app.ui.views.setOnClickAction
import app.ui.views.setTextColorRes
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import app.ui.views.withArguments
import dalrodex.today.R.string as AppStrings
import dalrodex.today.LayoutIds
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.api.response.ActionResponse
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.databinding.FragmentErrorBinding

@AndroidEntryPoint
class ErrorFragment : Hilt_ErrorFragment(LayoutIds.FRAGMENT_ERROR) {

   @Inject
   internal lateinit var errorTracker: RefuelErrorTracker

   @Inject
   lateinit var deepLinkHandler: DeepLinkHandler

   private val binding by viewBinding(FragmentErrorBinding::bind)
   /**
    * Android 13 (TIRAMISU) and later use the typed getter; older versions use the untyped one with
    * a safe cast, so a value of the wrong type becomes null rather than throwing. The same pattern
    * is used for the car and the flow type below.
    */
   private val errorResponse: ErrorResponse? by lazy {
      val arguments = requireArguments()
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         arguments.getParcelable("ERROR_RESPONSE_KEY", ErrorResponse::class.java)
      } else {
         arguments.getParcelable<Parcelable>("ERROR_RESPONSE_KEY") as? ErrorResponse
      }
   }
   private val car: Car? by lazy {
      val arguments = requireArguments()
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         arguments.getParcelable("CAR_KEY", Car::class.java)
      } else {
         arguments.getParcelable<Parcelable>("CAR_KEY") as? Car
      }
   }
   private val orderId: String? by lazy { requireArguments().getString("ORDER_ID_KEY") }
   private val flowScreenType: FlowScreenType? by lazy {
      val arguments = requireArguments()
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         arguments.getSerializable("FLOW_SCREEN_TYPE_KEY", FlowScreenType::class.java)
      } else {
         arguments.getSerializable("FLOW_SCREEN_TYPE_KEY") as? FlowScreenType
      }
   }
   /**
    * Set only for the REFUEL flow. It stays null otherwise, and the `== true` checks treat null as
    * false.
    */
   private var closeActivityOnExit: Boolean? = null

   @Inject
   lateinit var colorsProvider: InAppColorsProvider

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      populateViews()
      // populateViews runs first so the view is filled in even when tracking is skipped for other
      // flow types.
      if (flowScreenType == FlowScreenType.REFUEL) {
         closeActivityOnExit = true
         errorTracker.trackRefuelDeclinedAppeared(
            car = car,
            orderId = orderId,
            errorCode = errorResponse?.message,
            errorDescription = errorResponse?.title
         )
      }
   }

   private fun populateViews() = with(binding) {
      // A missing image URL falls back to the alert drawable, which also shows while a remote
      // image is loading.
      Glide.with(root.context)
         .load(errorResponse?.imageUrl ?: DrawableResources.ic_alert)
         .placeholder(DrawableResources.ic_alert)
         .into(iconEnd)

      iconStart.setOnClickAction {
         if (closeActivityOnExit == true)
            requireActivity().finish()
         else
            navigateBack()
      }
      subtitle.text =
         errorResponse?.title?.takeIf { it.isNotEmpty() } ?: getString(AppStrings.title_error)

      // Missing text hides the label instead of leaving an empty gap. An empty string is still set
      // as the text.
      errorResponse?.text?.let { label.text = it } ?: label.setVisibleIf(false)

      errorResponse?.actions?.let { addErrorActions(it, container) }

      // A null label gives "OK" and an empty label gives "repeat". For example, a label of ""
      // shows the repeat string, while "Retry" is shown as is.
      actionButton.text = when (errorResponse?.button?.label) {
         null -> getString(AppStrings.dialog_button_text_ok)
         "" -> getString(StringResources.button_repeat)
         else -> errorResponse?.button?.label
      }
      // With no background value the button keeps its layout styling. Any value other than PRIMARY
      // (compared ignoring case) gets the secondary colours.
      errorResponse?.button?.background?.let { type ->
         when {
            InAppColor.PRIMARY.typeOfColor.equals(type, ignoreCase = true) -> {
               actionButton.setBackgroundColor(
                  actionButton.resources.getColor(InAppColors.controlsPrimary)
               )
               actionButton.setTextColorRes(InAppColors.primaryButtonTextColor)
            }

            else -> {
               actionButton.setBackgroundColor(
                  actionButton.resources.getColor(InAppColors.controlsSecondary)
               )
               actionButton.setTextColorRes(InAppColors.textPrimaryOpposite)
            }
         }
      }
      actionButton.setOnClickAction {
         if (flowScreenType == FlowScreenType.REFUEL) {
            errorTracker.trackRefuelDeclinedContinue(
               car = car,
               orderId = orderId,
               errorCode = errorResponse?.message,
               errorDescription = errorResponse?.title
            )
         }
         if (flowScreenType == FlowScreenType.PENALTY) {
            navigateBack()
         } else {
            // The lambda passed to let returns Unit, which is non-null, so the activity finishes
            // only when the link is null or empty. A non-empty link that the handler does not
            // recognise as a deep link is tracked but not opened.
            errorResponse?.button?.link?.takeIf { it.isNotEmpty() }?.let { deeplink ->
               openDeepLink(deeplink)
            } ?: requireActivity().finish()
         }
      }
   }

   /**
    * Makes the whole text one clickable span. A null link leaves the text tappable, but tapping
    * does nothing.
    */
   private fun TextView.bindLinkText(text: String, link: String?) = with(binding) {
      val spannableString = SpannableString(text)
      spannableString.setSpan(
         object : ClickableSpan() {
            override fun onClick(widget: View) {
               link?.let {
                  // The checks run in order: a recognised deep link first, then anything starting
                  // with "http" opens in the browser, and every other value is treated as a phone
                  // number to dial.
                  if (deepLinkHandler.isDeeplink(it)) {
                     openDeepLink(it)
                  } else if (it.startsWith("http")) {
                     // runCatching swallows a failure to open the link, for example when no app
                     // can handle it, and the flow still exits.
                     runCatching { requireActivity().openLink(it) }
                     exitFlow()
                  } else {
                     runCatching { requireActivity().dialPhone(it) }
                     exitFlow()
                  }
               }
            }
         }, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )

      this@bindLinkText.text = spannableString
      setVisible()

      // Without this movement method, the ClickableSpan would never receive taps.
      movementMethod = LinkMovementMethod.getInstance()

      this@bindLinkText
   }

   private fun addErrorActions(
      errorActions: List<ActionResponse>,
      view: ViewGroup
   ) {
      errorActions.forEach { actionResponse ->
         val link = actionResponse.link
         val text = actionResponse.text
         when {
            // The first action without text ends the list.
            text.isNullOrBlank() -> return

            else -> {
               // Each action gets its own centred TextView, appended to the container in list
               // order, with 32dp side padding and 24dp bottom padding converted to pixels.
               val textView = TextView(requireContext()).apply {
                  layoutParams = LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                  )
                  setPadding(32.toPx(requireContext()), 0, 32.toPx(requireContext()), 24.toPx(requireContext()))
                  textAlignment = View.TEXT_ALIGNMENT_CENTER
                  setTextColorRes(InAppColors.actionText)
               }
               view.addView(textView)
               textView.bindLinkText(text, link)
            }
         }
      }
   }

   /**
    * Tracking happens even for links that are null or not deep links. Only recognised deep links
    * are then handled.
    */
   private fun openDeepLink(deepLink: String?) {
      trackDeepLink(deepLink)
      if (deepLink != null && deepLinkHandler.isDeeplink(deepLink)) {
         deepLinkHandler.handleDeeplink(requireActivity(), deepLink)
      }
   }

   private fun trackDeepLink(deepLink: String?) = with(deepLinkHandler) {
      when {
         // Only the "tariff-about" deep-link type is reported. Every other link is opened without
         // an extra event.
         matchesDeeplinkType(deepLink, "tariff-about") -> {
            errorTracker.trackRefuelDeclinedAlteVel(
               car = car,
               orderId = orderId,
               errorCode = errorResponse?.message,
               errorDescription = errorResponse?.title
            )
         }
      }
   }

   private fun exitFlow() {
      if (closeActivityOnExit == true) {
         requireActivity().finish()
      } else {
         // Outside the REFUEL flow, only this fragment is removed and the host activity stays
         // open.
         exitFragment()
      }
   }

   companion object {
      fun newInstance(
         errorResponse: ErrorResponse,
         car: Car? = null,
         orderId: String? = null,
         flowScreenType: FlowScreenType? = null
      ): ErrorFragment {
         // Optional values are stored even when null, so the lazy readers get null for them, and
         // requireArguments never fails for instances created here.
         return ErrorFragment().withArguments(
            "ERROR_RESPONSE_KEY" to errorResponse,
            "CAR_KEY" to car,
            "ORDER_ID_KEY" to orderId,
            "FLOW_SCREEN_TYPE_KEY" to flowScreenType
         )
      }
   }
}
