package com.amazon.weblab.mobile;

import com.amazon.weblab.mobile.model.MobileWeblabException;

import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * This represents an interface of the runtime object created by the MobileWeblabClientFactory.
 */
public interface IMobileWeblabClient {
	
	/**
	 * Takes the latest session info and prepares the MobileWeblabClient for update() calls
	 * @param sessionId session id for user
	 * @param marketplaceId marketplaceId for the user
	 */
	public void setSessionAndMarketplaceId(String sessionId, String marketplaceId) throws IllegalArgumentException;
	
	/**
	 * Takes the latest directedId and prepares the MobileWeblabClient for update() calls
	 * @param directedId
	 */
	public void setDirectedId(String directedId);
	
	/**
	 * Updates the IMobileWeblab instances with their treatment assignments
	 * @throws MobileWeblabException 
	 */
	public boolean update() throws MobileWeblabException;
	
	/**
	 * Asynchronously updates the IMobileWeblab instances with their treatment assignments
	 * @return true if update succeeded, false if failed or service returned no treatments
	 * @throws java.util.concurrent.RejectedExecutionException
	 */
	public Future<Boolean> updateAsync() throws RejectedExecutionException;

    /**
     * Returns a MobileWeblab instance by name
     * @param name weblab name
     * @return an IMobileWeblab object
     */
    public IMobileWeblab getWeblab(String name) throws IllegalArgumentException, IllegalStateException;
}
