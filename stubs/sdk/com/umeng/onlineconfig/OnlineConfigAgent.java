// Stand-in for the Umeng online-parameter SDK's com.umeng.onlineconfig.OnlineConfigAgent.
// The parameters come from the settings file that ships with the app (assets/online_config.properties)
// instead of Umeng's server; like the real agent, an unknown key gives "".
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class OnlineConfigAgent {

    static final String FILE = "online_config.properties";

    private static OnlineConfigAgent instance;
    private Properties params;

    public static synchronized OnlineConfigAgent getInstance() {
        if (instance == null) {
            instance = new OnlineConfigAgent();
        }
        return instance;
    }

    /** Reads the shipped settings file again. */
    public void updateOnlineConfig(Context context) {
        params = load(context);
    }

    public String getConfigParams(Context context, String key) {
        if (params == null) {
            params = load(context);
        }
        return params.getProperty(key, "");
    }

    private static Properties load(Context context) {
        Properties p = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(FILE);
            p.load(in);
        } catch (IOException e) {
            Log.w("OnlineConfigAgent", "no " + FILE + ": " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return p;
    }
}
