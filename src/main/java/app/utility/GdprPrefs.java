/*
 * Lazily created single preference store named "PREF_KEY_GDPR", holding the consent, ETag,
 * change-flag and request-time values that GdprUtils reads and writes.
 */
package app.utility;

import com.pf.common.utility.Preferences;

public class GdprPrefs extends Preferences
{
    public static Preferences getInstance()
    {
        return GdprPrefs.Holder.INSTANCE;
    }


    private static class Holder
    {
        private static final GdprPrefs INSTANCE = new GdprPrefs("PREF_KEY_GDPR");
    }

    private GdprPrefs(String prefName)
    {
        super(prefName);
    }
}
