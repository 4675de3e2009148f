/*
 * Holds a billing response code with a readable message built from BillingHelper's description of
 * that code.
 */
package dravemex.utilities.gps.model;

public class BillingResult {

    int responseCode;
    String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        // A null or whitespace-only message gives just the description; otherwise "Purchase
        // failed" becomes "Purchase failed (response: <description>)".
        if (message == null || message.trim().length() == 0) {
            this.message = BillingHelper.getResponseDescription(responseCode);
        } else {
            this.message = message + " (response: " + BillingHelper.getResponseDescription(responseCode) + ")";
        }
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        // Only code zero counts as success; every other value, including negatives, is a failure.
        return responseCode == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
