/*
 * Returns the display size from the owner's context as a height-x-width pixel string, e.g.
 * 2400x1080.
 */
package org.koin.generated.DefaultKy

public class ScreenSizeProvider(val owner: DeviceInfo) : kotlin.jvm.functions.Function0<Any> {
  override operator fun invoke(): Any {
    val metrics = owner.context.getResources().getDisplayMetrics()
    return "${metrics.heightPixels}" + "x" + metrics.widthPixels
  }
}
