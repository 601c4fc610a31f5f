package com.amazon.diskcache;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.amazon.diskcache.db.DiskCacheEntry;
import com.amazon.diskcache.utils.DiskCacheUtils;
import com.amazon.diskcache.utils.DiskStorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.IOUtils;

/**
 * WhisperDiskCache.java
 * 
 * <p>
 * WhisperDiskCache is used to access the DiskCache from the context of a content provider.
 * </p>
 * 
 * <p>
 * To use WhisperDiskCache, declare a provider with the authority "com.amazon.diskcache.provider" whose class
 * extends com.amazon.diskcache.WhisperDiskCacheProvider.
 * </p>
 * 
 * <p>
 * startRebuildService(Context context) needs to be implemented by the subclass. It is called by the
 * WhisperDiskCache constructor to start the rebuild service.
 * </p>
 * 
 * @see com.amazon.diskcache.DiskStore
 */
public abstract class WhisperDiskCache implements DiskStore
{

  private final File                       cacheStorageLocation;
  private ContentProviderClient            provider;

  protected DiskStorageUtils               diskStorageUtils;

  private static final String              TAG = WhisperDiskCache.class.getName();

  public WhisperDiskCache(Context context, File cacheStorageLocation) throws CacheCapacityException
  {
    this(context, cacheStorageLocation, Collections.<CacheGroup> emptySet());
  }

  private WhisperDiskCache(Context context, File cacheStorageLocation, Set<CacheGroup> cacheGroups)
      throws CacheCapacityException
  {
    this.cacheStorageLocation = cacheStorageLocation;
    provider = context.getContentResolver().acquireContentProviderClient("com.amazon.diskcache.provider");
    diskStorageUtils = new DiskStorageUtils();

    if (cacheGroups.size() > 0)
    {

      Bundle outBundle = new Bundle(CacheGroup.class.getClassLoader());
      outBundle.putLong("cacheSizeLimit", 838860800L);
      outBundle.putFloat("evictRatio", 0.35F);
      outBundle.putString("cacheDir", cacheStorageLocation.getAbsolutePath());
      ArrayList<CacheGroup> list = new ArrayList<CacheGroup>(cacheGroups);
      outBundle.putParcelableArrayList("cacheGroupList", list);
      callProvider("initWithGroups", outBundle);
    }
    else
    {

      Bundle outBundle = new Bundle();
      outBundle.putLong("cacheSizeLimit", 838860800L);
      outBundle.putFloat("evictRatio", 0.35F);
      outBundle.putString("cacheDir", cacheStorageLocation.getAbsolutePath());
      callProvider("init", outBundle);
    }
    startRebuildService(context);
  }

  /**
   * Starts the WhisperDiskCache rebuild service. Called from the constructor.
   * 
   * @param context The context used to start the service.
   */
  protected abstract void startRebuildService(Context context);

  /**
   * Adds the file for the asset to the cache.
   * 
   * @param objectKey The ID of the content.
   * @param assetHash The hashed asset version.
   * @param inputStream Stream created from bytes of the file.
   * @param length The size of the file.
   * @param boundingSize The size of the entry.
   * @param assetType The type of the asset.
   * @param isCloud If the asset is in the cloud or local.
   * @return The FileStatus containing a reference to the file.
   */
  @Override
  public final FileStatus addToCache(String objectKey, String assetHash, InputStream inputStream, long length,
      int boundingSize, String assetType, boolean isCloud)
  {
    FileStatus fileStatus = null;
    boolean writeFile = false;

    boundingSize = DiskCacheUtils.roundPower2(boundingSize);
    File storageSubPartition = diskStorageUtils.createPartition(cacheStorageLocation, objectKey, boundingSize);

    String targetFilePath = DiskCacheUtils.getFilePathString(storageSubPartition, objectKey, assetHash,
        assetType, isCloud);
    // Temporary file so that an interrupted write does not destroy the target file.
    String tempFilePath = targetFilePath + Thread.currentThread().getId() + ".tmp";

    File tempFile = diskStorageUtils.createFile(tempFilePath);
    File targetFile = diskStorageUtils.createFile(targetFilePath);

    if (targetFile.exists())
    {
      /*
       * If a file already exists, check if the asset hash's match, and if it does not, delete the existing
       * file.
       */
      Bundle bundle = new Bundle();
      bundle.putString("objectKey", objectKey);
      bundle.putInt("boudningSize", boundingSize);

      Bundle outBundle = callProvider("getEntry", bundle);
      outBundle.setClassLoader(DiskCacheEntry.class.getClassLoader());
      DiskCacheEntry diskCacheEntry = outBundle
          .getParcelable("diskCacheEntry");

      if (diskCacheEntry != null)
      {
        if (assetHash.equals(diskCacheEntry.getAssetHash()) && diskCacheEntry.getGroupId() == 0)
        {
          /*
           * The existing cut has a matching asset hash and groupId 0, so it is only touched.
           */
          bundle = new Bundle();
          bundle.putString("objectKey", objectKey);
          bundle.putInt("boudningSize", boundingSize);
          callProvider("touchCut", bundle);

          fileStatus = new FileStatus(targetFile);
          fileStatus.setStatusCode(false);

          IOUtils.closeQuietly(inputStream);
          return fileStatus;
        }
        else
        {
          diskStorageUtils.deleteRecursively(targetFile);
        }
      }
    }

    try
    {
      diskStorageUtils.storeFile(inputStream, length, tempFile, targetFile);
    }
    catch (IOException ex)
    {
      Log.e(TAG, String.format("IOException in storing the file " + targetFile.getAbsolutePath()), ex);
      return null;
    }

    if (targetFile.exists())
    {
    	long timestamp = System.currentTimeMillis();
      CacheFile c = new CacheFile(targetFile, assetHash, boundingSize, objectKey, timestamp, 0, assetType, isCloud);
      writeFile = true;
      String ocKey = DiskCacheUtils.generateCacheKey(objectKey, boundingSize);
      Bundle bundle = new Bundle(CacheFile.class.getClassLoader());
      bundle.putString("objectKey", ocKey);
      bundle.putInt("groupId", 0);
      bundle.putParcelable("cacheFile", c);

      Bundle outBundle = callProvider("addCut", bundle);
      boolean eviction = outBundle.getBoolean("eviction");

      fileStatus = new FileStatus(c.getFile());
      fileStatus.setStatusCode(eviction);

    }
    if (writeFile)
    {
      return fileStatus;
    }
    else
    {
      return null;
    }
  }

