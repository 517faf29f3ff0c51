/*
 * A country row holding the name and phone code it displays.
 */
package countries

class CountryItem(
    val name: String,
    val phoneCode: String
) : AdapterRow
