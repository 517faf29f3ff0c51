/*
 * Profile display data: name text, icon resource id, an optional phone and an optional email.
 */
package app.payment

data class UserData(val name: ResourceText, val icon: Int, val phone: String?, val email: String? = null)
