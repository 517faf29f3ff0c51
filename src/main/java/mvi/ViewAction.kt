package mvi

/**
 * Marker of an action that an app.viewmodel.BaseViewModel reduces into a new state.
 */
interface ViewAction
