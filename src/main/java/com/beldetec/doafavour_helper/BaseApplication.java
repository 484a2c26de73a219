package com.beldetec.doafavour_helper;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.beldetec.doafavour_helper.ui.main.LocEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    public static BaseApplication sApplicationContext;

    /**
     * The open activities, in the order they were created.
     */
    private static final List<Activity> activities = new ArrayList<>();
    /**
     * No push SDK is wired in, so the alias is only kept here.
     */
    private static String alias;

    @Override
    public void onCreate() {
        super.onCreate();
        // sApplicationContext stays null until this runs.
        sApplicationContext = this;
    }

    public static void addActivity(Activity activity) {
        // Each BaseActivity adds itself once in onCreate; remove takes out one entry.
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity; each removes itself when destroyed.
     */
    public static void finishAll() {
        // A copy is iterated, so removeActivity changing the list cannot cause
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Work mode on or off: LocService starts or stops its location client.
     */
    public static void setTag(boolean on) {
        // Sticky, so a subscriber registering later still receives the last state.
        EventBus.getDefault().postSticky(new LocEvent(on));
    }

    public static void setAlias(String alias) {
        BaseApplication.alias = alias;
    }

    /**
     * Downloads the url through the system DownloadManager, with a notification.
     */
    public void startDownload(String url) {
        // The Request constructor throws IllegalArgumentException unless the url is http or https.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(getString(R.string.app_name));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }
}
