package app.payment

/**
 * A loading state that a screen shows.
 */
class LoadingStatus
