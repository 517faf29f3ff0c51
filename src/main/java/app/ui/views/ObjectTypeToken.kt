/*
 * Gson type token for Any?, so deserialization can target an untyped object.
 */
package app.ui.views

import com.google.gson.reflect.TypeToken

class ObjectTypeToken: TypeToken<Any?>()
