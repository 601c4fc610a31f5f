package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.settings.MobileWeblabServiceEndpoint;

/**
 * Provides the service request base path with the specified obfuscated marketplace id and endpoint type.
 * 
 */
public class BasePathProvider {
    /**
     * The list of base paths which is hard-coded for each region and endpoint.
     */
    public enum BasePath {
        /** Base path in NA region. */
        NA("msh.amazon.com/mwl", "shm.amazon.com/mwl",
                "mobileweblab-live-beta.corp.amazon.com/mwl"),

        /** Base path in EU region. */
        EU("msh.amazon.co.uk/mwl", "shm.amazon.co.uk/mwl",
                "mobileweblab-live-beta.corp.amazon.com/mwl"),

        /** Base path in FE region. */
        FE("msh.amazon.co.jp/mwl", "shm.amazon.co.jp/mwl",
                "mobileweblab-live-beta.corp.amazon.com/mwl"),
        
        /** Base path in CN region. */
        CN("msh.amazon.cn/mwl", "shm.amazon.cn/mwl",
                "mobileweblab-live-beta.corp.amazon.com/mwl");

        /**
         * The constructor.
         * 
         * @param externalProdBasePath
         *            production base path, external
         * @param externalGammaBasePath
         *            gamma base path, external
         * @param internalBetaBasePath
         *            beta base path, internal
         */
        private BasePath(String externalProdBasePath, String externalGammaBasePath, String internalBetaBasePath) {
            // Each region holds three hosts, one per endpoint type.
            this.mExternalProdBasePath = externalProdBasePath;
            this.mExternalGammaBasePath = externalGammaBasePath;
            this.mInternalBetaBasePath = internalBetaBasePath;
        }

        /**
         * Hard-coded base path.
         */
        public String mExternalProdBasePath;
        /**
         * The fields are public and not final, so assigning to one changes that base path for
         * every user of the enum constant.
         */
        public String mExternalGammaBasePath;
        public String mInternalBetaBasePath;

        /**
         * Gets the base path with the specific endpoint.
         * 
         * @param endpoint
         *            The endpoint for base path, must not be null.
         * @return
         *         MWL service request base path.
         */
        public final String getBasePath(MobileWeblabServiceEndpoint endpoint) {
            // A null endpoint makes the switch throw a NullPointerException before any case is
            // checked.
            switch (endpoint) {
                case PROD:
                    return this.mExternalProdBasePath;
                case GAMMA:
                    return this.mExternalGammaBasePath;
                // All four regions share one BETA host, so BETA resolves to the same path whatever
                // the marketplace.
                case BETA:
                    return this.mInternalBetaBasePath;
                // This is only reached if the endpoint type gains a value that has no case here.
                default:
                    throw new IllegalArgumentException(String.format("%s is not a supported endpoint.", endpoint.name()));
            }
        }
    }

    /**
     * The mapping between obfuscated marketplace id and region id.
     */
    public Marketplaces mMarketplaces;

    /**
     * The constructor.
     */
    public BasePathProvider() {
        // Each provider builds its own copy of the marketplace table.
        this.mMarketplaces = new Marketplaces();
    }

    /**
     * Gets the MWL service request base path with the specified obfuscated marketplace id and endpoint type.
     * 
     * @param obfuscatedMarketplaceId
     *            The obfuscated marketplace id for base path, must not be null or empty.
     * @param endpointType
     *            The endpoint type for base path, must not be null.
     * @return
     *         The MWL service request base path.
     */
    public String getBasePath(String obfuscatedMarketplaceId, MobileWeblabServiceEndpoint endpointType) {
        // An empty id is rejected along with null, even though the message mentions only null.
        if (obfuscatedMarketplaceId == null || obfuscatedMarketplaceId.isEmpty()) {
            throw new IllegalArgumentException("obfuscatedMarketplaceId cannot be null.");
        }
        if (endpointType == null) {
            throw new IllegalArgumentException("endpointType cannot be null.");
        }
        // The arguments are validated before the region lookup, so a bad argument gives
        // IllegalArgumentException, while an unknown id gives IllegalStateException.
        return getBasePath(obfuscatedMarketplaceId).getBasePath(endpointType);
    }

    /**
     * Gets the hard-coded base path of the given obfuscated marketplace id.
     * 
     * @param obfuscatedMarketplaceId
     *            The obfuscated marketplace id of the base path.
     * @return
     *         The specific hard-coded base path.
     */
    public final BasePath getBasePath(String obfuscatedMarketplaceId) {
        // A missing id returns null rather than throwing, and the null is turned into an exception
        // just below.
        String region = mMarketplaces.getRegion(obfuscatedMarketplaceId);
        if (region == null) {
            throw new IllegalStateException("obfuscatedMarketplaceId is not supported.");
        }

        // valueOf requires the region string to match an enum constant name exactly, such as "NA".
        // Any other value throws IllegalArgumentException.
        return BasePath.valueOf(region);
    }
}
