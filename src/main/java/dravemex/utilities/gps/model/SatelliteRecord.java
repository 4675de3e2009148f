/*
 * Wraps a single key string that is set at construction and only read afterwards.
 */
package dravemex.utilities.gps.model;

public class SatelliteRecord {
    private String key;

    public SatelliteRecord(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
