package app.payment

/**
 * A screen state that is also an action.
 */
interface StateAction
