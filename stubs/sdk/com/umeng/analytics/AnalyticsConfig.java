// Stand-in for the Umeng analytics SDK's com.umeng.analytics.AnalyticsConfig: no analytics are sent, so the channel goes nowhere.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void setChannel(String channel) {
    }
}
