package dravemex.utilities.gps.util;

public class LocationState {
    private long timestamp = 0;
    private boolean valid = false;
    private int count = 0;

    public long getLastAdShownTime() {
        return timestamp;
    }

    public void setLastAdShownTime(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isDebug() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getRateCount() {
        return count;
    }

    public void updateRateState(int count) {
        this.count = count;
    }
}
