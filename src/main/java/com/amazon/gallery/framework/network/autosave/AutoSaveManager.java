package com.amazon.gallery.framework.network.autosave;

import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.Collection;
import java.util.Set;

public interface AutoSaveManager {

    /**
     * Callbacks for scan progress; newEnqueuedCount is the number of items queued by the finished
     * scan.
     */
    public interface AutoSaveScanListener {
        public void onAutoSaveScanStarted();
        public void onAutoSaveScanFinished(int newEnqueuedCount, boolean success);
    }

    /**
     * AutoSave will query the local device files and add any new media as a new MediaItem in a
     * special AutoSave folder in KSO.
     *
     * @param source - Source of the user interaction that is calling into this method.
     */
    public void setAutoSaveEnabled(boolean enabled, AutoSaveSource source);

    /**
     * AutoSave will query the local device files and add any new media as a new MediaItem in a
     * special AutoSave folder in KSO.
     *
     * @param mediaType - MediaType to apply the enabling/disabling to.
     * @param source - Source of the user interaction that is calling into this method.
     */
    public void setAutoSaveEnabled(MediaType mediaType, boolean enabled, AutoSaveSource source);

    /**
     * AutoSave will query the local device files and add any new media as a new MediaItem in a
     * special AutoSave folder in KSO.
     *
     * @param mediaTypes - Set of MediaType to apply the enabling/disabling to.
     * @param source     - Source of the user interaction that is calling into this method.
     */
    public void setAutoSaveEnabled(Set<MediaType> mediaTypes, boolean enabled, AutoSaveSource source);

    /**
     * Adds or removes a Tag for Auto Save. Auto save works differently based on the type of Tag
     * so this interface method should be used when adding a new Tag.
     *
     * @param tag - tag to Auto Save from.
     * @param enable   - if true enables auto save for the tag if false disables auto save for the
     *                 tag.
     */
    public void enableAutoSaveForTag(Tag tag, boolean enable);

    /**
     * Adds or removes Tags for Auto Save asynchronously. Auto save works differently based on the
     * type of Tag so this interface method should be used when adding a new Tag.
     *
     * @param tags - tag to Auto Save from.
     * @param enable  - if true enables auto save for the tag if false disables auto save for the
     *                tag.
     */
    public void enableAutoSaveForTagsAsync(Collection<Tag> tags, boolean enable);

    /**
     * AutoSave will query local device files based on tag, compare the list with the KSO response,
     * and determines if there are new media to save.
     *
     * @param tag - Tag to determine if there is new media to save.
     */
    public void scanTagsForNewAutoSaveItems(Collection<Tag> tag);

    /**
     * If auto save is enabled and it was not previously scanning, then it will scan for new media
     * to save across all device folders.
     */
    public void scanForNewAutoSaveItems();
    /**
     * Check any tags that has been removed, then stop auto-sync.
     */
    public void scanForRemovedAutoSaveItems(final Collection<Tag> removedTags);


    /**
     * True when auto save is enabled in general; the overload below checks a single media type.
     */
    public boolean isAutoSaveEnabled();

    public boolean isAutoSaveEnabled(final MediaType mediaType);

    /**
     * Reports whether auto save may run over a WAN connection rather than only over Wi-Fi.
     */
    public boolean isAutoSaveWANEnabled();

    /**
     * The media types that the setAutoSaveEnabled overloads can act on.
     */
    public Set<MediaType> getSupportedMediaTypes();

    /**
     * Lets callers avoid starting a second scan while one is already running.
     */
    public boolean isScanningForNewAutoSaveItems();

    /**
     * Register listeners to listen for auto save scanning events.
     * This method should be invoked with a weak reference listener.
     */
    public void registerScanListener(AutoSaveScanListener listener);

    /**
     * Pairs with registerScanListener; call it when the listener's owner goes away.
     */
    public void unregisterScanListener(AutoSaveScanListener listener);

    /**
     * Sets whether auto save is only allowed to use Wifi.
     */
    void setAutoSaveOnlyWifi(boolean autoSaveOnlyWifi);

    /**
     * Sets whether auto save is only allowed to while charging
     */
    void setAutoSaveOnlyWhileCharging(boolean autoSaveOnlyWhileCharging);
}
