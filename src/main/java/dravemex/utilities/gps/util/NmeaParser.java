package dravemex.utilities.gps.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import dravemex.utilities.gps.model.DilutionOfPrecision;

/**
 * NMEA 0183 sentences: "$" talker+type, comma separated fields, "*" and a two-digit hex checksum.
 */
public class NmeaParser {

    /** The altitude above mean sea level of a GGA or GNS sentence (field 9 of both). */
    public static Double parseAltitudeMsl(String sentence) {
        String[] fields = split(sentence);
        if (fields == null || fields.length < 10 || !(fields[0].endsWith("GGA") || fields[0].endsWith("GNS"))) {
            return null;
        }
        return parse(fields[9]);
    }

    /** PDOP, HDOP and VDOP of a GSA sentence (fields 15 to 17). */
    public static DilutionOfPrecision parseDop(String sentence) {
        String[] fields = split(sentence);
        if (fields == null || fields.length < 18 || !fields[0].endsWith("GSA")) {
            return null;
        }
        Double pdop = parse(fields[15]);
        Double hdop = parse(fields[16]);
        Double vdop = parse(fields[17]);
        return pdop == null || hdop == null || vdop == null ? null : new DilutionOfPrecision(pdop, hdop, vdop);
    }

    public static boolean isTiltSensorSupported(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null;
    }

    /** The fields between '$' and '*', or null when the sentence is malformed or its checksum is wrong. */
    private static String[] split(String sentence) {
        String s = sentence.trim();
        int star = s.lastIndexOf('*');
        if (!s.startsWith("$") || star < 0 || star + 3 != s.length()) {
            return null;
        }
        int checksum = 0;
        for (int i = 1; i < star; i++) {
            checksum ^= s.charAt(i);
        }
        try {
            return Integer.parseInt(s.substring(star + 1), 16) != checksum ? null : s.substring(1, star).split(",", -1);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double parse(String field) {
        try {
            return Double.valueOf(field);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
