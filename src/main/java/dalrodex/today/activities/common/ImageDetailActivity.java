/*
 * Shows one image. start puts a path into the Intent under "PATH". onCreate inflates the view
 * binding and then calls loadImage, which has Glide decode that path into a Bitmap and hands it to
 * the image viewer as an ImageSource. A failed load, or any exception while reading the extra,
 * puts an error string in the caption instead. binding must be assigned before loadImage runs,
 * because both callbacks and the catch branch write through it.
 */
package dalrodex.today.activities.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;

import base.BaseBindingActivity;

import app.binding.ImageViewerBinding;
import app.binding.ItemMediaBinding;

import dalrodex.today.AppResourceIds;

public class ImageDetailActivity extends BaseBindingActivity {

    private ImageViewerBinding binding;

    private void loadImage() {
        try {
            // If the Intent carries no extras, getExtras() returns null and the exception is
            // caught below, which shows the same error caption as a failed load.
            final String path = getIntent().getExtras().getString("PATH");
            Glide.with(this).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                    binding.imageViewer.setImage(ImageSource.bitmap(resource));
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    binding.captionText.setText(AppResourceIds.imageLoadError);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });

        } catch (Throwable e) {
            binding.captionText.setText(AppResourceIds.imageLoadError);
        }
    }

    @Override
    public int getLayoutId() {
        return AppResourceIds.imageDetailScreen;
    }

    @Override
    protected ItemMediaBinding getToolbar() {
        return binding.toolbarBinding;
    }

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        // The key must match the "PATH" that loadImage reads.
        intent.putExtra("PATH", path);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadImage();
    }
}
