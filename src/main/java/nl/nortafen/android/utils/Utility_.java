package nl.nortafen.android.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import org.androidannotations.api.UiThreadExecutor;

/**
 * Subclass that moves showing and dismissing the dialog onto the UI thread, so that
 * executeBackgroundTask can be called from a background thread.
 */
public final class Utility_ extends Utility {

    private Utility_() {
    }

    public static Utility_ getInstance_(Context context) {
        return new Utility_();
    }

    @Override
    void showProgressDialog(final AtomicReference<ProgressDialog> dialog, final Activity activity, final String title,
                            final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Utility_.super.showProgressDialog(dialog, activity, title, message);
            }
        }, 0L);
    }

    @Override
    void dismissProgressDialog(final AtomicReference<ProgressDialog> dialog) {
        // Posted after the show, so the main thread runs it once the dialog exists.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Utility_.super.dismissProgressDialog(dialog);
            }
        }, 0L);
    }
}
