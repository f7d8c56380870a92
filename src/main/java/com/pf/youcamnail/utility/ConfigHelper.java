/*
 * Reads optional override values for a subclass's enum keys from a properties file whose path the
 * subclass supplies. The first check that finds the file loads each enum constant's value into a
 * map, looked up by the constant's toString name. The typed get methods return that value, or the
 * caller's default when the file is absent, the key is missing or the text does not parse.
 */
package com.pf.youcamnail.utility;

import android.os.Environment;

import com.pf.common.utility.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class ConfigHelper<E extends Enum<E>> {

    /**
     * Once true it stays true and the file is not read again. While false, each call checks the
     * file system again, so a file created later is still picked up.
     */
    private boolean loaded = false;
    private Map<E, String> values = new HashMap<E, String>();

    public static String TAG = "BaseConfigHelper";

    public static final String CONFIG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplecorp/ycn/";

    public final boolean isTestConfig() {
        if (loaded) {
            return loaded;
        } else {
            loaded = new File(getConfigPath()).exists();
            if (loaded) {
                Log.i(TAG, "test config exists");
                loadTestConfig();
            } else {
                Log.i(TAG, "no test config");
            }
            return loaded;
        }
    }

    public abstract String getConfigPath();

    private void loadTestConfig() {
        Properties naturalChannelMap = new Properties();
        InputStream channelMapStream = null;
        try {
            channelMapStream = new FileInputStream(getConfigPath());
            naturalChannelMap.load(channelMapStream);
        } catch (Exception e) {
            Log.d(TAG, "load config failed", e);
            return;
        } finally {
            if (channelMapStream != null) {
                try {
                    channelMapStream.close();
                } catch (IOException e) {
                    Log.d(TAG, "close config input stream failed", e);
                }
            }
        }

        // Each constant gets an entry, which is null when the file lacks it. If opening or parsing
        // failed, the early return leaves the map empty while loaded stays true, so every get
        // returns its default.
        for (E e : getConfigClass().getEnumConstants()) {
            String value = naturalChannelMap.getProperty(e.toString(), null);
            values.put(e, value);
        }
    }

    public abstract Class<E> getConfigClass();

    public final String get(E key, String defaultValue) {
        if (!isTestConfig()) {
            return defaultValue;
        }

        String value = values.get(key);

        if (value == null) {
            value = defaultValue;
        }

        return value;
    }

    public final boolean get(E key, boolean defaultValue) {
        if (!isTestConfig()) {
            return defaultValue;
        }

        String value = values.get(key);

        if (value == null) {
            return defaultValue;
        }

        try {
            // parseBoolean does not throw: only "true", ignoring case, gives true, so "yes" or "1"
            // yields false rather than the default.
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
            Log.d(TAG, "parsing error", e);
            return defaultValue;
        }
    }

    public final int get(E key, int defaultValue) {
        if (!isTestConfig()) {
            return defaultValue;
        }

        String value = values.get(key);

        if (value == null) {
            return defaultValue;
        }

        try {
            // For example "42" returns 42, while "4x" or a number beyond int range throws
            // NumberFormatException and the default is returned.
            return Integer.parseInt(value);
        }

        catch (Exception e) {
            Log.d(TAG, "parsing error", e);
            return defaultValue;
        }
    }
}
