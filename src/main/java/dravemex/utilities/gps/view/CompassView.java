/*
 * Rebuilds a list of satellites from each GnssStatus, or from a legacy GpsStatus, and can patch
 * C/N0 values from measurement events. Every setter calls invalidate, so onDraw repaints from the
 * current list, the running flag and the position text. start and stop only switch the colours;
 * they do not clear the satellites.
 */
package dravemex.utilities.gps.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dravemex.utilities.gps.util.FloatUtils;

/**
 * Sky plot: the horizon circle with N, E, S and W, and a dot per satellite at its azimuth and
 * elevation (zenith in the middle), green when used in the fix, orange when not, grey while stopped.
 * A dot grows with the satellite's C/N0.
 */
public class CompassView extends View {
    private static final String[] DIRECTIONS = {"N", "E", "S", "W"};
    public static final int USED_COLOR = Color.rgb(46, 125, 50);
    public static final int UNUSED_COLOR = Color.rgb(230, 81, 0);
    public static final int STOPPED_COLOR = Color.LTGRAY;

    /**
     * A plain record for one dot. Svid and constellation type together identify the satellite when
     * measurements arrive.
     */
    private static class Satellite {
        int svid;
        int constellationType;
        float azimuth;
        float elevation;
        float cn0;
        boolean used;
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Satellite> satellites = new ArrayList<>();
    private boolean running;
    private String position;

    public CompassView(Context context) {
        super(context);
        // Centred alignment makes the x passed to drawText the middle of each label.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setGnssStatus(GnssStatus status) {
        // Each status replaces the previous list completely.
        satellites.clear();
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            add(status.getSvid(i), status.getConstellationType(i), status.getAzimuthDegrees(i),
                    status.getElevationDegrees(i), status.getCn0DbHz(i), status.usedInFix(i));
        }
        invalidate();
    }

    @Deprecated
    public void setSats(GpsStatus status) {
        satellites.clear();
        for (GpsSatellite satellite : status.getSatellites()) {
            // Legacy statuses carry no constellation, so these entries get CONSTELLATION_UNKNOWN
            // and a later measurement never matches them. Their SNR is stored in the C/N0 slot.
            add(satellite.getPrn(), GnssStatus.CONSTELLATION_UNKNOWN, satellite.getAzimuth(),
                    satellite.getElevation(), satellite.getSnr(), satellite.usedInFix());
        }
        invalidate();
    }

    private void add(int svid, int constellationType, float azimuth, float elevation, float cn0, boolean used) {
        Satellite satellite = new Satellite();
        satellite.svid = svid;
        satellite.constellationType = constellationType;
        satellite.azimuth = azimuth;
        satellite.elevation = elevation;
        satellite.cn0 = cn0;
        satellite.used = used;
        satellites.add(satellite);
    }

    /** Measured C/N0 values replace those of the status for the same satellites. */
    public void setGnssMeasurementEvent(GnssMeasurementsEvent event) {
        for (GnssMeasurement measurement : event.getMeasurements()) {
            // Both svid and constellation type must match, because the same svid is used in
            // different constellations. Measurements for satellites not in the list are ignored.
            for (Satellite satellite : satellites) {
                if (satellite.svid == measurement.getSvid()
                        && satellite.constellationType == measurement.getConstellationType()) {
                    satellite.cn0 = (float) measurement.getCn0DbHz();
                }
            }
        }
        invalidate();
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    public void updatePosition(double latitude, double longitude) {
        // Locale.US keeps the decimal point as '.' whatever the device locale is. Five decimals
        // are shown, for example "48.85837, 2.29448".
        position = String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The horizon is 80% of half the smaller side, which leaves room for the direction labels
        // drawn at 1.1 times the radius.
        float radius = Math.min(cx, cy) * 0.8f;
        paint.setTextSize(radius / 8);
        paint.setColor(running ? Color.DKGRAY : STOPPED_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        // Angles run clockwise from north: i = 0 puts N at the top (sin 0 = 0, cos 0 = 1), and i =
        // 1 puts E on the right. Adding radius / 24 lowers the baseline to centre the text roughly
        // on that point.
        for (int i = 0; i < 4; i++) {
            double angle = Math.toRadians(i * 90);
            canvas.drawText(DIRECTIONS[i], cx + (float) Math.sin(angle) * radius * 1.1f,
                    cy - (float) Math.cos(angle) * radius * 1.1f + radius / 24, paint);
        }
        if (position != null) {
            canvas.drawText(position, cx, getHeight() - radius / 16, paint);
        }
        for (Satellite satellite : satellites) {
            double angle = Math.toRadians(FloatUtils.floatMod(satellite.azimuth, 360));
            // Elevation 90 lands at the centre, 45 at half the radius and 0 on the horizon circle.
            // Negative elevations fall outside it.
            float distance = radius * (90 - satellite.elevation) / 90;
            // While stopped every dot is grey. Otherwise the colour shows whether the satellite is
            // used in the fix.
            paint.setColor(!running ? STOPPED_COLOR : satellite.used ? USED_COLOR : UNUSED_COLOR);
            // The dot radius is 0.02 times the radius plus C/N0 divided by 1000 times the radius.
            // For example, C/N0 40 gives 0.06 times the radius. Negative values are clamped to 0,
            // so the dot never shrinks below the base size.
            canvas.drawCircle(cx + distance * (float) Math.sin(angle), cy - distance * (float) Math.cos(angle),
                    radius * (0.02f + Math.max(satellite.cn0, 0) / 1000), paint);
        }
    }
}
