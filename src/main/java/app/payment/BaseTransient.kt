package app.payment

/**
 * Parent of the screen events that change no state.
 */
abstract class BaseTransient
