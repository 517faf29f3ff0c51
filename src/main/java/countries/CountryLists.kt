/*
 * Carries two separate country lists: all countries and our countries.
 */
package countries

class CountryLists(
    val countries: List<CountryItem>,
    val ourCountries: List<CountryItem>
)
