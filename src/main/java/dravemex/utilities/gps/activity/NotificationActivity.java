/*
 * Shows a notification's title and message passed as intent extras, with an optional button that
 * opens a detail URL. onCreate reads the extras type, title, message and url. The detail button
 * remains only for type values other than 0 and 1, and back closes the screen.
 */
package dravemex.utilities.gps.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dravemex.utilities.gps.R;
import dravemex.utilities.gps.util.AppUtils;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener{
    private String detailUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        View view = findViewById(R.id.toolbar);
        View backButton = view.findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        Button detailButton = findViewById(R.id.detailButton);
        detailButton.setOnClickListener(this);
        // The launching intent must carry extras; a missing key falls back to type 0, empty text
        // or a default URL.
        Bundle bundleInfo = getIntent().getExtras();
        int type = bundleInfo.getInt("type", 0);
        String title = bundleInfo.getString("title", "");
        String message = bundleInfo.getString("message", "");
        detailUrl = bundleInfo.getString("url", "https://social.example/app-page/");

        TextView titleTextView = view.findViewById(R.id.title_toolbar);
        titleTextView.setText(title);
        TextView contentTextView = findViewById(R.id.contentTextView);
        contentTextView.setText(message);
        // Type 0, the default when the key is absent, and type 1 both hide and disable the detail
        // button; any other type leaves it usable.
        if(type == 1){ //No need show url button
            detailButton.setEnabled(false);
            detailButton.setVisibility(View.GONE);
        } else if (type == 0){
            detailButton.setEnabled(false);
            detailButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.detailButton:
                AppUtils.openUrl(this, detailUrl);
                break;
            case R.id.back_button:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
}
