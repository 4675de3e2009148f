/*
 * Checked exception that carries a BillingResult and uses that result's message as its own. All
 * four constructors funnel into the (result, cause) one.
 */
package dravemex.utilities.gps.model;

public class IabException extends Exception {

    BillingResult result;

    /**
     * Passes a null cause, so getCause returns null.
     */
    public IabException(BillingResult result) {
        this(result, null);
    }

    public IabException(int response, String message) {
        this(new BillingResult(response, message));
    }

    public IabException(BillingResult result, Exception cause) {
        // result must be non-null, because getMessage is called on it before the field is stored.
        super(result.getMessage(), cause);
        this.result = result;
    }

    public IabException(int response, String message, Exception cause) {
        this(new BillingResult(response, message), cause);
    }

    public BillingResult getResult() {
        return result;
    }
}
