/*
 * Emits OpenWidgetELK for widgetId and screen into mutableEvents, suspending while emit does.
 */
package org.koin.generated.DefaultKy

import sid.sdk.elk.utils.events.ELKEvents

suspend fun ResolvedDependency2.emitOpenWidgetEvent(
  widgetId: String,
  screen: String,
) {
  mutableEvents.emit(ELKEvents.OpenWidgetELK(widgetId, screen))
}
