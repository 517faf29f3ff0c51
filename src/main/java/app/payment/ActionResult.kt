package app.payment

/**
 * Parent of the results of the payment view-model's actions.
 */
abstract class ActionResult
