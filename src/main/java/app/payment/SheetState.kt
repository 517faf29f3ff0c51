/*
 * Wraps the current BaseFeature as the sheet's state.
 */
package app.payment

data class SheetState(val state: BaseFeature)
