/*
 * Counts screen captures in a shared static counter that fetchValues reports. start runs at most
 * once per process after a permission check and resets the count. On Android 14 and newer it
 * registers activity lifecycle callbacks, which attach one screen-capture callback to each started
 * activity and detach it when the activity stops. On older versions it watches two screenshot
 * folders on external storage for newly created files. All state is static, so every instance of
 * the probe reports the same count.
 */
package app.device.signals;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public class ScreenCaptureProbe extends BaseProbe<Integer> {
    /**
     * Set only after start succeeds, so a failed permission check lets a later call try again.
     */
    private static boolean started = false;
    /**
     * Atomic because it is incremented from the main executor and from FileObserver threads while
     * fetchValues reads it.
     */
    private static final AtomicInteger captureCount = new AtomicInteger(0);
    /**
     * Created lazily and shared by every tracked activity.
     */
    private static android.app.Activity.ScreenCaptureCallback screenCaptureCallback;
    /**
     * Kept in static fields because a FileObserver stops sending events once it is garbage
     * collected.
     */
    private static FileObserver screenshotDirObserver;
    private static FileObserver dcimObserver;
    /**
     * Holds the activities that currently have the callback registered, so onActivityDetached
     * unregisters only those.
     */
    private static final HashSet<Activity> trackedActivities = new HashSet<>();
    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity,
                        Bundle bundle) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    // Activities are tracked from start to stop, the span in which they can be
                    // visible.
                    onActivityAttached(activity);
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    onActivityDetached(activity);
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity,
                        @NonNull Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                }
            };

    ScreenCaptureProbe() {
        super(ProbeTypes.ProbeType.ScreenshotCounter);
    }

    private static boolean hasPermission(Context context, PermissionName permissionName) {
        return PermissionChecker.hasPermission(context, permissionName.getPermission());
    }

    /**
     * Reached only on Android 14 and newer, where registerScreenCaptureCallback exists.
     */
    @SuppressLint("all")
    private static boolean isAndroid14OrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    private static synchronized void registerLifecycle(Context context) {
        // Assumes the application context is an Application; the cast fails otherwise.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private static synchronized void onActivityAttached(Activity activity) {
        if (screenCaptureCallback == null) {
            screenCaptureCallback = new android.app.Activity.ScreenCaptureCallback() {
                @Override
                public void onScreenCaptured() {
                    captureCount.getAndIncrement();
                }
            };
        }
        activity.registerScreenCaptureCallback(activity.getMainExecutor(), screenCaptureCallback);
        trackedActivities.add(activity);
    }

    private static synchronized void onActivityDetached(@NonNull Activity activity) {
        // remove returns false for an activity that was never attached, and then no unregister
        // call is made.
        if (trackedActivities.remove(activity)) {
            activity.unregisterScreenCaptureCallback(screenCaptureCallback);
        }
    }

    private static void startFileObservers() {
        String screenshotsDir;
        String dcimDir;
        // Returns early only when both observers exist.
        if (screenshotDirObserver != null && dcimObserver != null) {
            return;
        }

        // Environment.DIRECTORY_SCREENSHOTS exists only from Android 10 (Q); earlier versions use
        // the literal folder name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Wrapping the path in a File and calling toString drops the trailing separator.
            screenshotsDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator +
                    Environment.DIRECTORY_PICTURES + File.separator +
                    Environment.DIRECTORY_SCREENSHOTS + File.separator
            ).toString();
            dcimDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator +
                    Environment.DIRECTORY_DCIM + File.separator +
                    Environment.DIRECTORY_SCREENSHOTS + File.separator).toString();
        } else {
            screenshotsDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    Environment.DIRECTORY_PICTURES + File.separator + "Screenshots" + File.separator;
            dcimDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    Environment.DIRECTORY_DCIM + File.separator + "Screenshots" + File.separator;
        }

        // Every CREATE event in the folder adds one to the count, whatever the file name.
        screenshotDirObserver = new FileObserver(screenshotsDir, FileObserver.CREATE) {
            @Override
            public void onEvent(int event, String path) {
                captureCount.getAndIncrement();
            }
        };
        dcimObserver = new FileObserver(dcimDir, FileObserver.CREATE) {
            @Override
            public void onEvent(int event, String path) {
                captureCount.getAndIncrement();
            }
        };

        screenshotDirObserver.startWatching();
        dcimObserver.startWatching();
    }

    private static void requirePermissions(Context context) throws CheckException {
        // Android 14 and newer need the screen-capture detection permission; older versions need
        // storage read access for the folder observers.
        if (isAndroid14OrNewer()) {
            requirePermission(context, PermissionName.DETECT_SCREEN_CAPTURE);
        } else {
            requirePermission(context, PermissionName.READ_EXTERNAL_STORAGE);
        }
    }

    private static void requirePermission(Context context, PermissionName permissionName) throws CheckException {
        if (!hasPermission(context, permissionName)) {
            // Throws CheckException naming the permission that is missing.
            throw new CheckException(permissionName);
        }
    }

    public static synchronized void start(Context context) throws CheckException {
        if (started) {
            return;
        }

        requirePermissions(context);
        // Reset before the listeners are attached, so the count covers only captures after start.
        captureCount.set(0);
        if (isAndroid14OrNewer()) {
            registerLifecycle(context);
        } else {
            startFileObservers();
        }
        started = true;
    }

    @NonNull
    @Override
    protected Integer fetchValues() throws CollectException {
        // Also reached when start was never called or threw because a permission was missing.
        if (!started) {
            throw new NullValueException("not started and/or permission denied");
        }

        return captureCount.intValue();
    }
}
