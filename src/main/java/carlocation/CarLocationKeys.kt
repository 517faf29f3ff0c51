/*
 * Holds the two DataStore string keys that store one pending finish-location post.
 */
package carlocation

import androidx.datastore.preferences.core.stringPreferencesKey

object CarLocationKeys {
    val ORDER_ID_KEY = stringPreferencesKey("CAR_LOCATION_RESULT_ORDER_ID_KEY")
    val BODY_KEY = stringPreferencesKey("CAR_LOCATION_RESULT_BODY_KEY")
}
