package app.payment

/**
 * Parent of the events that the BNPL screen's view-model handles.
 */
abstract class BaseCardState
