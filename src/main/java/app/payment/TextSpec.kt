package app.payment

/**
 * A text to show: literal ([Text]) or a string resource ([ResourceText]).
 */
interface TextSpec
