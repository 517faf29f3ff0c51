/*
 * Holds Compose lambda instances for the address screen, each created once when the object is
 * initialised and reused on every composition. Three take a LazyItemScope receiver and draw list
 * content: two full-width StateImage icons and an AddressListShimmer placeholder, handed out
 * through the three getters at the end. Six more render AddressScreen, each with one fixed
 * AddressState (Initial, Loading, Success, ShortTextError, NetworkError, NotFoundError) and
 * remembered no-op callbacks. Every body follows the same order: decide whether to run, open a
 * trace section, emit the UI, close the trace section, or else skip the whole group.
 */
package app.locationaddress

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.address.model.AddressItem
import app.address.model.AddressState
import app.address.model.ContentState
import ui.locationaddress.AddressListShimmer
import ui.locationaddress.StateImage

// Shared lambdas of the address screen: list items and one preview per content state.
internal object AddressScreenSingletons {
  /**
   * Item body for a lazy list: the LazyItemScope receiver is ignored and only the composer and the
   * changed flags are used. The instance is built with tracking off and returned as-is by
   * getIconLambda.
   */
  private var iconLambda: LazyItemScope.(Composer, Int) -> Unit = composableLambdaInstance(1560541186, false) { _: LazyItemScope, composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
      // Trace calls are made only while a trace is recording, so normal runs pay no tracing cost;
      // each start is matched by the end call after the UI is emitted.
      if (isTraceInProgress()) {
        traceEventStart(1560541186, changed, -1, "dalrodex.today.feature.locationaddress.ComposableSingletons\$AddressScreenKt.lambda\$1560541186.<anonymous> (AddressScreen.kt:66)")
      }
      // Loads the search drawable as a painter in this composition and shows it through StateImage
      // stretched to the full width available.
      StateImage(painterResource(R.drawable.ic_search_black, composer, 0), Modifier.fillMaxWidth(), composer, 48, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Nothing changed, so the content composed last time is kept and the group is jumped over
      // without emitting anything.
      composer.skipToGroupEnd()
    }
  } as LazyItemScope.(Composer, Int) -> Unit
  /**
   * Same structure as the first icon body, differing only in its key and in the drawable it shows;
   * returned by getSecondIconLambda.
   */
  private var secondIconLambda: LazyItemScope.(Composer, Int) -> Unit = composableLambdaInstance(424596740, false) { _: LazyItemScope, composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(424596740, changed, -1, "dalrodex.today.feature.locationaddress.ComposableSingletons\$AddressScreenKt.lambda\$424596740.<anonymous> (AddressScreen.kt:84)")
      }
      // Shows the paper-plane drawable, again at full width through StateImage.
      StateImage(painterResource(R.drawable.ic_paper_plane, composer, 0), Modifier.fillMaxWidth(), composer, 48, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as LazyItemScope.(Composer, Int) -> Unit
  /**
   * Item body that draws the loading placeholder instead of an image; returned by
   * getLoadingLambda.
   */
  private var loadingLambda: LazyItemScope.(Composer, Int) -> Unit = composableLambdaInstance(-143375483, false) { _: LazyItemScope, composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-143375483, changed, -1, "dalrodex.today.feature.locationaddress.ComposableSingletons\$AddressScreenKt.lambda\$-143375483.<anonymous> (AddressScreen.kt:93)")
      }
      // AddressListShimmer is called with its first argument left null, so the shimmer list is
      // drawn with whatever its defaults provide.
      AddressListShimmer(null, composer, 0, 1)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as LazyItemScope.(Composer, Int) -> Unit
  /**
   * Non-scoped body (no LazyItemScope receiver) that renders the whole AddressScreen in the
   * Initial content state.
   */
  private var initialPreviewLambda = composableLambdaInstance(2050963840, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(2050963840, changed, -1, "dalrodex.today.feature.locationaddress.ComposableSingletons\$AddressScreenKt.lambda\$2050963840.<anonymous> (AddressScreen.kt:109)")
      }
      // Fixed state with the text "Address" and ContentState.Initial, rebuilt on every execution
      // because it is cheap and never changes.
      val address = AddressState("Address", ContentState.Initial)
      // First of four remembered slots. rememberedValue returns Composer.Empty on the first
      // composition, so the no-op lambda is created once and stored, and later recompositions get
      // the same instance back.
      var rememberedQueryChange = composer.rememberedValue()
      // Slots are matched by position, so the four read-then-store blocks must keep this exact
      // order; reordering them would hand a stored lambda of one type to a cast expecting another
      // and fail at runtime.
      if (rememberedQueryChange === Composer.Empty) {
        rememberedQueryChange = { _: String -> }
        composer.updateRememberedValue(rememberedQueryChange)
      }
      // The unchecked cast is sound only because this slot only ever holds the (String) -> Unit
      // stored just above.
      val onQueryChange = rememberedQueryChange as (String) -> Unit
      var rememberedAddressSelected = composer.rememberedValue()
      if (rememberedAddressSelected === Composer.Empty) {
        rememberedAddressSelected = { _: AddressItem -> }
        composer.updateRememberedValue(rememberedAddressSelected)
      }
      val onAddressSelected = rememberedAddressSelected as (AddressItem) -> Unit
      // Back callback slot, also a no-op that is kept across recompositions so AddressScreen
      // receives a stable reference.
      var rememberedBack = composer.rememberedValue()
      if (rememberedBack === Composer.Empty) {
        rememberedBack = {}
        composer.updateRememberedValue(rememberedBack)
      }
      val onBack = rememberedBack as () -> Unit
      // Fourth callback slot; its value is cast inline at the AddressScreen call rather than held
      // in a named variable.
      var rememberedAction = composer.rememberedValue()
      if (rememberedAction === Composer.Empty) {
        rememberedAction = {}
        composer.updateRememberedValue(rememberedAction)
      }
      // Passes the state and the four remembered callbacks in the parameter order AddressScreen
      // declares, then the composer and a fixed flags value.
      AddressScreen(address, onQueryChange, onAddressSelected, onBack, rememberedAction as () -> Unit, composer, 28080)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
  /**
   * Identical to the Initial body except for its key and the Loading content state.
   */
  private var loadingPreviewLambda = composableLambdaInstance(-459394696, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-459394696, changed, -1, "dalrodex.today.feature.locationaddress.ComposableSingletons\$AddressScreenKt.lambda\$-459394696.<anonymous> (AddressScreen.kt:124)")
      }
      // Loading state with the same "Address" text, so only the content area differs from the
      // Initial body.
      val address = AddressState("Address", ContentState.Loading)
      var rememberedQueryChange = composer.rememberedValue()
      if (rememberedQueryChange === Composer.Empty) {
        rememberedQueryChange = { _: String -> }
        composer.updateRememberedValue(rememberedQueryChange)
      }
      val onQueryChange = rememberedQueryChange as (String) -> Unit
      var rememberedAddressSelected = composer.rememberedValue()
      if (rememberedAddressSelected === Composer.Empty) {
        rememberedAddressSelected = { _: AddressItem -> }
        composer.updateRememberedValue(rememberedAddressSelected)
      }
      val onAddressSelected = rememberedAddressSelected as (AddressItem) -> Unit
      var rememberedBack = composer.rememberedValue()
      if (rememberedBack === Composer.Empty) {
        rememberedBack = {}
        composer.updateRememberedValue(rememberedBack)
      }
      val onBack = rememberedBack as () -> Unit
      var rememberedAction = composer.rememberedValue()
      if (rememberedAction === Composer.Empty) {
        rememberedAction = {}
        composer.updateRememberedValue(rememberedAction)
      }
      AddressScreen(address, onQueryChange, onAddressSelected, onBack, rememberedAction as () -> Unit, composer, 28080)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
  /**
   * Body that shows AddressScreen with a populated result list.
   */
  private var successPreviewLambda = composableLambdaInstance(-434245633, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-434245633, changed, -1, "dalrodex.today.feature.locationaddress.ComposableSingletons\$AddressScreenKt.lambda\$-434245633.<anonymous> (AddressScreen.kt:139)")
      }
      // Sample address with both coordinates set to 0.0; the same instance is reused for every
      // list entry.
      val item = AddressItem("Примерная, 1", "Москва, Россия", 0.0, 0.0)
      // Success wraps a list holding four references to that one item, so the screen draws four
      // identical rows, and the state text here is "Address 1".
      val address = AddressState("Address 1", ContentState.Success(listOf(item, item, item, item)))
      var rememberedQueryChange = composer.rememberedValue()
      if (rememberedQueryChange === Composer.Empty) {
        rememberedQueryChange = { _: String -> }
        composer.updateRememberedValue(rememberedQueryChange)
      }
      val onQueryChange = rememberedQueryChange as (String) -> Unit
      var rememberedAddressSelected = composer.rememberedValue()
      if (rememberedAddressSelected === Composer.Empty) {
        rememberedAddressSelected = { _: AddressItem -> }
        composer.updateRememberedValue(rememberedAddressSelected)
      }
      val onAddressSelected = rememberedAddressSelected as (AddressItem) -> Unit
      var rememberedBack = composer.rememberedValue()
      if (rememberedBack === Composer.Empty) {
        rememberedBack = {}
        composer.updateRememberedValue(rememberedBack)
      }
      val onBack = rememberedBack as () -> Unit
      var rememberedAction = composer.rememberedValue()
      if (rememberedAction === Composer.Empty) {
        rememberedAction = {}
        composer.updateRememberedValue(rememberedAction)
      }
      AddressScreen(address, onQueryChange, onAddressSelected, onBack, rememberedAction as () -> Unit, composer, 28080)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
  /**
   * Shows AddressScreen in the ShortTextError content state, with callbacks remembered in the same
   * four-slot order.
   */
  private var shortTextErrorPreviewLambda = composableLambdaInstance(-1063798740, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1063798740, changed, -1, "dalrodex.today.feature.locationaddress.ComposableSingletons\$AddressScreenKt.lambda\$-1063798740.<anonymous> (AddressScreen.kt:162)")
      }
      // Only the ContentState argument differs from the Initial body; the text stays "Address".
      val address = AddressState("Address", ContentState.ShortTextError)
      var rememberedQueryChange = composer.rememberedValue()
      if (rememberedQueryChange === Composer.Empty) {
        rememberedQueryChange = { _: String -> }
        composer.updateRememberedValue(rememberedQueryChange)
      }
      val onQueryChange = rememberedQueryChange as (String) -> Unit
      var rememberedAddressSelected = composer.rememberedValue()
      if (rememberedAddressSelected === Composer.Empty) {
        rememberedAddressSelected = { _: AddressItem -> }
        composer.updateRememberedValue(rememberedAddressSelected)
      }
      val onAddressSelected = rememberedAddressSelected as (AddressItem) -> Unit
      var rememberedBack = composer.rememberedValue()
      if (rememberedBack === Composer.Empty) {
        rememberedBack = {}
        composer.updateRememberedValue(rememberedBack)
      }
      val onBack = rememberedBack as () -> Unit
      var rememberedAction = composer.rememberedValue()
      if (rememberedAction === Composer.Empty) {
        rememberedAction = {}
        composer.updateRememberedValue(rememberedAction)
      }
      AddressScreen(address, onQueryChange, onAddressSelected, onBack, rememberedAction as () -> Unit, composer, 28080)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
  /**
   * Shows AddressScreen in the NetworkError content state.
   */
  private var networkErrorPreviewLambda = composableLambdaInstance(-133380827, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-133380827, changed, -1, "dalrodex.today.feature.locationaddress.ComposableSingletons\$AddressScreenKt.lambda\$-133380827.<anonymous> (AddressScreen.kt:177)")
      }
      // NetworkError carries no data, so the state is built exactly like the other error bodies.
      val address = AddressState("Address", ContentState.NetworkError)
      var rememberedQueryChange = composer.rememberedValue()
      if (rememberedQueryChange === Composer.Empty) {
        rememberedQueryChange = { _: String -> }
        composer.updateRememberedValue(rememberedQueryChange)
      }
      val onQueryChange = rememberedQueryChange as (String) -> Unit
      var rememberedAddressSelected = composer.rememberedValue()
      if (rememberedAddressSelected === Composer.Empty) {
        rememberedAddressSelected = { _: AddressItem -> }
        composer.updateRememberedValue(rememberedAddressSelected)
      }
      val onAddressSelected = rememberedAddressSelected as (AddressItem) -> Unit
      var rememberedBack = composer.rememberedValue()
      if (rememberedBack === Composer.Empty) {
        rememberedBack = {}
        composer.updateRememberedValue(rememberedBack)
      }
      val onBack = rememberedBack as () -> Unit
      var rememberedAction = composer.rememberedValue()
      if (rememberedAction === Composer.Empty) {
        rememberedAction = {}
        composer.updateRememberedValue(rememberedAction)
      }
      AddressScreen(address, onQueryChange, onAddressSelected, onBack, rememberedAction as () -> Unit, composer, 28080)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
  /**
   * Shows AddressScreen in the NotFoundError content state; it is the last of the six screen-level
   * bodies.
   */
  private var notFoundErrorPreviewLambda = composableLambdaInstance(-1529274157, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1529274157, changed, -1, "dalrodex.today.feature.locationaddress.ComposableSingletons\$AddressScreenKt.lambda\$-1529274157.<anonymous> (AddressScreen.kt:192)")
      }
      // NotFoundError state with the same text, so any difference on screen comes from the content
      // state alone.
      val address = AddressState("Address", ContentState.NotFoundError)
      var rememberedQueryChange = composer.rememberedValue()
      if (rememberedQueryChange === Composer.Empty) {
        rememberedQueryChange = { _: String -> }
        composer.updateRememberedValue(rememberedQueryChange)
      }
      val onQueryChange = rememberedQueryChange as (String) -> Unit
      var rememberedAddressSelected = composer.rememberedValue()
      if (rememberedAddressSelected === Composer.Empty) {
        rememberedAddressSelected = { _: AddressItem -> }
        composer.updateRememberedValue(rememberedAddressSelected)
      }
      val onAddressSelected = rememberedAddressSelected as (AddressItem) -> Unit
      var rememberedBack = composer.rememberedValue()
      if (rememberedBack === Composer.Empty) {
        rememberedBack = {}
        composer.updateRememberedValue(rememberedBack)
      }
      val onBack = rememberedBack as () -> Unit
      var rememberedAction = composer.rememberedValue()
      if (rememberedAction === Composer.Empty) {
        rememberedAction = {}
        composer.updateRememberedValue(rememberedAction)
      }
      AddressScreen(address, onQueryChange, onAddressSelected, onBack, rememberedAction as () -> Unit, composer, 28080)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Returns the stored shimmer body itself rather than a new lambda, so callers always receive the
   * same object and Compose can treat it as unchanged.
   */
  public fun getLoadingLambda(): LazyItemScope.(Composer, Int) -> Unit {
    return loadingLambda
  }

  /**
   * Exposes the search-icon body; the private var is never reassigned in this object, so every
   * call returns the instance created at initialisation.
   */
  public fun getIconLambda(): LazyItemScope.(Composer, Int) -> Unit {
    return iconLambda
  }

  /**
   * Exposes the paper-plane body, following the same contract as the other two getters.
   */
  public fun getSecondIconLambda(): LazyItemScope.(Composer, Int) -> Unit {
    return secondIconLambda
  }

}
