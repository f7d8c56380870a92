/*
 * Classifies the device locale or a given country code as US, EU-listed or China build, and from
 * that picks the minimum age for the age rule. Country checks compare the upper-cased code against
 * fixed lists, while the China-build check ignores the country entirely.
 */
package app.utility;

import com.pf.common.android.PackageUtils;
import com.pf.common.utility.DateTimeUtils;
import com.pf.common.utility.LocaleUtils;

import java.util.Arrays;
import java.util.Date;

public class GdprRegions
{
    private static final String[] EU_COUNTRIES = {"AT", "BE", "BG", "HR", "CY", "CZ",
        "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IT", "IE", "LV", "LT", "LU", "MT",
        "NL", "PL", "PT", "RO", "ES", "SK", "SI", "SE", "GB"};

    private static final String[] US_COUNTRIES = {"US"};

    static boolean isCnBuild()
    {
        return PackageUtils.isChinaBuild();
    }

    /**
     * countryCode must be non-null. Matching is case-insensitive because the input is upper-cased
     * and the lists are already upper case.
     */
    public static boolean isUsCountry(final String countryCode)
    {
        return Arrays.asList(US_COUNTRIES).contains(countryCode.toUpperCase());
    }

    public static boolean isEuCountry(final String countryCode)
    {
        return Arrays.asList(EU_COUNTRIES).contains(countryCode.toUpperCase());
    }

    public static boolean isEuOrCnCountry(final String countryCode)
    {
        return GdprRegions.isEuCountry(countryCode) || GdprRegions.isCnBuild();
    }

    public static boolean isUsLocale()
    {
        return GdprRegions.isUsCountry(LocaleUtils.getLocale().getCountry());
    }

    public static boolean isEuLocale()
    {
        return GdprRegions.isEuCountry(LocaleUtils.getLocale().getCountry());
    }

    public static boolean isEuOrCnLocale()
    {
        return GdprRegions.isEuOrCnCountry(LocaleUtils.getLocale().getCountry());
    }

    /**
     * Returns true when no threshold applies. In a US locale a 12-year-old gives 12 >= 13, which
     * is false; in an EU locale a 16-year-old gives 16 >= 16, which is true.
     */
    public static boolean isAgeLimitReached(Date dob)
    {
        final int ageThreshold = getAgeThreshold();
        if (ageThreshold == -1) return true;
        return DateTimeUtils.ageInYears(dob) >= ageThreshold;
    }

    /**
     * US is checked first, so 13 wins over 16. A result of -1 means no age rule applies.
     */
    public static int getAgeThreshold()
    {
        if (isUsLocale()) return 13;

        if (isEuLocale()) return 16;

        return -1;
    }

    public static boolean isAgeRuleApplicable()
    {
        return getAgeThreshold() != -1;
    }
}
