package compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Reuses the saved state registry owner local exposed by compose-ui when its accessor is present and
 * not marked with [Deprecated]; otherwise falls back to a local that fails when it is read without a value.
 */
object SavedStateLocals {
  /**
   * Resolved once, when the object is first used.
   */
  val LocalSavedStateRegistryOwner: ProvidableCompositionLocal<SavedStateRegistryOwner> =
    found()
      ?: staticCompositionLocalOf { missingLocalSavedStateRegistryOwner() }

  /**
   * Returns null when the class or method is absent, or anything fails, so the fallback local is
   * used.
   */
  private fun found(): ProvidableCompositionLocal<SavedStateRegistryOwner>? =
    try {
      val compat = SavedStateRegistryOwner::class.java.classLoader.loadClass(
        "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt",
      )
      val getLocal = compat.getMethod("getLocalSavedStateRegistryOwner")
      // An accessor marked with Deprecated is not reused.
      if (getLocal.annotations.any { it is Deprecated }) {
        null
      } else {
        @Suppress("UNCHECKED_CAST")
        getLocal.invoke(null) as? ProvidableCompositionLocal<SavedStateRegistryOwner>
      }
    } catch (e: Throwable) {
      null
    }

  private fun missingLocalSavedStateRegistryOwner(): SavedStateRegistryOwner =
    error("CompositionLocal LocalSavedStateRegistryOwner not present")
}
