/*
 * Orders countries by comparing their names, which sorts the search results.
 */
package dalrodex.today.registration.presentation.citizenship.country

import app.country.Country

import java.util.Comparator

class CountryNameComparator : Comparator<Country> {

    override fun compare(o1: Country, o2: Country): Int = compareValues(o1.name, o2.name)
}
