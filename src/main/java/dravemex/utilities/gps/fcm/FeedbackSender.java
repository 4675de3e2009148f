package dravemex.utilities.gps.fcm;

import android.util.Log;

import com.google.firebase.database.c;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.e;

import dravemex.utilities.gps.listener.FeedbackCallback;
import dravemex.utilities.gps.model.data.UserDevice;

public class FeedbackSender {
    private static FeedbackSender instance;
    private e.a_2 completionListener;

    class DeviceSaveListener implements e.a_2 {
        DeviceSaveListener() {
        }

        @Override
        public void a(c error, e firebase) {
            if (error != null) {
                Log.e("FB", "Err: " + error.a_7());
            } else {
                Log.e("FB", "Success");
            }
        }
    }

    class FeedbackListener implements e.a_2 {
        final FeedbackCallback callback;

        FeedbackListener(FeedbackCallback feedbackCallback) {
            this.callback = feedbackCallback;
        }

        @Override
        public void a(c error, e ref) {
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
        e ref = FirebaseDatabase.getInstance().a_8().a("device/" + device.getUuid());
        ref.a(device, Long.valueOf(System.currentTimeMillis()), this.completionListener);
        ref.a_9();
    }

    public void sendFeedback(String message, String id, FeedbackCallback callback) {
        e ref = FirebaseDatabase.getInstance().a_8().a("feedback/" + id + "/" + System.currentTimeMillis());
        ref.a(message, Long.valueOf(System.currentTimeMillis()), new FeedbackListener(callback));
        ref.a_9();
    }
}
