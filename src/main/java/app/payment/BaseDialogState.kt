package app.payment

/**
 * Parent of the events of the no-active-cards dialog.
 */
abstract class BaseDialogState
