/*
 * Lists countries for picking one, with a text filter and a highlighted selection. The constructor
 * copies Country.ALL into a private list, picks the selection by matching a hint against country
 * codes, and shows the whole list. filter later swaps in a subset matched by name and asks the
 * list to redraw. Positions in getView, getCount and getCountryAt all refer to the current
 * filtered list, so a position only holds until the next filter call.
 */
package com.torletro.beautycircle.controller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletro.beautycircle.AppResources.IdRes;
import com.torletro.beautycircle.AppResources.LayoutRes;
import com.torletro.beautycircle.model.Country;
import com.pf.common.utility.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CountryAdapter extends BaseAdapter {

    protected final Context context;

    /**
     * Fixed copy of Country.ALL. Every filter call searches this list, never the filtered one.
     */
    private final List<Country> allCountries;
    private List<Country> filteredCountries;
    /**
     * Starts as Country.DEFAULT and stays that way when no code matches the hint.
     */
    private Country selectedCountry;

    public CountryAdapter(Context context, String selectedHint) {
        super();
        selectedCountry = Country.DEFAULT;
        this.context = context;
        allCountries = new LinkedList<>();
        allCountries.addAll(Objects.requireNonNull(Country.ALL));
        applyCountries(allCountries, selectedHint);
    }

    /**
     * Codes are matched ignoring case, so a hint "us" selects a country with code "US". If several
     * codes match, the last one in list order wins. Afterwards the whole list is shown.
     */
    private void applyCountries(List<Country> countries, String selectedHint) {
        for (Country country : countries) {

            if (country.getCode().equalsIgnoreCase(selectedHint)) {
                selectedCountry = country;
            }
            Log.debug("locale : \t" + country);
        }
        filteredCountries = countries;
    }

    @Override
    public int getCount() {
        return filteredCountries.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Country country = filteredCountries.get(position);

        if (convertView == null) {
            convertView = View.inflate(context, LayoutRes.bc_item_country, null);
        }

        TextView countryName = (TextView) convertView.findViewById(IdRes.country_name);

        countryName.setText(getCountryName(country));

        // This is an identity comparison, so only the exact Country object held as the selection
        // is drawn as activated.
        convertView.setActivated(selectedCountry == country);
        return convertView;
    }

    public void filter(String text) {
        final List<Country> filteredList;
        // Null or empty text brings back the full list.
        if (TextUtils.isEmpty(text)) {
            filteredList = allCountries;
        } else {
            // Both sides are lowercased with Locale.US, so "an" matches names such as "Japan" or
            // "Canada". A country with no name never matches a non-empty query.
            final String lowerCaseText = text.toLowerCase(Locale.US);
            filteredList = new LinkedList<>();
            for (Country country : allCountries) {
                if (country.getName() != null && country.getName().toLowerCase(Locale.US).contains(lowerCaseText)) {
                    filteredList.add(country);
                }
            }
        }
        filteredCountries = filteredList;
        notifyDataSetChanged();
    }

    public Country getSelectedCountry() {
        return selectedCountry;
    }

    public void setSelectedCountry(Country selectedCountry) {
        this.selectedCountry = selectedCountry;
        notifyDataSetChanged();
    }

    public Country getCountryAt(int position) {
        // A position out of range, including any position after a filter leaves the list empty,
        // yields Country.DEFAULT instead of throwing.
        if (position >= 0 && position < filteredCountries.size()) {
            return filteredCountries.get(position);
        }
        return Country.DEFAULT;
    }

    /**
     * Subclasses can override this to change each row's text without touching getView.
     */
    protected String getCountryName(Country country) {
        return country.getName();
    }
}
