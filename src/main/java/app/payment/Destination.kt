package app.payment

/**
 * Parent of the destinations that the BNPL share screen goes to.
 */
abstract class Destination
