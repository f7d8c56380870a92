/*
 * Lets callers tell an object to let go of what it holds.
 */
package com.pf.common.fragment;

public interface Releasable
{
	void release();
}
