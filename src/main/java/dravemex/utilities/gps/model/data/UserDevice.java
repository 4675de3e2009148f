/*
 * A mutable bean with the implicit no-argument constructor and a getter and setter for each field.
 * The database maps properties by these accessor names, so renaming a getter or setter changes the
 * stored key. The updated timestamp is a primitive long, so it is 0 rather than null until it is
 * set. The string fields stay null until their setters are called.
 */
package dravemex.utilities.gps.model.data;

/** A device registered for push messages, stored under device/<uuid>; the database reads it through its getters. */
public class UserDevice {
    private String uuid;
    private String token;
    private String manufacturer;
    private String model;
    private String osVersion;
    private String appVersion;
    private long updated;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }
}
