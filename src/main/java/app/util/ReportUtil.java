/*
 * Builds a Properties object holding a report type entry when reportApp is called.
 */
package app.util;

import android.content.Context;

import java.util.Properties;

public class ReportUtil {

    public static void reportApp(Context context, String name) {
        Properties properties = new Properties();
        properties.setProperty("type", "App上报");
    }

}
