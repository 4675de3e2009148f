/*
 * Turns a numeric billing response code into readable text by using the code as an array index.
 */
package dravemex.utilities.gps.model;

public class BillingHelper {

    /**
     * The position in this array is the response code, so entries must stay in code order starting
     * at 0.
     */
    private static final String[] RESPONSE_DESCRIPTIONS = {
            "OK",
            "User canceled",
            "Service unavailable",
            "Billing unavailable",
            "Item unavailable",
            "Developer error",
            "Error",
            "Item already owned",
            "Item not owned"
    };

    public static String getResponseDescription(int responseCode) {
        // Codes outside 0 to 8 give a fallback text, for example -1 becomes "Unknown response:
        // -1".
        if (responseCode < 0 || responseCode >= RESPONSE_DESCRIPTIONS.length) {
            return "Unknown response: " + responseCode;
        }
        return RESPONSE_DESCRIPTIONS[responseCode];
    }
}
