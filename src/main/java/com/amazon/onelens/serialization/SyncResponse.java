package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.ibf.IBF;

/**
 * The SyncResponse model is the reverse flow from SyncRequest and holds the server's IBF.
 */
public final class SyncResponse {
    /**
     * Holds the server's IBF as received for the client to work with.
     */
    public IBF serverIBF;

    public SyncResponse(IBF serverIBF) {
        this.serverIBF = serverIBF;
    }
}
