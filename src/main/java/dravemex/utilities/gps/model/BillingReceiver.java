/*
 * Broadcast receiver that turns every received intent into a call to one listener callback,
 * ignoring both the intent's contents and the context.
 */
package dravemex.utilities.gps.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BillingReceiver extends BroadcastReceiver {

    public interface BillingBroadcastListener {
        void onTriggered();
    }

    private final BillingBroadcastListener listener;

    public BillingReceiver(BillingReceiver.BillingBroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener is accepted; broadcasts are then silently dropped.
        if (listener != null) {
            listener.onTriggered();
        }
    }
}
