/*
 * Drives a promo code screen by resolving navigation arguments, loading one promo code through the
 * repository and publishing the result as a StateFlow of VelraRioState that starts at Loading.
 * Construction picks the load path once: by applied code in the deeplink flow, otherwise by promo
 * code id. Each load ends in Content or Error. Later actions such as toggling or clearing an error
 * rewrite the current Content through applyUpdate, so they expect a successful load first.
 * DetailedPromoCode is mapped to VelraRioUiModel, with colors resolved and image URLs given a
 * density suffix.
 */
package dalrodex.today.feature.velrario

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplinks.AnalyticsTracker
import app.designsystem.ColorResolver
import androidx.navigation.toRoute
import app.image2.DensityImageSuffix
import app.promocode.repository.PromoCodeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import promo.DetailedPromoCode
import app.promocode3.PromocodeAnalytics as PromoCodeAnalytics
import promocode.ui.VelraRioUiModel

class VelraRioViewModel(
   private val repository: PromoCodeRepository,
   private val designSystemWrapper: ColorResolver,
   private val analyticsTracker: PromoCodeAnalytics,
   private val deeplinkHandler: AnalyticsTracker,
   private val densitySuffixManager: DensityImageSuffix,
   private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
   // Route arguments; null when they cannot be decoded from the saved state
   private val args = try {
      savedStateHandle.toRoute<VelraRioRoute>()
   } catch (e: Exception) {
      null
   }

   /**
    * Each value prefers a raw saved-state key and falls back to the decoded route. Only flow
    * defaults, to an empty string, so it cannot equal deeplink when both sources lack it.
    */
   private val flow: String = savedStateHandle["Flow"] ?: args?.flow ?: ""
   private val code: String? = savedStateHandle["Code"] ?: args?.code
   private val orderId: String? = savedStateHandle["OrderId"] ?: args?.orderId
   private val promoCodeId: String? = savedStateHandle["PromoCodeId"] ?: args?.promoCodeId
   private val appliedPromoCode: String? = savedStateHandle["AppliedPromoCode"] ?: args?.appliedPromoCode
   private val showSuccessHeader: Boolean? = savedStateHandle["ShowSuccessHeader"] ?: args?.showSuccessHeader

   private val state = MutableStateFlow<VelraRioState>(VelraRioState.Loading)

   val uiState = state.asStateFlow()

   init {
      // The applied code wins over the id only in the deeplink flow. Example: flow deeplink with
      // no applied code but an id loads by id. If neither branch matches, nothing launches and the
      // state stays Loading.
      if (flow == "deeplink" && appliedPromoCode != null) {
         loadPromoCodeByCode(appliedPromoCode)
      } else if (promoCodeId != null) {
         loadPromoCodeById(promoCodeId)
      }
   }

   fun getFlow() = flow

   fun getOrderId() = orderId

   fun getShowSuccessHeader() = showSuccessHeader

   private fun loadPromoCodeByCode(promoCode: String) =
      viewModelScope.launch {
         try {
            trackPromoCode(promoCode)
            analyticsTracker.trackForcedPushDelivered(promoCode)

            // getOrThrow turns a failed Result into an exception, so the catch below publishes
            // Error instead of Content.
            val result = repository.putInputCallback(promoCode).getOrThrow()

            state.value =
               VelraRioState.Content(
                  promoCode = result.toPromoCodeModel(),
                  exception = null,
                  showSuccessHeader = getShowSuccessHeader() ?: false
               )
         } catch (e: Exception) {
            state.value = VelraRioState.Error(e)
         }
      }

   private fun loadPromoCodeById(id: String) {
      viewModelScope.launch {
         try {
            val result = repository.getPromoCodeById(id).getOrThrow()

            state.value =
               VelraRioState.Content(
                  promoCode = result.toPromoCodeModel(),
                  exception = null,
                  showSuccessHeader = getShowSuccessHeader() ?: false
               )
         } catch (e: Exception) {
            state.value = VelraRioState.Error(e)
         }
      }
   }

   fun observePromoCode() = analyticsTracker.trackCloseScreen(flow, orderId)

   fun openDeeplink(deeplink: String) {
      // A missing code is reported as an empty string. Deeplinks matching neither type are not
      // tracked at all.
      val promoCode = code ?: ""
      when {
         // Checks run in order, so a link matching both types is tracked as loyalty only.
         deeplinkHandler.matchesDeeplinkType(deeplink, "loyalty") -> {
            analyticsTracker.trackLoyaltyInfoTapped(flow, orderId, promoCode)
         }
         deeplinkHandler.matchesDeeplinkType(deeplink, "profile") -> {
            analyticsTracker.trackCheckBalance(flow, orderId, promoCode)
         }
      }
   }

   /**
    * Keeps the promo code and header flag and drops only the non-fatal exception.
    */
   fun clearError() =
      applyUpdate { withoutError(it) }

   fun onToggleChange(enabled: Boolean, promoCode: String, id: String?) =
      viewModelScope.launch {
         try {
            analyticsTracker.trackSwitcherToggled(flow, orderId, id, enabled)

            // The toggle change must succeed before the promo code is reloaded. Either failure is
            // stored as a non-fatal exception on the current Content rather than replacing the
            // screen with Error.
            repository.changeToggle(promoCode, enabled, true).getOrThrow()
            val result = repository.getPromoCodeById(promoCode).getOrThrow()

            applyUpdate { it.copy(promoCode = result.toPromoCodeModel()) }
         } catch (e: Exception) {
            applyUpdate { it.copy(exception = e) }
         }
      }

   private fun trackPromoCode(promoCode: String) {
      analyticsTracker.trackScreenAppeared(flow, orderId, promoCode)
   }

   private fun withoutError(content: VelraRioState.Content) =
      content.copy(
         exception = null
      )

   /**
    * Reads, transforms and writes the state as separate steps, not as one atomic update.
    */
   private fun applyUpdate(
      update: (VelraRioState.Content) -> VelraRioState.Content
   ) {
      state.value = update(getCurrentState())
   }

   /**
    * The cast assumes Content. In Loading or Error it throws ClassCastException.
    */
   private fun getCurrentState() = uiState.value as VelraRioState.Content

   private fun DetailedPromoCode.toPromoCodeModel() =
      VelraRioUiModel(
         id = id,
         code = code,
         features = rules?.map { it.mapEntry() },
         description = description?.mapSection(),
         deeplinks = deepLinks?.map { it.mapLine() },
         activationResult = activationResult?.mapDiscount(),
         banner = banner.mapToggleItem(
            enabled = isEnabled,
            activated = isActive,
            visibleToggle = isVisibleToggle
         ),
      )

   private fun DetailedPromoCode.ActivationResult.mapDiscount() =
      if (title.isNotEmpty() && subtitle.isNotEmpty() &&
         !backgroundColor.isNullOrEmpty() && !textColor.isNullOrEmpty()
      ) {
         VelraRioUiModel.ActivationResult(
            title = title,
            subtitle = subtitle,
            textColor = parseColor(textColor),
            backgroundColor = parseColor(backgroundColor),
         )
      } else {
         null
      }

   private fun DetailedPromoCode.Banner.mapToggleItem(
      enabled: Boolean,
      activated: Boolean,
      visibleToggle: Boolean,
   ) = VelraRioUiModel.Banner(
      title = title,
      subtitle = subtitle,
      imageUrl = backgroundImage + densitySuffixManager.suffix,
      switchEnabled = enabled,
      switchChecked = activated,
      switchVisible = visibleToggle,
   )

   private fun DetailedPromoCode.DeepLink.mapLine() =
      VelraRioUiModel.Deeplink(
         title = title,
         url = url
      )

   private fun DetailedPromoCode.Description.mapSection() =
      VelraRioUiModel.Description(
         title = title,
         textColor = parseColor(textColor)
      )

   private fun DetailedPromoCode.Rule.mapEntry() =
      VelraRioUiModel.Feature(
         title = title,
         text = value
      )

   private fun parseColor(color: String?): Int? {
      // Null or empty colors become null and never reach the resolver.
      return if (!color.isNullOrEmpty()) {
         designSystemWrapper.resolveColor(color, isNeedCompatContextColorType = true)
      } else {
         null
      }
   }
}
