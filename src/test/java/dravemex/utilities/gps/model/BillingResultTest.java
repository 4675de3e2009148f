/*
 * Checks how BillingResult and IabException describe in-app billing response codes, and how
 * AppUtils recognises the remove-ads purchase. Runs as plain JUnit without Robolectric.
 */
package dravemex.utilities.gps.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dravemex.utilities.gps.util.AppUtils;

public class BillingResultTest {

    @Test
    public void describesKnownAndUnknownCodes() {
        // Code 0 counts as success, and a null message becomes "OK".
        BillingResult ok = new BillingResult(0, null);
        assertTrue(ok.isSuccess());
        assertEquals("OK", ok.getMessage());

        IabException owned = new IabException(7, "Purchase failed");
        assertTrue(owned.getResult().isFailure());
        // The exception message joins the given text with the code's description in parentheses.
        // Code 7 reads "Item already owned".
        assertEquals("Purchase failed (response: Item already owned)", owned.getMessage());

        // Unknown codes such as 42 and -1 are described as "Unknown response: <code>". A blank or
        // empty message leaves only that description.
        assertEquals("IabResult: Unknown response: 42", new BillingResult(42, " ").toString());
        assertEquals("Unknown response: -1", new IabException(-1, "").getMessage());
    }

    @Test
    public void tellsTheRemoveAdsPurchaseByPackageName() {
        // Only the rmads1 package name counts. A null first argument gives false rather than an
        // exception.
        assertTrue(AppUtils.isRemoveAdsPurchase(new Purchase("example.utilities.gps.rmads1", "ads", "rmads1")));
        assertFalse(AppUtils.isRemoveAdsPurchase(new Purchase("example.utilities.gps.pro", "ads", "pro")));
        assertFalse(AppUtils.isRemoveAdsPurchase(new Purchase(null, "ads", "none")));
    }
}
