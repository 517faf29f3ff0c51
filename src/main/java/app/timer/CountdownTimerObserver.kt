package app.timer

/**
 * The countdown that a view shows while its owner lives (another version's name): the built `BookingTimer`, which
 * its callers construct with the same arguments.
 */
typealias CountdownTimerObserver = dalrodex.today.inspection.presentation.fragment.utils.BookingTimer
