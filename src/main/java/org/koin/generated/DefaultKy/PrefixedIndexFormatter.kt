/*
 * Joins the prefix and the index with a hyphen, so prefix "a" with index 3 gives "a-3".
 */
package org.koin.generated.DefaultKy

class PrefixedIndexFormatter(val prefix: String) : (Int) -> String {

    override fun invoke(index: Int): String {
        return "$prefix-$index"
    }
}
