package app.billing;

import android.app.Activity;

/**
 * Stand-in for the app store's in-app billing service. Nothing can be bought here: every
 * purchase answers unpaid, unless a test itself calls setPurchased(true).
 */
public class BillingService {

    private static boolean purchased;

    /** Runs the purchase of productId and answers whether it is paid. */
    public static boolean purchase(Activity activity, String productId) {
        return purchased;
    }

    public static boolean isPurchased() {
        return purchased;
    }

    /** For tests only. */
    public static void setPurchased(boolean paid) {
        purchased = paid;
    }
}
