/*
 * Writes app data to the Firebase Realtime Database: device records under device/<uuid> and
 * feedback messages under feedback/<id>/<send time>. A lazily created shared instance keeps one
 * listener that only logs the outcome of device writes. Each feedback write gets its own listener
 * that reports success or error to the caller's callback.
 */
package dravemex.utilities.gps.fcm;

import android.util.Log;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import dravemex.utilities.gps.listener.FeedbackCallback;
import dravemex.utilities.gps.model.data.UserDevice;

public class FeedbackSender {
    private static FeedbackSender instance;
    private DatabaseReference.CompletionListener completionListener;

    /**
     * Logs the outcome of a device write under the "FB" tag; both success and failure are logged
     * at error level.
     */
    class DeviceSaveListener implements DatabaseReference.CompletionListener {
        DeviceSaveListener() {
        }

        @Override
        public void onComplete(DatabaseError error, DatabaseReference ref) {
            if (error != null) {
                Log.e("FB", "Err: " + error.getMessage());
            } else {
                Log.e("FB", "Success");
            }
        }
    }

    /**
     * Passes a feedback write result to the caller: onError with the database error, otherwise
     * onSuccess with the reference that was written.
     */
    class FeedbackListener implements DatabaseReference.CompletionListener {
        final FeedbackCallback callback;

        FeedbackListener(FeedbackCallback feedbackCallback) {
            this.callback = feedbackCallback;
        }

        @Override
        public void onComplete(DatabaseError error, DatabaseReference ref) {
            if (error != null) {
                this.callback.onError(error);
            } else {
                this.callback.onSuccess(ref);
            }
        }
    }

    public FeedbackSender() {
        this.completionListener = new DeviceSaveListener();
    }

    public static FeedbackSender getInstance() {
        if (instance == null) {
            instance = new FeedbackSender();
        }
        return instance;
    }

    void saveDevice(UserDevice device) {
        // Setting the whole object at device/<uuid> replaces anything stored for that device
        // before, and the current time is given as the node's priority.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("device/" + device.getUuid());
        ref.setValue(device, System.currentTimeMillis(), this.completionListener);
        ref.getKey();
    }

    public void sendFeedback(String message, String id, FeedbackCallback callback) {
        // The millisecond timestamp in the path separates feedback entries sent under the same id,
        // so each message becomes its own child node.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("feedback/" + id + "/" + System.currentTimeMillis());
        ref.setValue(message, System.currentTimeMillis(), new FeedbackListener(callback));
        ref.getKey();
    }
}
