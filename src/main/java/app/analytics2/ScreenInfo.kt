/*
 * Wraps a screen name, serialized under the key "name".
 */
package app.analytics2

import com.google.gson.annotations.SerializedName

class ScreenInfo(@SerializedName("name") private val name: String) {
}
