package app.payment

/**
 * Parent of the results that the order screen gets for its cards, bonuses and plans.
 */
abstract class OrderCardsResult
