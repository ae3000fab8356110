/*
 * Loads share settings from a properties file on the classpath; an IOException while reading is
 * logged, and the Properties object, which may be empty, is still returned.
 */
package com.zalvidor.mangoage.util;

import android.util.Log;

import java.io.IOException;
import java.util.Properties;

public class ShareConfig {
    public static Properties loadShareConfig() {
        Properties properties = new Properties();
        try {
            properties.load(ShareConfig.class.getResourceAsStream("/com/zalvidor/mangoage/libs/share/config/share_config.properties"));
        } catch (IOException e) {
            Log.e("", "获取配置文件异常");
            e.printStackTrace();
        }
        return properties;
    }
}
