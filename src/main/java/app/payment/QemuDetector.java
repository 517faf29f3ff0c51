/*
 * Reads the ro.kernel.qemu system property and returns its text, or an empty string. It first
 * calls android.os.SystemProperties.get through reflection and caches the Method in getPropMethod.
 * If that throws, it logs the error, drops the cache and sets fallbackUsed; later calls on this
 * instance then skip reflection and run the getprop shell tool instead.
 */
package app.payment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import timber.log.Timber;

public final class QemuDetector {
    /**
     * Cached reflective handle to SystemProperties.get; it is null until the first lookup and is
     * cleared again after any reflection failure.
     */
    public Method getPropMethod;
    /**
     * Once true, the reflection path is skipped; nothing in this class sets it back to false.
     */
    public boolean fallbackUsed;

    public final String getQemuProperty() {
        if (!this.fallbackUsed) {
            Method propMethod = null;
            try {
                if (getPropMethod != null) {
                    propMethod = getPropMethod;
                } else {
                    Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
                    Method method = propertiesClass.getMethod("get", new Class[]{String.class, String.class});
                    getPropMethod = method;
                    propMethod = method;
                }
                // The method is static, so the receiver is null; the second argument is the
                // default, so an unset property comes back as an empty string.
                Object value = propMethod.invoke(null, new Object[]{"ro.kernel.qemu", ""});
                if (value == null) {
                    return "";
                }
                return (String) value;
            } catch (Exception exc) {
                Timber.Forest.tag("GET PROPERTIES EXCEPTION").e(exc.toString());
                getPropMethod = null;
                this.fallbackUsed = true;
            }
        }
        // Reflection is unavailable: ask the getprop shell tool instead
        Process process = null;
        try {
            // Builds the command getprop "ro.kernel.qemu" "", which quotes both the key and an
            // empty default value.
            StringBuilder sb = new StringBuilder();
            sb.append("getprop \"");
            String key = ("ro.kernel.qemu");
            sb.append(key);
            sb.append("\" \"");
            String defaultValue = "";
            sb.append(defaultValue);
            sb.append("\"");
            process = Runtime.getRuntime().exec(sb.toString());
            // Returns only the first line of output; if the tool prints nothing, readLine gives
            // null, so this path can return null instead of an empty string.
            return new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        } catch (IOException e) {
            Timber.Forest.tag("GET PROPERTIES EXCEPTION").e(e.toString());
            return "";
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
