// Stand-in for the MAP identity SDK: the store marketplaces the code names, by id, domain and locale.
package com.amazon.identity;

import com.google.common.base.Optional;

import java.util.Locale;

public enum Marketplace {
    US("ATVPDKIKX0DER", "amazon.com", Locale.US),
    UK("A1F83G8C2ARO7P", "amazon.co.uk", Locale.UK),
    GERMANY("A1PA6795UKMFR9", "amazon.de", Locale.GERMANY),
    FRANCE("A13V1IB3VIYZZH", "amazon.fr", Locale.FRANCE),
    ITALY("APJ6JRA9NG5V4", "amazon.it", Locale.ITALY),
    SPAIN("A1RKKUPIHCS9HS", "amazon.es", new Locale("es", "ES"));

    public static final Marketplace DEFAULT = US;

    private final String id;
    private final String domain;
    private final Locale locale;

    Marketplace(String id, String domain, Locale locale) {
        this.id = id;
        this.domain = domain;
        this.locale = locale;
    }

    public String getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }

    public Locale getLocale() {
        return locale;
    }

    public static Optional<Marketplace> fromId(String id) {
        for (Marketplace marketplace : values()) {
            if (marketplace.id.equalsIgnoreCase(id)) {
                return Optional.of(marketplace);
            }
        }
        return Optional.absent();
    }

    /** The local account's endpoint follows the device's country. */
    public static Optional<Marketplace> fromEndpoint() {
        final String country = Locale.getDefault().getCountry();
        for (Marketplace marketplace : values()) {
            if (marketplace.locale.getCountry().equals(country)) {
                return Optional.of(marketplace);
            }
        }
        return Optional.absent();
    }
}
