/*
 * Static helpers that create a uniquely named image file in the app's external pictures directory,
 * delete a file without raising errors, and read a Uri into a File off the main thread with
 * results delivered on the main thread. A fourth helper loads a path or URL string into an
 * ImageView through Glide.
 */
package app.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import app.media.UriFileReader;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.UUID;

@Deprecated
public class FileUtils {

    public static File createImageFile(Context context, String prefix, String extension) throws Throwable {
        // Gives a name such as prefix_<32 hex digits>_; createTempFile then adds its own random
        // part before the extension.
        String name = prefix + "_" + UUID.randomUUID().toString().replace("-", "").replace(" ", "").replace("_", "") + "_";
        // When the external files directory is unavailable this is null and the method returns
        // null, so callers must check for it.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir != null) {
            storageDir.mkdirs();
            return File.createTempFile(name, "." + extension, storageDir);
        }
        return null;
    }

    /**
     * A null or empty path does nothing, and any error while deleting is swallowed.
     */
    public static void deleteFile(String filePath) {
        try {
            if (filePath != null && !filePath.isEmpty()) {
                new File(filePath).delete();
            }
        } catch (Throwable ignore) {
        }
    }

    public static Single<File> copyUriToFile(Context context, Uri uri, String filePath, Intent data, int quality) {
        // If the read fails, the Single emits a File for filePath instead of an error, so
        // subscribers get a File either way; disposing the subscription deletes filePath.
        return UriFileReader.read(context, uri).onErrorResumeNext(Single.just(new File(filePath))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnDispose(() -> FileUtils.deleteFile(filePath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<File> readUriAsync(Context context, Uri uri, int quality) {
        // Unlike copyUriToFile there is no fallback, so a read error reaches the subscriber.
        return UriFileReader.read(context, uri).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void loadImage(ImageView imageView, String fileName) {
        com.bumptech.glide.Glide.with(imageView.getContext()).load(fileName).into(imageView);
    }

}
