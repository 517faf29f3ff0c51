/*
 * On each call, opens the private SharedPreferences file whose name is the owner's package name
 * followed directly by config_store, e.g. com.appconfig_store.
 */
package org.koin.generated.DefaultKy

import android.content.Context

public class ConfigPrefsProvider(val owner: ConfigStore) : kotlin.jvm.functions.Function0<android.content.SharedPreferences> {
  override operator fun invoke(): android.content.SharedPreferences {
    return owner.context.getSharedPreferences("${owner.context.getPackageName()}" +
            "config_store", Context.MODE_PRIVATE)
  }
}
