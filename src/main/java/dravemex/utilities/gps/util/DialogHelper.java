/*
 * Builds a title-less confirmation dialog from a layout, fills in its title and message, and wires
 * three buttons; the dialog comes back unshown, so the caller must call show on it.
 */
package dravemex.utilities.gps.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import dravemex.utilities.gps.R;
import dravemex.utilities.gps.listener.RetryCallback;

public class DialogHelper {

    public static Dialog showConfirmDialog(Context context, String title, String message, final RetryCallback okCallback, final RetryCallback noCallback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        // Taps outside the window are ignored, so it closes through its buttons or the back key.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.titleDialog)).setText(title);
        ((TextView) dialog.findViewById(R.id.messageTextView)).setText(message);
        // Close only dismisses and runs neither callback.
        dialog.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });

        dialog.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callbacks are optional and run before the dialog is cancelled; both the ok and
                // no buttons invoke onRetry, and the isShowing check skips cancelling a dialog
                // that is already closed.
                if (okCallback != null) okCallback.onRetry();
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });

        dialog.findViewById(R.id.noButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noCallback != null) noCallback.onRetry();
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });

        return dialog;
    }
}
