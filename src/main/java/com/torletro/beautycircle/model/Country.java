package com.torletro.beautycircle.model;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A country a user can pick as region: its ISO code and its name in the device language.
 */
public class Country {
    /**
     * Every ISO country, sorted by name.
     */
    public static final List<Country> ALL;
    /**
     * The device's own country, or the United States when the device names none.
     */
    public static final Country DEFAULT;

    static {
        List<Country> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new Country(code));
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country lhs, Country rhs) {
                return collator.compare(lhs.getName(), rhs.getName());
            }
        });
        ALL = Collections.unmodifiableList(countries);
        String code = Locale.getDefault().getCountry();
        DEFAULT = new Country(code.isEmpty() ? "US" : code);
    }

    private final String code;

    public Country(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return new Locale("", code).getDisplayCountry();
    }

    @Override
    public String toString() {
        return code + " " + getName();
    }
}
