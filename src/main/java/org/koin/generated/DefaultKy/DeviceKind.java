/*
 * Maps the sidButtonIsTablet boolean resource to "androidTablet" when true, else "androidMobile".
 */
package org.koin.generated.DefaultKy;

import android.content.Context;

import sid.sdk.auth.R;

public abstract class DeviceKind {
   public static String detectDeviceType(Context context) {
      return context.getResources().getBoolean(R.bool.sidButtonIsTablet) ? "androidTablet" : "androidMobile";
   }
}