  /**
   * Returns the optimal cut for a content_ref with a given size.
   * 
   * @param objectKey The ID of the content.
   * @param preferredBoundingSize The desired size of the cut.
   * @param exactCutMatch The flag to indicate if the cut returned should be the exact match instead of smallest
   *          cut that can be scaled to preferred actual size. True = return exactly requested cut, otherwise
   *          return smallest cut that can be scaled to preferred size.
   * @return A CacheFile representing the optimal cut, or null if nothing should be in the cache.
   * @see com.amazon.diskcache.utils.DiskCacheUtils#roundPower2(int)
   * @see CacheFile
   */
  @Override
  public final CacheFile getCut(String objectKey, int preferredBoundingSize, boolean exactCutMatch)
  {
    Bundle inBundle = new Bundle();
    inBundle.putString("objectKey", objectKey);
    inBundle.putInt("boudningSize", preferredBoundingSize);
    inBundle.putBoolean("bestCut", exactCutMatch);
    Bundle outBundle = callProvider("getCut", inBundle);
    outBundle.setClassLoader(CacheFile.class.getClassLoader());
    CacheFile cacheFile = outBundle.getParcelable("cacheFile");

    return cacheFile;
  }

  /**
   * Returns all bounding sizes for an asset that are in the cache.
   * 
   * @param objectKey The ID of the content.
   * @return An ArrayList of cache files for a given asset.
   */
  @Override
  public final List<CacheFile> getAllCuts(String objectKey)
  {
    Bundle inBundle = new Bundle();
    inBundle.putString("objectKey", objectKey);
    Bundle outBundle = callProvider("getCuts", inBundle);
    outBundle.setClassLoader(CacheFile.class.getClassLoader());
    List<CacheFile> cacheFileList = outBundle
        .getParcelableArrayList("cacheFileList");

    return cacheFileList;
  }

  /**
   * Wipe the entire cache as a preemptive measure to prevent the cache from filling up the entire disk space
   * of the device.
   * 
   * @return Number of bytes that was removed from the cache.
   * @throws CacheNotEmptyException If the cache delete operation failed.
   */
  @Override
  public final long wipeCache() throws CacheNotEmptyException
  {
	Bundle outBundle = callProvider("wipeCache", new Bundle());
    long amountEvicted = outBundle.getLong("evictionSize");

    return amountEvicted;
  }

  /**
   * Ensure old cache items are not used if they change. This method must be called whenever an object key is
   * set to a new value.
   * 
   * @param currentObjectKey The current objectKey associated with an asset.
   * @param newObjectKey The new objectKey to be stored with the asset.
   * @param assetHashId The hash id of the asset.
   */
  @Override
  public final void changeObjectKey(String currentObjectKey, String newObjectKey, String assetHashId)
  {
    Bundle inBundle = new Bundle();
    inBundle.putString("objectKey", currentObjectKey);
    inBundle.putString("newObjectKey", newObjectKey);
    inBundle.putString("newAssetHashKey", assetHashId);
    callProvider("changeObjectKey", inBundle);
  }

  /**
   * Gets the cache storage path.
   * 
   * @return The storage path.
   */
  @Override
  public final String getCacheStoragePath()
  {
    return cacheStorageLocation.getPath();
  }

  /**
   * Rebuild the cache.
   */
  @Override
  public final void rebuildCache()
  {
    callProvider("rebuildCache", new Bundle());
  }

  /**
   * Check to see if the cache has been rebuilt.
   * 
   * @return True, if the cache has been rebuilt, otherwise false.
   */
  @Override
  public final boolean isCacheRebuilt()
  {
    Bundle outBundle = callProvider("isCacheRebuilt", new Bundle());
    return outBundle.getBoolean("isCacheRebuilt");
  }

  private Bundle callProvider(String method, Bundle inBundle)
  {
    Bundle outBundle = new Bundle();
    try
    {
      outBundle = provider.call(method, null, inBundle);
    }
    catch (RemoteException re)
    {
      Log.e(TAG, String.format("unable to call method [%s]", method), re);
    }
    return outBundle;
  }

}
