/*
 * Pairs a money amount with a flag marking whether it is owed.
 */
package app.mainmenu

import money.Money

data class Balance(val amount: Money, val debt: Boolean)
