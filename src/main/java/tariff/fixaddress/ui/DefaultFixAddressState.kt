/*
 * Screen state for the fix-address picker, adding nothing to ChooseAddressState.
 */
package tariff.fixaddress.ui

import chooseaddress.ChooseAddressState

class DefaultFixAddressState : ChooseAddressState()
