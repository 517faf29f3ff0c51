/*
 * Triggers a widget refresh through the elements held in AppState, with no arguments or result.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.AppState

/**
 * Обновляет виджеты.
 */
internal fun updateWidgets() {
    AppState.elements().refreshWidgets()
}
