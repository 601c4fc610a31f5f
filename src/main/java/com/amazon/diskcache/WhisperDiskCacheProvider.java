/*
 * Runs cache operations in the provider's own process for requests that arrive through call,
 * dispatching on the method name to a single shared DiskCache. The first "init" or
 * "initWithGroups" call builds that cache from the size limit, evict ratio and directory in the
 * extras, and any other call made before then throws. Each operation reads its arguments from the
 * extras under fixed keys and returns a new Bundle, or null when it has no result. Rebuilds run on
 * a background executor, and two flags record whether a rebuild has started and whether it has
 * finished.
 */
package com.amazon.diskcache;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.diskcache.db.DiskCacheEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * WhisperDiskCacheProvider responds to WhisperDiskCache's calls and executes the DiskCache operations in the
 * provider's own process.
 * 
 * <p>To use WhisperDiskCacheProvider, declare a provider with the authority "com.amazon.diskcache.provider"
 * whose android:name is the class within the content provider APK that extends this class.
 * </p>
 * 
 * @see com.amazon.diskcache.DiskStore
 * @see com.amazon.diskcache.WhisperDiskCache
 * @see DiskCache
 */
public class WhisperDiskCacheProvider extends ContentProvider {
	
	private static int CORE_THREADS = 1;
	private static int MAX_THREADS = 3;
	private static int IDLE_KEEP_ALIVE_TIME = 500;
	
	private volatile DiskCache diskCache = null;
	private volatile boolean rebuildCache = false;
	private volatile boolean rebuildingCache = false;
	
