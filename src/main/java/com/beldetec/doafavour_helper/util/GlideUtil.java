/*
 * Static helpers that load an image from a web address or a local file path into an ImageView
 * through Glide, each with its own scaling, caching and fallback picture, plus two helpers that
 * clear Glide's disk and memory caches. Most loaders follow one pattern: return early on a null
 * context or a null or empty URL, turn the string into a Uri, log it, and start the load inside a
 * try that prints any IllegalArgumentException.
 */
package com.beldetec.doafavour_helper.util;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.beldetec.doafavour_helper.R;

import java.io.File;

public class GlideUtil {
    public static void load(Context context, String url, ImageView imageView) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }

        Uri uri;
        if (url.startsWith("http")) {
            uri = Uri.parse(url);
        } else {
            uri = Uri.fromFile(new File(url));
        }
        try {
            Log.e("Glide", uri.toString());
            // SOURCE caches the original downloaded data rather than the resized result, and
            // ic_fail is shown if the load fails.
            Glide.with(context)
                    .load(uri)
                    .error(R.drawable.ic_fail)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .centerCrop()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadRound(Context context, String url, ImageView imageView) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }

        Uri uri;
        if (url.startsWith("http")) {
            uri = Uri.parse(url);
        } else {
            uri = Uri.fromFile(new File(url));
        }
        try {
            Log.e("Glide", uri.toString());
            // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the
            // already cropped image. No error image is set here.
            Glide.with(context)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 4))
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadFit(Context context, String url, ImageView imageView) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }

        Uri uri;
        if (url.startsWith("http")) {
            uri = Uri.parse(url);
        } else {
            uri = Uri.fromFile(new File(url));
        }
        try {
            Log.e("Glide", uri.toString());
            // Works like load, but fitCenter scales the whole image to fit inside the view instead
            // of cropping it.
            Glide.with(context)
                    .load(uri)
                    .error(R.drawable.ic_fail)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .fitCenter()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the URL string as it is, with no empty check and no file-path handling. It decodes the
     * image as a bitmap and requests it at width by height pixels before cropping.
     */
    public static void load(Context context, String url, int width, int height, ImageView imageView) {
        if (context == null) {
            return;
        }

        try {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(width, height)
                    .centerCrop()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadHead(Context context, String url, ImageView imageView) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }

        Uri uri;
        if (url.startsWith("http")) {
            uri = Uri.parse(url);
        } else {
            uri = Uri.fromFile(new File(url));
        }
        try {
            Log.e("Glide", uri.toString());
            // dontAnimate skips the fade, and the default head picture is shown both while loading
            // and on failure.
            Glide.with(context)
                    .load(uri)
                    .dontAnimate()
                    .error(R.drawable.ic_default_head)
                    .placeholder(R.drawable.ic_default_head)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the sized loader, passes the string straight to Glide. There is no try around this
     * call, so any exception from Glide reaches the caller.
     */
    public static void loadBackground(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }

        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.ic_fail)
                .error(R.drawable.ic_fail)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(imageView);
    }

    //清除图片磁盘缓存
    public static void clearImageDiskCache(final Context applicationContext) {
        try {
            // Glide's clearDiskCache must run off the main thread. On the main thread a new thread
            // does the work, and this method returns before the clearing finishes.
            if (Looper.myLooper() == Looper.getMainLooper()) { //在主线程时另开线程执行
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(applicationContext).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(applicationContext).clearDiskCache();
            }
        } catch (Exception e) {
            Log.d("clearImageDiskCache", "Glide清除磁盘缓存失败" + e);
            e.printStackTrace();
        }

    }

    //清除图片内存缓存
    public static void clearImageMemoryCache(Context applicationContext) {
        try {
            // Glide's clearMemory is meant for the main thread. Unlike the disk helper, this one
            // makes no thread switch.
            Glide.get(applicationContext).clearMemory();
        } catch (Exception e) {
            Log.d("clearImageMemoryCache", "Glide清除内存缓存失败" + e);
            e.printStackTrace();
        }

    }
}
