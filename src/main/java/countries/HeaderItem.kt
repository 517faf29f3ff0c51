/*
 * A list header row whose Int is shown as its title.
 */
package countries

class HeaderItem(val resourceCountryName: Int) : AdapterRow
