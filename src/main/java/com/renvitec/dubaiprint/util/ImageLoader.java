/*
 * Loads images into ImageView widgets with Glide; each helper builds one request from a URL or a
 * File and starts it with into(). The variants differ only in request options: none, an ic_file
 * error drawable, or a 16dp rounded-corner transform. Every request is built from the application
 * context, so it is not tied to an Activity or Fragment lifecycle. Each attaches a listener that
 * only returns false, which leaves Glide's default handling of success and failure in place.
 */
package com.renvitec.dubaiprint.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renvitec.dubaiprint.R;

import java.io.File;

public class ImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide pass the failure on to the target, so any configured
                // error drawable is still shown.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide set the drawable on the ImageView itself.
                return false;
            }
        }).into(imageView);
    }

    public static void loadImageWithErrorFile(Context context, String url, ImageView imageView) {
        // If the URL fails to load, the ImageView shows R.drawable.ic_file instead.
        Glide.with(context.getApplicationContext()).load(url).apply(new RequestOptions().error(R.drawable.ic_file)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }

    public static void loadImageWithCorners(Context context, String url, ImageView imageView) {
        // Converts 16dp to pixels: density 2.0 gives 32 px, and density 0.75 gives 12 px after the
        // int cast truncates.
        int cornerRadius = (int) (context.getResources().getDisplayMetrics().density * 16);
        Glide.with(context.getApplicationContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void loadImageFromFile(Context context, File file, ImageView imageView) {
        // Same options as loadImageWithErrorFile but reads a local File; a file that cannot be
        // decoded shows ic_file.
        Glide.with(context.getApplicationContext()).load(file).apply(new RequestOptions().error(R.drawable.ic_file)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }
}