	/**
	 * Because the LinkedBlockingQueue is unbounded, the pool never grows past its one core thread,
	 * so queued tasks run one at a time.
	 */
	private ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_THREADS, MAX_THREADS, IDLE_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS,
			new LinkedBlockingQueue<Runnable>(), new ThreadFactory() 
	{
		@Override
		public Thread newThread(final Runnable runnable)
		{
			Thread thread = new Thread(runnable, "DiskCacheProviderThread");
			thread.setPriority(Thread.NORM_PRIORITY);
			return thread;
		}
	});

	
	public WhisperDiskCacheProvider()
	{
	}
	
	@Override
	public boolean onCreate()
	{
		return true;
	}

	/**
	 * Returns true only on the first call; after that rebuildCache stays true, so at most one
	 * rebuild is ever queued per provider instance.
	 */
	private synchronized boolean startRebuild()
	{
		if (rebuildCache)
		{
			return false;
		}
		rebuildingCache = true;
		rebuildCache = true;
		return true;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		
		// The lock ensures the cache is created once even if two init calls race. Because of the
		// null check, a later init is ignored and, since it matches no branch below, returns null.
		synchronized (this)
		{
		if (method.equals("init") && diskCache == null)
		{
			long cacheSizeLimit = extras.getLong("cacheSizeLimit");
			float evictRatio = extras.getFloat("evictRatio");
			String dir = extras.getString("cacheDir");
			File cacheDirectory = new File(dir);
			diskCache = new DiskCache(this.getContext(), cacheSizeLimit, evictRatio, cacheDirectory);
		}
		else if (method.equals("initWithGroups") && diskCache == null) 
		{
			// The class loader must be set before unparceling so the CacheGroup entries can be
			// recreated through their CREATOR.
			extras.setClassLoader(CacheGroup.class.getClassLoader());
			long cacheSizeLimit = extras.getLong("cacheSizeLimit");
			float evictRatio = extras.getFloat("evictRatio");
			String dir = extras.getString("cacheDir");
			ArrayList<CacheGroup> list = extras.getParcelableArrayList("cacheGroupList");
			File cacheDirectory = new File(dir);
			diskCache = new DiskCache(this.getContext(), cacheSizeLimit, evictRatio, cacheDirectory, new HashSet<CacheGroup>(list));
		}
		}
		
		// Every method other than the two init calls needs an existing cache. An unknown method
		// name that gets past this check receives null.
		if (diskCache == null)
		{
			throw new RuntimeException("Diskcache has not been initialized");
		}
		
		Bundle outBundle = null;
		
		if (method.equals("addCut")) 
		{
			extras.setClassLoader(CacheFile.class.getClassLoader());
			String objKey = extras.getString("objectKey");
			int groupId = extras.getInt("groupId");
			CacheFile cacheFile = extras.getParcelable("cacheFile");
			
			// The flag tells the caller whether adding this cut calls for eviction; the client
			// turns it into its FileStatus code.
			boolean eviction = diskCache.addToCache(groupId, objKey, cacheFile);
			outBundle = new Bundle();
			outBundle.putBoolean("eviction", eviction);
		}
		else if (method.equals("getCut")) 
		{
			String oKey = extras.getString("objectKey");
			// These key names must match exactly the ones the client puts in its bundle, because a
			// missing int key reads as 0.
			int boundSize = extras.getInt("boudningSize");
			boolean exact = extras.getBoolean("bestCut");
			
			CacheFile cacheFile = diskCache.getCut(oKey, boundSize, exact);
			outBundle = new Bundle(CacheFile.class.getClassLoader());
			outBundle.putParcelable("cacheFile", cacheFile);
		}
		else if (method.equals("getEntry"))
		{
			String oKey = extras.getString("objectKey");
			int boundSize = extras.getInt("boudningSize");
			DiskCacheEntry dce = diskCache.getEntry(oKey, boundSize);
			outBundle = new Bundle(DiskCacheEntry.class.getClassLoader());
			outBundle.putParcelable("diskCacheEntry", dce);
		}
		else if (method.equals("getCuts"))
		{
			String oKey = extras.getString("objectKey");
			List<CacheFile> cacheFileList = diskCache.getAllCuts(oKey);
			outBundle = new Bundle(CacheFile.class.getClassLoader());
			outBundle.putParcelableArrayList("cacheFileList", new ArrayList<CacheFile>(cacheFileList));
		}
		else if (method.equals("touchCut"))
		{
			String oKey = extras.getString("objectKey");
			int boundSize = extras.getInt("boudningSize");
			diskCache.touchCut(oKey, boundSize);
		}
		else if (method.equals("evictCut"))
		{
			String oKey = extras.getString("objectKey");
			int boundSize = extras.getInt("boudningSize");
			long evictionSize = diskCache.evictCut(oKey, boundSize);
			outBundle = new Bundle();
			outBundle.putLong("evictionSize", evictionSize);
		}
		else if (method.equals("evictCuts"))
		{
			String oKey = extras.getString("objectKey");
			long evictionSize = diskCache.evictAllCutsOfItem(oKey);
			outBundle = new Bundle();
			outBundle.putLong("evictionSize", evictionSize);
		}
		else if (method.equals("wipeCache"))
		{
			long evictionSize = diskCache.wipeCache();
			outBundle = new Bundle();
			outBundle.putLong("evictionSize", evictionSize);
		}
		else if (method.equals("changeObjectKey"))
		{
			String oKey = extras.getString("objectKey");
			String nOkey = extras.getString("newObjectKey");
			String nOkeyAsset = extras.getString("newAssetHashKey");
			diskCache.changeObjectKey(oKey, nOkey, nOkeyAsset);
		}
		else if (method.equals("rebuildCache") && startRebuild())
		{
			// The task clears rebuildingCache only after rebuildCache returns, so isCacheRebuilt
			// stays false while the rebuild is running.
			this.executor.execute(new Runnable() 
			{
				@Override
				public void run() {
					diskCache.rebuildCache();
					rebuildingCache = false;
				}
			});
		}
		else if (method.equals("isCacheRebuilt"))
		{
			outBundle = new Bundle();
			// True only when a rebuild was started and has finished. It is false before any
			// rebuild request and while a rebuild is still running.
			outBundle.putBoolean("isCacheRebuilt", this.rebuildCache && !this.rebuildingCache);
		}
		else if (method.equals("getCacheSize"))
		{
		  long diskUsage = diskCache.getTotalDiskUsage();
		  outBundle = new Bundle();
	      outBundle.putLong("cacheTotalSize", diskUsage);
		}
		
		return outBundle;
	}

	/**
	 * Only call is served here; the URI-based query, getType, insert, delete and update do nothing
	 * and return null or 0.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		return null;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}

}
