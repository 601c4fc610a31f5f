package com.amazon.diskcache;

import java.io.InputStream;
import java.util.List;

/**
 * Public Interface: DiskStore
 *
 * Outlines the common methods available for a disk based storage that will be used as an interface for
 * the cache.
 */
public interface DiskStore
{
	/**
	 * Adds the file for the asset to the cache.
	 * @param objectKey The ID of the content.
	 * @param assetHash The hashed asset version.
	 * @param inputStream Stream created from bytes of the file.
	 * @param length The size of the file.
	 * @param boundingSize The size of the entry.
	 * @param assetType The type of the asset.
	 * @param isCloud If the asset is in the cloud or local.
	 * @return The FileStatus containing a reference to the file.
	 */
	 public FileStatus addToCache(String objectKey, String assetHash, InputStream inputStream, long length, 
	                              int boundingSize, String assetType, boolean isCloud);

   /**
    * Returns the optimal cut for a content_ref with a given size.
    * @param objectKey The ID of the content.
    * @param preferredBoundingSize The desired size of the cut.
    * @param exact Flag showing if the cut must be an exact match. True - cut must be of exactly preferredBoundingSize size.
    * @return A CacheFile representing the optimal cut, or null if nothing should be in the cache.
    *
    * @see com.amazon.diskcache.utils.DiskCacheUtils#roundPower2(int)
    * @see CacheFile
    */
    public CacheFile getCut(String objectKey, int preferredBoundingSize, boolean exact);

   /**
	 * Returns all bounding sizes for an asset that are in the cache.
	 * @param objectKey The ID of the content.
	 * @return An ArrayList of cache files for a given asset.
	 */
	public List<CacheFile> getAllCuts(String objectKey);
	
	/**
	 * Wipe the entire cache as a preemptive measure to prevent the cache
	 * from filling up the entire disk space of the device.
	 * @return Number of bytes that was removed from the cache.
	 */
	public long wipeCache() throws CacheNotEmptyException;
	
   /**
    * Ensure old cache items are not used if they change.
    *
    * @param currentObjectKey The current objectKey associated with an asset.
    * @param newObjectKey The new objectKey that a currentObjectKey should be changed to.
    * @param assetHashId The new asset hash.
    */
	public void changeObjectKey(String currentObjectKey, String newObjectKey, String assetHashId);
	
	/**
	 * Gets the cache storage path.
	 * @return The storage path.
	 */
	public String getCacheStoragePath();
	
	/**
	 * Rebuild the cache to determine what is in the cache.
	 */
	public void rebuildCache();
    
    /**
     * Check to see if the cache has been rebuilt.
     * 
     * @return True, if the cache has been rebuilt, otherwise false.
     */
    public boolean isCacheRebuilt();

	/**
	 * The cache tried to delete and an error occurred trying to do so.
	 */
	public static final class CacheNotEmptyException extends RuntimeException
	{
		private String message;

		public final String getMessage() {
			return message;
		}
	}

	/**
	 * The capacity configured for the cache is invalid.
	 */
	public static final class CacheCapacityException extends RuntimeException
	{
		private final String message;

		public CacheCapacityException(String message) {
			this.message = message;
		}

		public final String getMessage() {
			return message;
		}
	}

	/**
	 * There was a problem with a cache group when it was being configured.
	 */
	public static final class InvalidCacheGroup extends RuntimeException
	{
		private final String message;

		public InvalidCacheGroup(String message) {
			this.message = message;
		}

		public final String getMessage() {
			return message;
		}

	}
}
