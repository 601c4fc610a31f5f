package com.amazon.bueller.photos.screensaver.album.cloud;

/**
 * Data access object for our Manifest.
 * <p/>
 * Reads and stores the manifest locally and signals when a new manifest has been stored.
 */
public interface ManifestDao {

    /**
     * Returns the loaded manifest, reading it from the locally stored JSON file if none is loaded yet.
     *
     * @return the manifest represented by the locally stored JSON file. Null if the file could not be found or
     * read
     */
    Manifest getLocalManifest();

    /**
     * Reconstructs the manifest from the local storage.
     */
    void openNewLocalManifest();

    /**
     * Determine if the manifest exist in the phones storage.
     *
     * @return true if the manifest exist.
     */
    boolean manifestExist();

    /**
     * Saves the provided manifest to disk and notifies the registered listeners.
     *
     * @param localManifest the newly obtained manifest to store on disk.
     */
    void saveManifest(Manifest localManifest);

    /**
     * Registers an observer to be notified when the local manifest has been changed to disk via
     * {@link ManifestDao#saveManifest(Manifest)}
     *
     * @param manifestChangeListener the listener that will be notified when the manifest is changed.
     */
    void registerManifestChangeListener(final ManifestChangeListener manifestChangeListener);
}
