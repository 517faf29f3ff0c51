/*
 * Maps an ELK response's subtype to a widget type. Both resolvers match subtype against fixed
 * strings first, then return the caller's fallback, then a default; a null response behaves like
 * an unmatched subtype.
 */
package org.koin.generated.DefaultKy

object WidgetTypes {
    /**
     * Returns false for the unknown type and the two numbered types, and true for anything else,
     * null included.
     */
    fun isGenericType(type: ElkTypeBase?): Boolean {
        return when (type) {
            is ElkTypeUnknown,
            is ElkType1,
            is ElkType2 -> false
            else -> true
        }
    }

    fun resolveType(response: ElkDataResponse?, fallback: ElkTypeBase?): ElkTypeBase? {
        val s = response?.subtype
        return when {
            s == "type_1" -> ElkType1
            s == "type_2" -> ElkType2
            s == "type_3" -> Type3ErrorType.INSTANCE
            s == "type_4" -> InfoCardLongType4.INSTANCE
            fallback != null -> fallback
            else -> ElkTypeUnknown
        }
    }

    fun resolveTypeLegacy(response: ElkDataResponse?, fallback: ElkMediaModel?): ElkMediaModel {
        val s = response?.subtype
        return when {
            s == "type_1" -> UserInfoType1
            s == "type_2" -> UserInfoType2
            fallback != null -> fallback
            else -> DefaultElkMediaModel
        }
    }
}
