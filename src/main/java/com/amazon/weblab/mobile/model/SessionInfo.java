package com.amazon.weblab.mobile.model;

/**
 * Represents the session information of a Mobile Weblab instance.
 */
public final class SessionInfo {

    public String mSessionId;

    public String mMarketplaceId;

    /**
     * Instantiates a SessionInfo instance with the provided session identifier and marketplace
     * identifier.
     * 
     * @param sessionId The session identifier of the session.
     * @param marketplaceId The marketplace identifier.
     */
    public SessionInfo(final String sessionId, final String marketplaceId)
            throws IllegalArgumentException {
        // Both setters throw IllegalArgumentException on null or empty, so a constructed
        // SessionInfo always holds two non-empty strings.
        setSessionId(sessionId);
        setMarketplaceId(marketplaceId);
    }

    /**
     * Instantiates a SessionInfo instance by copying it from a given one.
     * 
     * @param sessionInfo The session information source from which the new one is copied.
     */
    public SessionInfo(final SessionInfo sessionInfo) {
        // Copying runs the same validation; a null source throws NullPointerException before it is
        // reached.
        this(sessionInfo.mSessionId, sessionInfo.mMarketplaceId);
    }

    /**
     * Gets the session identifier for this user's session.
     * 
     * @return The session identifier for this user's session.
     */
    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Gets the marketplace Identifier.
     * 
     * @return The marketplace Identifier.
     */
    public String getMarketplaceId() {
        return mMarketplaceId;
    }

    /**
     * Always returns null; callers rely only on the side effect and the exceptions.
     */
    public final String setSessionId(final String value) {
        if (value == null) {
            throw new IllegalArgumentException("Session can't be null");
        } else if (value.isEmpty()) {
            throw new IllegalArgumentException("Session can't be empty");
        }

        mSessionId = value;
        return null;
    }

    public final String setMarketplaceId(final String value) {
        if (value == null) {
            throw new IllegalArgumentException("Marketplace can't be null");
        } else if (value.isEmpty()) {
            throw new IllegalArgumentException("Marketplace can't be empty");
        }

        mMarketplaceId = value;
        return null;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Fields are never null after construction, but the null checks keep the hash total if
        // they are set directly.
        final int marketplaceIdHash = (mMarketplaceId == null) ? 0 : mMarketplaceId.hashCode();
        result = prime * result + marketplaceIdHash;
        final int sessionIdHash = (mSessionId == null) ? 0 : mSessionId.hashCode();
        result = prime * result + sessionIdHash;
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof SessionInfo)) {
            return false;
        }

        SessionInfo other = (SessionInfo)obj;

        // Reads the other object's fields directly; these are never null when the instance was
        // built through the constructor.
        return other.mMarketplaceId.equals(mMarketplaceId) && other.mSessionId.equals(mSessionId);
    }
}
