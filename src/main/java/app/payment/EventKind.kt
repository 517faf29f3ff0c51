package app.payment

/**
 * A kind of event under which an [EventListener] answers lookups.
 */
interface EventKind
