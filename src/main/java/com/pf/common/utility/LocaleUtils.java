package com.pf.common.utility;

import android.text.TextUtils;

import java.util.Locale;

/** Utilities for locale strings */
public final class LocaleUtils {

  @Deprecated
  public static String getDefaultLocaleString() {
    return localeString(getLocale());
  }

  @Deprecated
  public static String localeString(Locale locale) {
    String result = formatLocale(locale);
    return normalizeLocale(result);
  }

  /** The locale the app shows. */
  public static Locale getLocale() {
    return Locale.getDefault();
  }

  /** The app's locale as a string such as "en_US". */
  public static String getLocaleString() {
    return localeString(getLocale());
  }

  public static String getLocaleCode() {
    return getLocaleString();
  }

  /** The locale string that fills the locale part of the web pages' URLs. */
  public static String getUrlLocale() {
    return getLocaleString();
  }

  /** The URL locale of the pages that are only in English. */
  public static String getAlternateUrlLocale() {
    return localeString(Locale.US);
  }

  /** Maps the legacy "in_ID" locale string to "id_ID". */
  private static String normalizeLocale(String locale) {
    // Java reports Indonesian with the legacy language code "in". Only the exact string "in_ID" is
    // mapped.
    if ("in_ID".equals(locale)) {
      return "id_ID";
    }
    return locale;
  }

  /**
   * Joins language and country with '_', e.g. "en_US", or gives "en" alone when there is no
   * country. Any variant is dropped.
   */
  private static String formatLocale(Locale locale) {
    final String language = locale.getLanguage();
    final String country = locale.getCountry();

    final StringBuilder b = new StringBuilder(language);
    if (!TextUtils.isEmpty(country)) {
      b.append("_");
      b.append(country);
    }
    return b.toString();
  }

}
