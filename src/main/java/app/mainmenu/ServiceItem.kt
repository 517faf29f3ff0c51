/*
 * Models main menu service entries as a closed hierarchy. Fixed service types carry string and
 * icon resource ids plus primary and new flags, while AutoItem entries take their url, icon url,
 * title and flags at runtime. The two singleton types define equality by type and return constant
 * hash codes. The types that carry a url are data classes.
 */
package app.mainmenu

import app.resources.MenuIcons
import app.resources.MenuStrings

sealed interface ServiceItem {
    val isNew: Boolean
    val isPrimary: Boolean

    /**
     * Every type here passes isNew as false; carsharing, rental and long rent are primary, and the
     * rest are not.
     */
    sealed class ServiceType(
        val titleId: Int,
        val iconId: Int,
        override val isPrimary: Boolean,
        override val isNew: Boolean,
    ) : ServiceItem {
        object CarsharingType : ServiceType(MenuStrings.carsharing, MenuIcons.carsharing, true, false) {
            /**
             * Any CarsharingType instance counts as equal, and the constant hash keeps such equal
             * instances consistent.
             */
            override fun equals(other: Any?): Boolean = this === other || other is CarsharingType

            override fun hashCode(): Int = -450097467

            override fun toString(): String = "Carsharing"
        }

        /**
         * Data class equality and hashing use only url, because titleId, iconId and the flags live
         * in the superclass constructor.
         */
        data class RentalType(val url: String) : ServiceType(MenuStrings.rental, MenuIcons.rental, true, false) {
            override fun toString(): String = "Rental(url=$url)"
        }

        data class LongRentType(val url: String) : ServiceType(MenuStrings.longRent, MenuIcons.longRent, true, false) {
            override fun toString(): String = "LongRent(url=$url)"
        }

        data class AutoserviceType(val url: String) : ServiceType(MenuStrings.autoservice, MenuIcons.autoservice, false, false) {
            override fun toString(): String = "Autoservice(url=$url)"
        }

        data class AutotradeType(val url: String) : ServiceType(MenuStrings.autotrade, MenuIcons.autotrade, false, false) {
            override fun toString(): String = "Autotrade(url=$url)"
        }

        object B2bType : ServiceType(MenuStrings.b2b, MenuIcons.b2b, false, false) {
            override fun equals(other: Any?): Boolean = this === other || other is B2bType

            override fun hashCode(): Int = -568673099

            override fun toString(): String = "B2b"
        }
    }

    data class AutoItem(val url: String, val iconUrl: String, val title: String, override val isPrimary: Boolean, override val isNew: Boolean) : ServiceItem {
        override fun toString(): String {
            return "MyAuto(url=$url, iconUrl=$iconUrl, title=$title, primary=$isPrimary, new=$isNew)"
        }
    }
}
