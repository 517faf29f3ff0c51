/*
 * Navigation argument type for lists of enum constants. It uses an EnumType to parse single names
 * and stores lists in a Bundle as serializable ArrayLists, which are read back with a cast.
 */
package app.navargs

import android.os.Bundle
import androidx.navigation.CollectionNavType

class EnumListType<D : Enum<*>>(type: Class<D>) : CollectionNavType<List<D>?>(true) {

    private val enumType: EnumType<D> = EnumType(type)

    override val name: String get() = "List<${enumType.name}>"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnumListType<*>) return false

        return enumType == other.enumType
    }

    override fun hashCode(): Int {
        return enumType.hashCode()
    }

    override fun emptyCollection(): List<D>? = emptyList<D>()

    override fun get(bundle: Bundle, key: String) = bundle[key] as? List<D>

    /**
     * Parses one name into a one-element list. Because the EnumType returns null for "null", the
     * !! throws on that input.
     */
    override fun parseValue(value: String) = listOf(enumType.parseValue(value)!!)

    /**
     * Repeated values accumulate: previous [A] plus "b" gives [A, B]. With no previous list, a
     * fresh one-element list is returned.
     */
    override fun parseValue(value: String, previousValue: List<D>?) =
        (previousValue?.plus(parseValue(value))) ?: parseValue(value)

    override fun put(bundle: Bundle, key: String, value: List<D>?) {
        // Copies into an ArrayList, which implements Serializable; a null list is stored as null.
        bundle.putSerializable(key, value?.let { ArrayList(it) })
    }

    override fun serializeAsValues(value: List<D>?): List<String> =
        value?.map { it.toString() }.orEmpty()

    override fun valueEquals(value: List<D>?, other: List<D>?): Boolean {
        return value?.let { ArrayList(it) } == other?.let { ArrayList(it) }
    }
}
