package com.dortera.myadjust;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Reports revenue to Adjust. Adjust itself is started by the host (Adjust's Unity plug-in calls Adjust.onCreate).
 */
public class AdjustUtil {
    // Placeholder: the app's 6-character Adjust event token for revenue.
    private static final String REVENUE_EVENT_TOKEN = "abc123";

    public static void logRevenue(long micros, String currencyCode) {
        AdjustEvent event = new AdjustEvent(REVENUE_EVENT_TOKEN);
        event.setRevenue(micros / 1000000.0, currencyCode);
        Adjust.trackEvent(event);
    }
}
