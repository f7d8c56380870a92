/*
 * Reads test switches from a test.config file in the config directory through ConfigHelper, and
 * ConfigWriter writes such a file. One lazily created instance serves all readers; the two boolean
 * getters default to test mode, which is on when a SKU secret id is stored in preferences.
 */
package com.pf.youcamnail.networkmanager;

import android.text.TextUtils;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.utility.ConfigHelper;
import com.pf.youcamnail.utility.PreferenceHelper;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class TestConfigHelper extends ConfigHelper<TestConfigHelper.Configs> {


    private TestConfigHelper() {
    }

    public enum Configs {
        SkuCountry,
        SkuBypassDateCheck,
        testUpgradeFailed,
        EnableTestServer
    }

    /**
     * The holder class defers construction, and with it the preference read for isTestMode, until
     * getInstance is first called.
     */
    private static class InstanceHolder {
        private static final TestConfigHelper INSTANCE = new TestConfigHelper();
    }

    public static TestConfigHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final String configPath = CONFIG_DIR + "test.config";

    @Override
    public String getConfigPath() {
        return configPath;
    }

    @Override
    public Class<Configs> getConfigClass() {
        return Configs.class;
    }

    /**
     * Evaluated once when the single instance is built, so later changes to the stored secret id
     * are not seen.
     */
    private final boolean isTestMode = !TextUtils.isEmpty(PreferenceHelper.getSkuInputSecretId(Globals.getContext().getApplicationContext(), ""));

    public String getSkuCountry() {
        return super.get(Configs.SkuCountry, "");
    }

    public boolean isSkuBypassDateCheck() {
        return super.get(Configs.SkuBypassDateCheck, isTestMode);
    }

    public boolean isEnableTestServer() {
        return super.get(Configs.EnableTestServer, isTestMode);
    }

    public static class ConfigWriter {
        private final Map<Configs, String> values;
        private final File file;

        public ConfigWriter(File file) {
            values = new HashMap<Configs, String>();
            this.file = file;
        }

        /**
         * Empty or null values are dropped, so any earlier value put for that key stays in place.
         */
        public ConfigWriter putString(Configs key, String value) {
            if (!TextUtils.isEmpty(value)) {
                values.put(key, value);
            }
            return this;
        }

        public ConfigWriter putBoolean(Configs key, boolean value) {
            values.put(key, String.valueOf(value));
            return this;
        }

        /**
         * Replaces the file with one key=value line per entry, in HashMap order. Any error is
         * printed and swallowed, which can leave the file empty or partly written.
         */
        public void save() {
            if (file.exists()) {
                file.delete();
            }

            if (!file.getParentFile().isDirectory()) {
                file.getParentFile().mkdirs();
            }

            PrintWriter writer = null;
            try {
                file.createNewFile();
                writer = new PrintWriter(file);
                for (Configs key : values.keySet()) {
                    writer.println(key.name() + "=" + values.get(key));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    writer.flush();
                    writer.close();
                }
            }
        }
    }
}
