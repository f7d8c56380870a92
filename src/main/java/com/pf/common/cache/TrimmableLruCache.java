/*
 * Caches values in an LRU cache that MemoryTrimmer can cut down by trim level. On Jelly Bean MR1
 * and later the cache is shrunk to a size scaled from its maximum for that level. On earlier
 * platforms it is emptied, and only at TRIM_MEMORY_COMPLETE or higher.
 */
package com.pf.common.cache;

import android.annotation.TargetApi;
import android.content.ComponentCallbacks2;
import android.os.Build;
import android.util.LruCache;

import com.pf.common.utility.MemoryTrimmer;
import com.pf.common.utility.Log;

/**
 * LRU cache that shrinks itself when trim-memory levels arrive through MemoryTrimmer.
 */
public class TrimmableLruCache<K, V> extends LruCache<K, V> implements MemoryTrimmer.TrimTarget
{
	private final String tag;
	private final MemoryTrimmer trimmer = new MemoryTrimmer(this);

	public TrimmableLruCache(int maxSize, String tag)
	{
		super(maxSize);
		this.tag = tag;
	}

	@Override
	public void trimMemory(int level)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			trimCache(level);
		}
		else
		{
			// Older platforms have no partial trim, so any lower level leaves the cache unchanged.
			if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
			{
				evictAll();
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void trimCache(int level)
	{
		int size = MemoryTrimmer.scaleForLevel(maxSize(), level);
		Log.trace(tag, "onTrimMemory@" + level + " trimToSize:" + size);
		// LruCache evicts least-recently-used entries until the total size is at most this value.
		trimToSize(size);
	}
}
