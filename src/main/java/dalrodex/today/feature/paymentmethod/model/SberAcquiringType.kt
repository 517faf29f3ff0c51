/*
 * Two acquiring variants, SYROVEL and DEFAULT, carrying no extra data.
 */
package dalrodex.today.feature.paymentmethod.model

enum class SberAcquiringType {
    SYROVEL, DEFAULT;
}
