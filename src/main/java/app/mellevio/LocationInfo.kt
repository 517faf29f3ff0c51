package app.mellevio

/** Адресные данные места: страна, город, адрес и регион. */
interface LocationInfo {
    /**
     * All four fields are non-null here. Gson can still leave them null if the server omits them.
     */
    val country: String
    val city: String
    val address: String
    val region: String
}
