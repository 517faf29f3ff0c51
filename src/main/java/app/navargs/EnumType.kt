/*
 * Serializable navigation type limited to enum classes that adds parsing of constant names from
 * strings.
 */
package app.navargs

class EnumType<D : Enum<*>>(type: Class<D>) : SerializableType<D>(type) {

    private val enumClass: Class<D>

    override val name: String get() = enumClass.name

    init {
        require(type.isEnum) { "$type is not an Enum type." }
        this.enumClass = type
    }

    /**
     * "null" maps to null. Otherwise names match ignoring case, so "red" finds RED, and an unknown
     * name throws.
     */
    override fun parseValue(value: String) = if (value == "null") null else {
        enumClass.enumConstants.find { it.name.equals(value, true) }
            ?: throw IllegalArgumentException("Enum value $value not found for type ${enumClass.name}.")
    }
}
