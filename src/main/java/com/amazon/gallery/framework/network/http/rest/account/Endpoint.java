package com.amazon.gallery.framework.network.http.rest.account;

import android.net.Uri;

import java.util.Locale;

/**
 * Where the account's REST requests go: {@link #path} is the base URL that request paths are
 * appended to, {@link #host} its host name. The marketplace is read from the host's domain.
 */
public class Endpoint {

    public enum Marketplace {
        US("com"),
        UK("co.uk"),
        GERMANY("de"),
        FRANCE("fr"),
        ITALY("it"),
        SPAIN("es"),
        JAPAN("co.jp"),
        CANADA("ca"),
        CHINA("cn"),
        UNKNOWN(null);

        private final String topLevelDomain;

        Marketplace(String topLevelDomain) {
            this.topLevelDomain = topLevelDomain;
        }

        static Marketplace fromHost(String host) {
            if (host != null) {
                String lowerHost = host.toLowerCase(Locale.US);
                for (Marketplace marketplace : values()) {
                    if (marketplace.topLevelDomain != null && lowerHost.endsWith("amazon." + marketplace.topLevelDomain)) {
                        return marketplace;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    public final String host;
    public final String path;
    private final Marketplace marketplace;

    /**
     * @param url    the base URL, with or without scheme
     * @param secure whether a URL without scheme is reached over https
     */
    public Endpoint(String url, boolean secure) {
        String base = url.contains("://") ? url : (secure ? "https://" : "http://") + url;
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        this.path = base;
        this.host = Uri.parse(base).getHost();
        this.marketplace = Marketplace.fromHost(host);
    }

    /**
     * @return the marketplace, or UNKNOWN when the host names none
     */
    public Marketplace getExactMarketplace() {
        return marketplace;
    }

    /**
     * @return the marketplace, US when the host names none
     */
    public Marketplace getMarketplace() {
        return marketplace == Marketplace.UNKNOWN ? Marketplace.US : marketplace;
    }

    public String getHttpHostString() {
        return host;
    }

    /**
     * @return the service region the host is in ("NA", "EU" or "FE"), or null when it names none
     */
    public String getEndpointRegion() {
        if (host == null) {
            return null;
        }
        String lowerHost = host.toLowerCase(Locale.US);
        if (lowerHost.contains("eu-") || lowerHost.contains(".eu.") || lowerHost.contains("-eu")) {
            return "EU";
        }
        if (lowerHost.contains("us-west-2") || lowerHost.contains(".fe.") || lowerHost.contains("-fe")) {
            return "FE";
        }
        if (lowerHost.contains("us-east-1") || lowerHost.contains(".na.") || lowerHost.contains("-na")) {
            return "NA";
        }
        return null;
    }

    /**
     * The page, on this endpoint, that reports a node shared in a group.
     */
    public String getGroupReportAbuseUrlForNode(String ownerId, String nodeId, String groupId) {
        return Uri.parse(path).buildUpon()
                .appendPath("groups").appendPath(groupId).appendPath("reportAbuse")
                .appendQueryParameter("ownerId", ownerId)
                .appendQueryParameter("nodeId", nodeId)
                .build().toString();
    }

    /**
     * The page, on this endpoint, that explains the Alexa contact book.
     */
    public String getContactBookInfoWebUrl() {
        return Uri.parse(path).buildUpon().appendPath("contactBook").appendPath("info").build().toString();
    }

    @Override
    public String toString() {
        return path;
    }
}
