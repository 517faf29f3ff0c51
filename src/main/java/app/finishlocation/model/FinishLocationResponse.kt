package app.finishlocation.model

/**
 * The server's answer to a finish place: whether the order may now be finished.
 */
class FinishLocationResponse(val finishOrderAvailable: Boolean)
