package dravemex.utilities.gps.app;

import com.b.a.a.k;

public class AnalyticsLogger {

    private String uuid;

    public AnalyticsLogger(String uuid) {
        this.uuid = uuid;
    }

    public void logCustomEvent(String view, String paramKey, String paramValue) {
        com.b.a.a.a_2.a().a(new k("CustomEvent")
                .a("View", view)
                .a("uuid", uuid)
                .a(paramKey, paramValue));

    }

    public void logError(String message, Exception e) {
        if (e != null) {
            com.b.a.a_2.a(e);
        } else {
            com.b.a.a_2.a(message);
        }
    }

}
