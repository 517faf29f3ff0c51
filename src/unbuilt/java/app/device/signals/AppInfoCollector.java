/*
 * Builds a one-line description of the host app: its label, version name and primary CPU ABI,
 * separated by single spaces. The label and version are loaded through safeCall and cached in
 * volatile fields, while the ABI is read on each call. getStateHolder returns the definition given
 * at construction.
 */
package app.device.signals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

class AppInfoCollector extends BaseProbe<String> implements MainThreadCaller {

   @NonNull
   private final Context context;
   @NonNull
   private final ProbeDefinition<?> source;
   /**
    * Volatile, so a value cached on one thread is seen by others. Two threads may still both run
    * the load, which repeats the same lookup.
    */
   private volatile String appLabel;
   private volatile String appVersion;

   AppInfoCollector(@NonNull Context context, @NonNull ProbeDefinition<?> source) {
      super(ProbeTypes.ProbeType.AgentAppInfo);
      this.context = context;
      this.source = source;
   }

   @NonNull
   private String getAppVersion() {
      if (this.appVersion == null) {
         this.appVersion = this.safeCall(this::loadVersionName);
      }

      return this.appVersion;
   }

   @NonNull
   private String getCpuAbi() {
      return Build.CPU_ABI;
   }

   private String loadAppLabel() throws Exception{
      ApplicationInfo applicationInfo = this.context.getApplicationInfo();
      int labelRes = applicationInfo.labelRes;
      // A label resource id of 0 means no resource, so the package manager's label is used
      // instead.
      return labelRes == 0 ? this.context.getPackageManager().getApplicationLabel(applicationInfo).toString() : this.context.getString(labelRes);
   }

   @NonNull
   private String getAppLabel() {
      if (this.appLabel == null) {
         this.appLabel = this.safeCall(this::loadAppLabel);
      }
      return appLabel;
   }

   private String loadVersionName() throws Exception {
      try {
         return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
         return "";
      }
   }

   @Override
   @NonNull
   protected String collect() throws CollectionException, NullValueException, ProbeFailureException {
      // Example: label Foo, version 2.1 and ABI arm64-v8a give "Foo 2.1 arm64-v8a".
      return this.getAppLabel() + " " + this.getAppVersion() + " " + this.getCpuAbi();
   }

   @Override
   @NonNull
   public ProbeDefinition<?> getStateHolder() {
      return this.source;
   }
}
