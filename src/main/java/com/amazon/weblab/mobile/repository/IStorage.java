package com.amazon.weblab.mobile.repository;

import java.io.IOException;

/**
 * Persistence behind IRepository; FileStorage writes it as one JSON file per client.
 */
public interface IStorage {

    /**
     * Gets a value indicating whether any data has been stored by a previous instance.
     * 
     * @return A value indicating whether any data has been stored by a previous instance or not.
     */
    boolean hasBackup();

    /**
     * Stores data for future retrieval.
     * 
     * @param backupData Data to be stored.
     */
    void writeBackup(StorageEntity backupData) throws IOException, RuntimeException;

    /**
     * Returns backed up data.
     * 
     * @return Backed up data (SessionInfo and Mapping).
     */
    StorageEntity readBackup() throws IOException, RuntimeException;

}
