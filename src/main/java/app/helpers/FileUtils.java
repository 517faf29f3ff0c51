package app.helpers;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.util.UUID;

@Deprecated
public class FileUtils {

    /**
     * Returns null when external storage is unavailable. With prefix "IMG" the name part is "IMG_"
     * plus 32 hex digits plus "_", 37 characters. That is well above the three characters
     * createTempFile requires.
     */
    public static File createImageFile(Context context, String prefix, String extension) throws Throwable {
        String name = prefix + "_" + UUID.randomUUID().toString().replace("-", "").replace(" ", "").replace("_", "") + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir != null) {
            storageDir.mkdirs();
            return File.createTempFile(name, "." + extension, storageDir);
        }
        return null;
    }

    /**
     * Null or empty paths are ignored. The result of delete is discarded, so a failed delete goes
     * unnoticed.
     */
    public static void deleteFile(String filePath) {
        try {
            if (filePath != null && !filePath.isEmpty()) {
                new File(filePath).delete();
            }
        } catch (Throwable ignore) {
        }
    }

    public static void loadImage(ImageView imageView, String fileName) {
        com.bumptech.glide.Glide.with(imageView.getContext()).load(fileName).into(imageView);
    }

}
