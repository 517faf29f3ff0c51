/*
 * Supplies a stable device identifier: the SHA-256 hash of the android_id system setting, written
 * as lowercase hex. The constructor loads any stored id from storage. getDeviceId computes and
 * stores a new id only while the cached one is empty, and computeDeviceId does the hashing. The
 * storage object is kept through the WebAuthMarker type and cast back to DeviceIdStorage for
 * writing.
 */
package org.koin.generated.DefaultKy;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class DeviceIdProvider implements DeviceIdSource {

    public final Context context;

    public String cachedId;

    public final WebAuthMarker storage;

    public DeviceIdProvider(Context context, DeviceIdStorage deviceIdStorage) {
        this.context = context;
        this.storage = deviceIdStorage;
        this.cachedId = deviceIdStorage.read(context);
    }

    /**
     * A null android_id makes getBytes throw. That failure, or any other, checked or not, leaves
     * through rethrow unchanged.
     */
    public final String computeDeviceId() {
        try {
            String string = Settings.System.getString(this.context.getContentResolver(), "android_id");
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            final byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
            messageDigest.update(bytes);
            final byte[] digest = messageDigest.digest();
            StringBuilder stringBuilder = new StringBuilder();
            // Each byte becomes two hex digits, with negative bytes taken as unsigned, so byte -1
            // gives ff and byte 10 gives 0a; the 32-byte digest therefore yields 64 characters.
            for (byte b : digest) {
                stringBuilder.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
            }
            String str = stringBuilder.toString();
            return StringsKt.trim((CharSequence) new Regex("[\\r\\n\\t]").replace(str, "")).toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final String getDeviceId() {
        // A zero-length cached id counts as not yet computed. The check is repeated inside the
        // lock, so when two threads race here only the first to enter computes and stores the id.
        if (this.cachedId.length() == 0) {
            synchronized (this) {
                if (this.cachedId.length() == 0) {
                    // The id is cached before it is written out, so later calls return it without
                    // hashing again; in the shown code, storage is read only in the constructor.
                    String deviceId = this.cachedId = computeDeviceId();
                    ((DeviceIdStorage) this.storage).write(this.context, deviceId);
                }
                Unit instance = Unit.INSTANCE;
            }
        }
        return this.cachedId;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(thrown).
        throw (T) thrown;
    }
}
