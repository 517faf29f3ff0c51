/*
 * Navigation argument type for any Serializable class. Values are written to a Bundle with
 * putSerializable and read back with an unchecked cast. Equality and hash follow the wrapped
 * class, so two instances built for the same class compare equal.
 */
package app.navargs

import android.os.Bundle
import androidx.navigation.NavType
import java.io.Serializable

open class SerializableType<D : Serializable>(type: Class<D>) : NavType<D?>(true) {

    private val serializableClass: Class<D> = type

    init {
        // Fails at construction for any class that does not implement Serializable.
        require(Serializable::class.java.isAssignableFrom(type)) {
            "$type does not implement Serializable."
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.navargs.SerializableType<*>) return false

        return serializableClass == other.serializableClass
    }

    /**
     * String parsing of default values is refused here; EnumType overrides it.
     */
    override fun parseValue(value: String): D? {
        throw UnsupportedOperationException("Serializables don't support default values.")
    }

    override fun hashCode(): Int {
        return serializableClass.hashCode()
    }

    override fun get(bundle: Bundle, key: String) = bundle[key] as? D
    override fun put(bundle: Bundle, key: String, value: D?) {
        bundle.putSerializable(key, serializableClass.cast(value))
    }
}
