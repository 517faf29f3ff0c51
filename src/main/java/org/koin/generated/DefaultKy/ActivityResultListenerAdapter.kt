/*
 * Adapts a plain function into an ActivityResultCallback: each result is forwarded to the stored
 * callback, and equality and hashing follow that callback rather than the adapter.
 */
package org.koin.generated.DefaultKy

import androidx.activity.result.ActivityResultCallback
import kotlin.jvm.internal.FunctionAdapter

public class ActivityResultListenerAdapter(handler: ActivityResultHandler) : ActivityResultCallback<Any?>, FunctionAdapter {
  public val callback: (Any?) -> Unit = handler

  public override fun equals(other: Any?): Boolean {
    // Two adapters wrapping the same function compare equal, which is consistent with hashCode.
    if (other is ActivityResultCallback<*> && other is FunctionAdapter) {
      return callback == other.getFunctionDelegate()
    }
    return false
  }

  public override fun getFunctionDelegate(): Function<*> = callback

  public override fun hashCode(): Int = callback.hashCode()

  public override fun onActivityResult(result: Any?): Unit {
    callback.invoke(result)
  }
}
