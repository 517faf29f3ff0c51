package app.payment

/**
 * Parent of the modes of the helpers screen.
 */
abstract class SectionSource
