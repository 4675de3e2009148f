/*
 * Mutable holder for three values, the time an ad was last shown, a debug flag and a rate counter,
 * starting at zero or false and written without checks.
 */
package dravemex.utilities.gps.util;

public class LocationState {
    private long lastAdShownTime = 0;
    private boolean debug = false;
    private int rateCount = 0;

    public long getLastAdShownTime() {
        return lastAdShownTime;
    }

    public void setLastAdShownTime(long lastAdShownTime) {
        this.lastAdShownTime = lastAdShownTime;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int getRateCount() {
        return rateCount;
    }

    public void updateRateState(int rateCount) {
        this.rateCount = rateCount;
    }
}
