// Stand-in for the R class that an app build generates for Google Play services; Firebase looks it up.
package com.google.android.gms.common;

public final class R {
    public static final class string {
        public static int common_google_play_services_unknown_issue = 0x7f010001;
    }
}
