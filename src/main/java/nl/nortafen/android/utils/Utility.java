package nl.nortafen.android.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.concurrent.atomic.AtomicReference;

import nl.nortafen.android.operations.Operation;

/**
 * Runs an Operation while a ProgressDialog with the caller's title and message shows on the given
 * activity. Each call shows its own dialog and dismisses it when the Operation has ended, also when
 * it throws.
 */
public class Utility {

    public void executeBackgroundTask(Operation operation, Activity activity, String title, String message) {
        AtomicReference<ProgressDialog> dialog = new AtomicReference<ProgressDialog>();
        showProgressDialog(dialog, activity, title, message);
        try {
            operation.execute();
        } finally {
            dismissProgressDialog(dialog);
        }
    }

    void showProgressDialog(AtomicReference<ProgressDialog> dialog, Activity activity, String title, String message) {
        dialog.set(ProgressDialog.show(activity, title, message));
    }

    void dismissProgressDialog(AtomicReference<ProgressDialog> dialog) {
        dialog.get().dismiss();
    }
}
