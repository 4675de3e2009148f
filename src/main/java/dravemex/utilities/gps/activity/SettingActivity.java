/*
 * Runs the settings screen: a back button, a row that opens the more-apps list, and a feedback
 * form. The activity is the click listener for all three and dispatches on the clicked view's id.
 * Feedback text is trimmed and rejected with a toast when empty, and otherwise confirmed in a
 * dialog. It is then sent through FeedbackSender together with the device id. Success clears the
 * field and failure shows the database error message.
 */
package dravemex.utilities.gps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import dravemex.utilities.gps.R;
import dravemex.utilities.gps.fcm.FeedbackSender;
import dravemex.utilities.gps.listener.FeedbackCallback;
import dravemex.utilities.gps.listener.RetryCallback;
import dravemex.utilities.gps.util.AppUtils;
import dravemex.utilities.gps.util.DialogHelper;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText feedbackEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        View toolbar = findViewById(R.id.toolbar);
        toolbar.findViewById(R.id.back_button).setOnClickListener(this);
        ((TextView) toolbar.findViewById(R.id.title_toolbar)).setText(R.string.setting_title);
        findViewById(R.id.moreAppsRow).setOnClickListener(this);
        findViewById(R.id.sendFeedbackButton).setOnClickListener(this);
        feedbackEditText = findViewById(R.id.feedbackEditText);
    }

    @Override
    public void onClick(View view) {
        // Ids other than these three fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.moreAppsRow:
                startActivity(new Intent(this, MoreAppActivity.class));
                break;
            case R.id.sendFeedbackButton:
                confirmFeedback();
                break;
        }
    }

    private void confirmFeedback() {
        // The text is trimmed, so input of only spaces counts as empty. It is final because the
        // dialog callback captures it.
        final String text = feedbackEditText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // sendFeedback runs only when the dialog calls onRetry on this callback. Nothing is sent
        // just by showing the dialog.
        DialogHelper.showConfirmDialog(this, getString(R.string.feedback_title), getString(R.string.feedback_confirm), new RetryCallback() {
            @Override
            public void onRetry() {
                sendFeedback(text);
            }
        }, null).show();
    }

    private void sendFeedback(String text) {
        // The device id travels with each feedback text so entries can be told apart by device.
        FeedbackSender.getInstance().sendFeedback(text, AppUtils.getDeviceId(this), new FeedbackCallback() {
            @Override
            public void onSuccess(DatabaseReference ref) {
                // The field is cleared only on success, so after an error the user's text stays
                // and can be sent again.
                feedbackEditText.setText("");
                Toast.makeText(SettingActivity.this, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(DatabaseError error) {
                // The database's error message fills the placeholder of feedback_failed and is
                // shown in a long toast.
                Toast.makeText(SettingActivity.this, getString(R.string.feedback_failed, error.getMessage()), Toast.LENGTH_LONG).show();
            }
        });
    }
}
