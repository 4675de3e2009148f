/*
 * Sends custom analytics events to Answers and errors to Crashlytics. Every custom event is
 * stamped with the device identifier passed in at construction.
 */
package dravemex.utilities.gps.app;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class AnalyticsLogger {

    private String uuid;

    public AnalyticsLogger(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Each event is named CustomEvent and carries three attributes: the view, the stored uuid, and
     * one caller-supplied key/value pair.
     */
    public void logCustomEvent(String view, String paramKey, String paramValue) {
        Answers.getInstance().logCustom(new CustomEvent("CustomEvent")
                .putCustomAttribute("View", view)
                .putCustomAttribute("uuid", uuid)
                .putCustomAttribute(paramKey, paramValue));

    }

    /**
     * When e is non-null only the exception is logged and the message is dropped.
     */
    public void logError(String message, Exception e) {
        if (e != null) {
            Crashlytics.logException(e);
        } else {
            Crashlytics.log(message);
        }
    }

}
