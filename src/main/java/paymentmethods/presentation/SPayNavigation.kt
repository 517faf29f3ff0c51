/*
 * Navigation event carrying the SPayModel produced by SberPay card binding.
 */
package paymentmethods.presentation

import payment.SPayModel

class SPayNavigation(val sPayModel: SPayModel) : PaymentEvent()
