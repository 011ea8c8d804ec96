/*
 * Gives the device locale's country through one lazily made, synchronized instance.
 */
package unnamed;

import java.util.Locale;

/**
 * The country the app runs in: the device locale's country.
 */
public class CountryInfo {

    private static CountryInfo instance;

    public static synchronized CountryInfo getInstance() {
        if (instance == null) {
            instance = new CountryInfo();
        }
        return instance;
    }

    /**
     * The ISO 3166 country code of the device locale, or an empty string when the locale has none.
     */
    public String getCountryCode() {
        // Read on every call, so a changed default locale shows up at once.
        return Locale.getDefault().getCountry();
    }
}
