package org.koin.generated.DefaultKy

import po.p_2
import yg.c_2

/**
 * Every field defaults to null, so absent keys leave properties null.
 */
@p_2
data class Item(

    @c_2("type")
    val type: String? = null,

    @c_2("load")
    val load: String? = null,

    @c_2("loadLite")
    val loadLite: String? = null,

    @c_2("data")
    val data: ElkDataResponse? = null,

    @c_2("property")
    val itemProperty: ItemProperty? = null,
)
