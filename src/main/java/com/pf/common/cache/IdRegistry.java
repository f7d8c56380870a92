/*
 * Stores each value under the id IdGenerator returns for its owner, and returns that value on
 * unregister; both methods lock on the registry.
 */
package com.pf.common.cache;

import android.util.LongSparseArray;

import com.pf.common.utility.IdGenerator;

class IdRegistry<O,F>
{
	private final LongSparseArray<F> valueMap = new LongSparseArray<>();
	private final IdGenerator idGenerator = new IdGenerator();

	public synchronized long register(O owner, F value)
	{
		long id = idGenerator.getId(owner);
		valueMap.put(id, value);
		return id;
	}

	public synchronized F unregister(long id)
	{
		// A missing or already removed id gives null.
		F value = valueMap.get(id);
		valueMap.remove(id);
		return value;
	}
}
