/*
 * Wraps a platform FragmentTransaction and forwards each of its operations to it unchanged. Each
 * builder method calls the delegate and then returns the wrapper rather than the delegate's
 * result. A chain such as add(...).addToBackStack(...).commit() therefore keeps passing through
 * this class, and a subclass that overrides one method still sees every later call in the chain.
 * The query and commit methods return the delegate's own results. All transaction state lives in
 * the delegate; the wrapper holds only the reference.
 */
package com.pf.common.fragment;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Build;
import android.view.View;

public class FragmentTransactionWrapper extends FragmentTransaction
{
	private final FragmentTransaction delegate;

	public FragmentTransactionWrapper(FragmentTransaction transaction)
	{
		// Rejected at construction, so a null delegate fails here rather than on the first
		// forwarded call.
		if (transaction == null)
		{
			throw new NullPointerException("transaction == null");
		}

		this.delegate = transaction;
	}

	@Override
	public FragmentTransaction add(Fragment fragment, String tag)
	{
		delegate.add(fragment, tag);
		// Returning this instead of the delegate's return value keeps chained calls on the
		// wrapper. Every builder method below follows the same pattern.
		return this;
	}

	@Override
	public FragmentTransaction add(int containerViewId, Fragment fragment)
	{
		delegate.add(containerViewId, fragment);
		return this;
	}

	@Override
	public FragmentTransaction add(int containerViewId, Fragment fragment, String tag)
	{
		delegate.add(containerViewId, fragment, tag);
		return this;
	}

	/**
	 * The annotation only tells lint the call needs Lollipop. The platform method exists only from
	 * that level on.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public FragmentTransaction addSharedElement(View sharedElement, String name)
	{
		delegate.addSharedElement(sharedElement, name);
		return this;
	}

	@Override
	public FragmentTransaction replace(int containerViewId, Fragment fragment)
	{
		delegate.replace(containerViewId, fragment);
		return this;
	}

	@Override
	public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag)
	{
		delegate.replace(containerViewId, fragment, tag);
		return this;
	}

	@Override
	public FragmentTransaction remove(Fragment fragment)
	{
		delegate.remove(fragment);
		return this;
	}

	@Override
	public FragmentTransaction hide(Fragment fragment)
	{
		delegate.hide(fragment);
		return this;
	}

	@Override
	public FragmentTransaction show(Fragment fragment)
	{
		delegate.show(fragment);
		return this;
	}

	@Override
	public FragmentTransaction detach(Fragment fragment)
	{
		delegate.detach(fragment);
		return this;
	}

	@Override
	public FragmentTransaction attach(Fragment fragment)
	{
		delegate.attach(fragment);
		return this;
	}

	@Override
	public boolean isEmpty()
	{
		return delegate.isEmpty();
	}

	@Override
	public FragmentTransaction setCustomAnimations(int enter, int exit)
	{
		delegate.setCustomAnimations(enter, exit);
		return this;
	}

	@Override
	public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit)
	{
		delegate.setCustomAnimations(enter, exit, popEnter, popExit);
		return this;
	}

	@Override
	public FragmentTransaction setTransition(int transit)
	{
		delegate.setTransition(transit);
		return this;
	}

	@Override
	public FragmentTransaction setTransitionStyle(int styleRes)
	{
		delegate.setTransitionStyle(styleRes);
		return this;
	}

	@Override
	public FragmentTransaction addToBackStack(String name)
	{
		delegate.addToBackStack(name);
		return this;
	}

	@Override
	public boolean isAddToBackStackAllowed()
	{
		return delegate.isAddToBackStackAllowed();
	}

	@Override
	public FragmentTransaction disallowAddToBackStack()
	{
		delegate.disallowAddToBackStack();
		return this;
	}

	@Override
	public FragmentTransaction setBreadCrumbTitle(int res)
	{
		delegate.setBreadCrumbTitle(res);
		return this;
	}

	@Override
	public FragmentTransaction setBreadCrumbTitle(CharSequence text)
	{
		delegate.setBreadCrumbTitle(text);
		return this;
	}

	@Override
	public FragmentTransaction setBreadCrumbShortTitle(int res)
	{
		delegate.setBreadCrumbShortTitle(res);
		return this;
	}

	@Override
	public FragmentTransaction setBreadCrumbShortTitle(CharSequence text)
	{
		delegate.setBreadCrumbShortTitle(text);
		return this;
	}

	/**
	 * Returns the delegate's back-stack identifier, or a negative number when the transaction was
	 * not added to the back stack.
	 */
	@Override
	public int commit()
	{
		return delegate.commit();
	}

	@Override
	public int commitAllowingStateLoss()
	{
		return delegate.commitAllowingStateLoss();
	}

	@Override
	public String toString()
	{
		// Embeds the delegate's own toString so log output shows which transaction is wrapped.
		return "FragmentTransactionWrapper [" + delegate + "]";
	}

	@Override
	public FragmentTransaction setPrimaryNavigationFragment(Fragment fragment)
	{
		delegate.setPrimaryNavigationFragment(fragment);
		return this;
	}

	@Override
	public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed)
	{
		delegate.setReorderingAllowed(reorderingAllowed);
		return this;
	}

	@Override
	public FragmentTransaction runOnCommit(Runnable runnable)
	{
		delegate.runOnCommit(runnable);
		return this;
	}

	/**
	 * Runs the delegate's transaction synchronously and returns no identifier. The platform
	 * refuses this for transactions added to the back stack, and that exception passes through
	 * unchanged.
	 */
	@Override
	public void commitNow()
	{
		delegate.commitNow();
	}

	@Override
	public void commitNowAllowingStateLoss()
	{
		delegate.commitNowAllowingStateLoss();
	}
}
