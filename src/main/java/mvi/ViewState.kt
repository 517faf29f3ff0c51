package mvi

/**
 * Marker of a screen state that an app.viewmodel.BaseViewModel holds.
 */
interface ViewState
