package com.amazon.weblab.mobile;

import android.content.Context;

import com.amazon.weblab.mobile.experimental.PlatformWeblabs;
import com.amazon.weblab.mobile.settings.MobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.MobileWeblabRuntimeConfiguration;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory for instatiating MobileWeblabClients. To use this class, create a new MobileWeblabClientAttributes instance
 * specifying the attributes that the client will need to know about, and call createMobileWeblabClient(attr) to receive the
 * new MobileWeblabClient object.
 *
 * Calling update() on the newly instantiated MobileWeblabClient will update treatment assignments, and calling getWeblab() will
 * return an IMobileWeblab instance.
 */
public class MobileWeblabClientFactory
{    
    // This static map is the only static data member in this class. It tracks all 
    // MobileWeblabClients created by this factory, keyed by their identifiers.
    public static HashMap<String,WeakReference<IMobileWeblabClient>> sClients = new HashMap<String,WeakReference<IMobileWeblabClient>>();
    
    /**
     * Instantiate a new MobileWeblabClient with the supplied attributes
     * @param clientAttr MobileWeblabClient configuration to instantiate a client
     * @param config runtime configuration for the client
     * @param sessionId current Amazon platform session
     * @param marketplaceId current Amazon platform marketplace
     * @param directedId
     * @param appContext application context
     * @return new client instance
     * @throws java.lang.IllegalArgumentException
     */
    public static synchronized IMobileWeblabClient createMobileWeblabClient(MobileWeblabClientAttributes clientAttr, 
            MobileWeblabRuntimeConfiguration config, String sessionId, String marketplaceId, String directedId, Context appContext) throws IllegalArgumentException {
        
        // The message below refers to weblabs, but it is raised only when clientAttr is null.
        if (clientAttr == null) {
            throw new IllegalArgumentException("clientAttr has no registered weblabs");
        }
        
        // An identifier may be reused once the earlier client has been garbage collected; the new
        // client then replaces the stale entry.
        if (sClients.containsKey(clientAttr.getIdentifier()) && sClients.get(clientAttr.getIdentifier()).get() != null) {
            throw new IllegalArgumentException("attr must have a unique identifier");
        }
        
        if (appContext == null) {
            throw new IllegalArgumentException("application context cannot be null");
        }        
                
        // Add platform weblabs to attr
        MobileWeblabClientAttributes attrWithPlatformWeblabs = new MobileWeblabClientAttributes(clientAttr, PlatformWeblabs.values());
        
        // Copy config so that we keep the original
        MobileWeblabRuntimeConfiguration configCopy = new MobileWeblabRuntimeConfiguration(config);
        
        // Shadow for validation before sending data to service
        WeblabClientWithNameValidation validatingClient = 
                new WeblabClientWithNameValidation(
                        attrWithPlatformWeblabs,
                        configCopy,
                        sessionId,
                        marketplaceId,
                        directedId,
                        appContext);   
        
        // Kept weakly, so this map alone does not keep a client alive.
        sClients.put(clientAttr.getIdentifier(), new WeakReference<IMobileWeblabClient>(validatingClient));
        
        return validatingClient;
    }
    
    /**
     * Returns an unmodifiable view of all created MobileWeblabClients with their 
     * identifiers as keys.
     * @return unmodifiable Map of String to MobileWeblabClient
     */
    public static synchronized Map<String,WeakReference<IMobileWeblabClient>> getClients() {
        // The view is live, so later registrations show through it. Access it only while holding
        // the class lock.
        return Collections.unmodifiableMap(sClients);
    }    
}
