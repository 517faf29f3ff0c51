/*
 * Type test that is true only for ELKOfferMedium instances and false for null.
 */
package org.koin.generated.DefaultKy

private val isElkOfferMedium: (Any?) -> Boolean = {
    it is ELKOfferMedium
}
