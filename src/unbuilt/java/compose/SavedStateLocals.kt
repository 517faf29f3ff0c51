package compose

import m3.b3_2
import m3.g0_2
import y8.j_2
import yk.e_2

/**
 * Reuses the saved state registry owner local exposed by compose-ui when its accessor is present and
 * not marked with [e_2]; otherwise falls back to a local that fails when it is read without a value.
 */
object SavedStateLocals {
  /**
   * Resolved once, when the object is first used.
   */
  val LocalSavedStateRegistryOwner: b3_2<j_2> =
    found()
      ?: g0_2.j { missingLocalSavedStateRegistryOwner() }

  /**
   * Returns null when the class or method is absent, or anything fails, so the fallback local is
   * used.
   */
  private fun found(): b3_2<j_2>? =
    try {
      val compat = j_2::class.java.classLoader.loadClass(
        "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt",
      )
      val getLocal = compat.getMethod("getLocalSavedStateRegistryOwner")
      // An accessor marked with e_2 is not reused.
      if (getLocal.annotations.any { it is e_2 }) {
        null
      } else {
        @Suppress("UNCHECKED_CAST")
        getLocal.invoke(null) as? b3_2<j_2>
      }
    } catch (e: Throwable) {
      null
    }

  private fun missingLocalSavedStateRegistryOwner(): j_2 =
    error("CompositionLocal LocalSavedStateRegistryOwner not present")
}
