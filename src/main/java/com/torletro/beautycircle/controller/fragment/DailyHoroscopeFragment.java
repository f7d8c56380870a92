/*
 * Shows the day's horoscope as pages in a ViewPager. loadHoroscope gets the data from a per-user
 * cache or from HoroscopeUtils.queryDailyHoroscope, and handleHoroscope passes it to setupPager,
 * which builds the HoroscopePagerAdapter, wires the pager and marks it ready. Flags read from the
 * arguments in onActivityCreated decide looping, swiping, automatic rotation, launcher mode and
 * the start page, so they must be set before the first load in onResume. onResume reloads when the
 * last load was not today or when an account change was deferred while the fragment was not
 * resumed. AutoRotator drives automatic rotation on the shared main-thread handler and is re-armed
 * each time the pager goes idle.
 */
package com.torletro.beautycircle.controller.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torletro.beautycircle.R;
import com.torletro.beautycircle.controller.adapter.HoroscopePagerAdapter;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.HoroscopeUtils;
import com.torletro.beautycircle.view.widgetpool.common.NonSwipableViewPager;
import com.torletro.beautycircle.model.Cache;
import com.renvivel.model.Model;
import com.torletro.beautycircle.model.UserInfo;
import com.pf.common.PfCommon;
import com.pf.common.cache.expiry.CacheExpiryChecker;
import com.pf.common.database.CacheDatabase;
import com.pf.common.utility.DateTimeUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;

import java.util.Date;
import java.util.Objects;

public class DailyHoroscopeFragment extends Fragment {
    /**
     * Main-thread handler shared by the ready and fail runnables and by AutoRotator, whose cancel
     * removes only its own task from it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds from enabling the rotator to its next page step.
     */
    private static final long ROTATION_DELAY = 5000;

    /**
     * These flags and horoscopeIndex keep their defaults unless readArguments finds the matching
     * argument key.
     */
    private boolean manualRotation = true;
    private boolean fakeInfinity = true;
    private boolean ymkLauncherMode = true;
    /**
     * Below zero means setupPager takes the start page from the horoscope's sign index; after
     * setupPager it holds the pager position actually used.
     */
    private int horoscopeIndex = -1;
    /**
     * Last value passed to showGreeting once the view existed; setupPager reapplies it.
     */
    private boolean greetingVisible = true;

    /**
     * False unless an argument sets it; each rotation step reads it when it runs, so clearing it
     * later stops rotation without cancelling anything.
     */
    private boolean autoRotate;
    private HoroscopePagerAdapter horoscopeAdapter;
    private NonSwipableViewPager viewPager;
    private AutoRotator autoRotator;

    /**
     * Set true once setupPager finishes; runWhenPagerReady uses it to decide between running at
     * once and deferring.
     */
    private boolean pagerReady;
    /**
     * One-shot callbacks: each is posted to mainHandler at most once and then set to null.
     */
    private Runnable onReadyRunnable;
    private Runnable onFailRunnable;
    private Runnable onErrorRunnable;

    private Runnable imageReadyCallback;
    private long imageRequestTime;
    private final Runnable imageReadyChecker = new Runnable() {
        @Override
        public void run() {
            runImageReady();
        }
    };

    /**
     * Wall-clock time of the last loadHoroscope call; starting at 0 (1970) makes the first
     * onResume load, since that date is never today.
     */
    private long lastLoadTime;
    /**
     * Set when the account changes while the fragment is not resumed; it makes the next onResume
     * reload and, while still true during that reload, skips the cache.
     */
    private boolean pendingRefresh;

    /**
     * No-op by default; the pager listener added in setupPager forwards every event here before
     * its own handling.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener();

    /**
     * Handed to each adapter that setupPager creates.
     */
    private HoroscopePagerAdapter.OnHoroscopeActionListener actionListener = HoroscopePagerAdapter.OnHoroscopeActionListener.NONE;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the whole fragment lifetime; onDestroy removes it, so the two calls must
        // stay paired.
        AccountManager.addAccountListener(accountListener);
    }

    @Override
    public void onDestroy() {
        AccountManager.removeAccountListener(accountListener);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bc_fragment_daily_horoscope, container, false);
    }

    @SuppressWarnings("unchecked")
    public final <V extends View> V findView(int id) {
        // requireNonNull throws NullPointerException when the view is not created yet or is
        // already destroyed; because the cast is unchecked, a wrong target type fails with
        // ClassCastException at the caller's assignment.
        return (V) Objects.requireNonNull(getView()).findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a load yesterday with no pending account change reloads, while a load earlier
        // today with none pending is skipped. The flag is cleared only after loadHoroscope, so
        // that load still bypasses the cache.
        if (!DateTimeUtils.isToday(new Date(lastLoadTime)) || pendingRefresh) {
            loadHoroscope();
            pendingRefresh = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView and before onResume, so the flags are set before onResume's
        // first loadHoroscope.
        readArguments();
    }

    private void handleHoroscope(HoroscopeUtils.DailyHoroscope dh) {
        // Incomplete data is dropped here without firing any fail callback.
        if (dh == null || dh.posts == null) return;

        // A birthday result turns automatic rotation off before the pager is built, so no step
        // ever moves the page.
        if (dh.isBirthday) {
            disableAutoRotation();
        }

        // Skips the pager when the fragment is detached or being removed, since setupPager needs
        // the fragment's view.
        if (isAdded() && !isRemoving()) {
            setupPager(dh);
        }
    }

    public void loadHoroscope() {
        // Stamped before the query finishes, so a failed load still counts as today's load for
        // onResume.
        lastLoadTime = System.currentTimeMillis();
        // One cache entry per user id, so a switched account reads its own entry.
        final String cacheKey = "CUSTOM_KEY_LAST_LAUNCHER_HOROSCOPE_CACHE_" + AccountManager.getUserId();
        HoroscopeUtils.DailyHoroscope cachedHoroscope = null;
        // The cache is read only in launcher mode, and not during a deferred account refresh.
        if (ymkLauncherMode && !pendingRefresh) {
            // Any exception while reading or parsing leaves cachedHoroscope null, so the network query
            // below runs instead.
            try {
                Cache cache =  CacheDatabase.getInstance().getCache(cacheKey);
                if (!new CacheExpiryChecker().isExpired(cache.lastModified, cacheKey)) {
                    cachedHoroscope = Model.parse(HoroscopeUtils.DailyHoroscope.class, cache.data);
                } else {
                    // The expired entry is deleted, so the network path below fetches the data and
                    // rewrites the entry.
                    CacheDatabase.getInstance().removeCache(cacheKey);
                }
            } catch (Exception ignore) {

            }
        }
        // With a cached result the pager is shown from the cache at once, and the fresh query only
        // updates the stored entry; the new data is not shown until a later load.
        if (cachedHoroscope != null) {
            Log.d("Launcher Horoscope has cache");
            handleHoroscope(cachedHoroscope);
            HoroscopeUtils.queryDailyHoroscope(ymkLauncherMode,true).addCallback(new PromisedTask.PromisedTaskCallback() {
                @Override protected void onResult(Object origin) { handleResult((HoroscopeUtils.DailyHoroscope)origin); }

                protected void handleResult(HoroscopeUtils.DailyHoroscope result) {
                    if(result == null || result.posts == null) return;

                    Log.d("Launcher Horoscope update cache");
                    CacheDatabase.getInstance().putCache(cacheKey, result.toString());
                }
            });
        } else {
            Log.d("Launcher Horoscope no cache, query data");

            // Without a cache, the pager appears only after this query returns.
            HoroscopeUtils.queryDailyHoroscope(ymkLauncherMode,false).addCallback(new PromisedTask.PromisedTaskCallback() {
                @Override protected void onResult(Object origin) { handleResult((HoroscopeUtils.DailyHoroscope)origin); }

                protected void handleResult(HoroscopeUtils.DailyHoroscope result) {
                    // An empty or incomplete result posts the caller's fail runnable once and
                    // reports an error code.
                    if (result == null || result.posts == null) {
                        if (onFailRunnable != null) {
                            mainHandler.post(onFailRunnable);
                            onFailRunnable = null;
                        }
                        reportError(-2147483644);
                    } else {
                        // Only launcher mode writes the cache, which matches the only mode that
                        // reads it.
                        if (ymkLauncherMode) {
                            Log.d("Launcher Horoscope write cache");
                            CacheDatabase.getInstance().putCache(cacheKey, result.toString());
                        }
                        handleHoroscope(result);
                    }
                }

                // Posts the error runnable once, if one is set.
                @Override protected void onError(int resultCode) {
                    if (onErrorRunnable != null) {
                        mainHandler.post(onErrorRunnable);
                        onErrorRunnable = null;
                    }
                }
            });
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Each key falls back to the field's current value, so a missing key keeps the
            // default.
            fakeInfinity = args.getBoolean("BUNDLE_KEY_FAKE_INFINITY", fakeInfinity);
            autoRotate = args.getBoolean("BUNDLE_KEY_AUTO_ROTATION", autoRotate);
            manualRotation = args.getBoolean("BUNDLE_KEY_MANUAL_ROTATION", manualRotation);
            ymkLauncherMode = args.getBoolean("BUNDLE_KEY_YMK_LAUNCHER_MODE", ymkLauncherMode);
            horoscopeIndex = args.getInt("BUNDLE_KEY_HOROSCOPE_INDEX", horoscopeIndex);
        }
    }

    public boolean isPagerReady() {
        return pagerReady;
    }

    private static boolean isLoggedIn() {
        // A present token counts as logged in; rotateTask turns pages only while this returns
        // false.
        return AccountManager.getAccountToken() != null;
    }


    private void setupPager(HoroscopeUtils.DailyHoroscope horoscope) {
        // Create adapter
        horoscopeAdapter = new HoroscopePagerAdapter(getActivity(), horoscope, ymkLauncherMode);
        horoscopeAdapter.setActionListener(actionListener);
        // Looping is set on the adapter only when fakeInfinity is on.
        if (fakeInfinity) {
            horoscopeAdapter.setLooping(true);
        }

        // Determine start index
        if (horoscopeIndex < 0) {
            horoscopeIndex = horoscope.signIndex;
        }

        // Adjust start index for fake infinity
        if (fakeInfinity) {
            // The start moves forward by ten passes over the post list; for example, sign index 3
            // with 12 posts becomes 3 + 120 = 123.
            horoscopeIndex = horoscopeIndex + horoscope.posts.size() * 10;
        }

        // Apply index to adapter
        horoscopeAdapter.setImageLoadCallback(horoscopeIndex, new Runnable() {
            @Override
            public void run() {
                runImageReady();
            }
        });

        // Setup ViewPager
        viewPager = findView(R.id.daily_horo_viewpager);
        // Swiping is allowed only when manual rotation is on; the rotator still moves pages either
        // way.
        viewPager.setSwipeEnabled(manualRotation);
        viewPager.setAdapter(horoscopeAdapter);
        // Jumps to the start page without animation.
        viewPager.setCurrentItem(horoscopeIndex, false);

        // Auto-rotation
        autoRotator = new AutoRotator(viewPager);
        // Queues the first step; each later step is queued when the pager returns to idle in the
        // listener below.
        startAutoRotation();

        // Setup page listener
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The adapter's selected index follows the position reported on each scroll
                // callback.
                horoscopeAdapter.setSelectedIndex(position);
            }

            @Override
            public void onPageSelected(int position) {
                pageListener.onPageSelected(position);
                // Plays the adapter's animation for the page that just became selected.
                horoscopeAdapter.playAnimation(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pageListener.onPageScrollStateChanged(state);
                // Any drag or settle cancels the pending rotation step; returning to idle enables
                // the rotator again.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    autoRotator.cancel();
                } else {
                    autoRotator.enable();
                }
            }
        });

        // Marked ready only after the adapter, pager and listener are wired, so the ready runnable
        // sees a usable pager.
        pagerReady = true;
        if (onReadyRunnable != null) {
            mainHandler.post(onReadyRunnable);
            onReadyRunnable = null;
        }

        // Launcher mode adds the greeting, the date and a see-more button that opens the adapter's
        // selected horoscope.
        if (ymkLauncherMode) {
            View greetingView = findView(R.id.daily_horo_greeting);
            if (greetingView != null) {
                greetingView.setVisibility(View.VISIBLE);
            }
            // Reapplies the last greeting state, which may have been set before this pager
            // existed.
            showGreeting(greetingVisible);
            TextView date = findView(R.id.daily_horo_date);
            if (date != null && horoscopeAdapter != null) {
                date.setText(horoscopeAdapter.formatDate());
            }
            View seeMoreBtn = findView(R.id.daily_horo_see_more_btn);
            if (seeMoreBtn != null) {
                seeMoreBtn.setVisibility(View.VISIBLE);
                seeMoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (horoscopeAdapter != null) {
                            horoscopeAdapter.openSelectedHoroscope();
                        }
                    }
                });
            }
        }
    }

    public void showGreeting(boolean show) {
        // Before the view or context exists the call returns without storing the flag, so that
        // request is lost.
        if (getView() == null || getContext() == null) return;

        greetingVisible = show;
        ImageView icon = findView(R.id.daily_horo_greeting_icon);
        TextView text = findView(R.id.daily_horo_greeting_text);
        TextView title = findView(R.id.daily_horo_title);
        TextView date = findView(R.id.daily_horo_date);
        // The flag is already stored at this point, so setupPager can reapply it even if a view is
        // missing now.
        if (icon == null || text == null || title == null || date == null) return;

        // Showing restores the icon and title and lets HoroscopeUtils fill in the greeting; hiding
        // collapses them and puts a fixed title string in the text view.
        if (show) {
            icon.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            HoroscopeUtils.setGreeting(getContext(), icon, text);
        } else {
            icon.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            text.setText(R.string.bc_daily_horoscope);
        }
    }

    private void runImageReady() {
        // Hops to the main thread, so the callback runs there whatever thread reports the image.
        PfCommon.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (imageReadyCallback != null) {
                    Log.d("Image Ready, Delay: " + (System.currentTimeMillis() - imageRequestTime));
                    imageReadyCallback.run();
                    // Cleared after one run, so a second report does nothing.
                    imageReadyCallback = null;
                }
            }
        });
    }

    public void runWhenPagerReady(Runnable onReady, Runnable onFail) {
        // When the pager is ready, onReady runs at once on the calling thread and onFail is
        // ignored; otherwise both are stored, replacing any earlier pair. Example: a ready pager
        // with a null onReady takes the else branch and only stores onFail.
        if (pagerReady && onReady != null) {
            onReady.run();
            onReadyRunnable = null;
        } else {
            onReadyRunnable = onReady;
            onFailRunnable = onFail;
        }
    }

    /**
     * Clears the flag only; each rotation step checks it, so the pager no longer turns by itself.
     */
    public void disableAutoRotation() {
        autoRotate = false;
    }

    public void startAutoRotation() {
        // Does nothing before setupPager creates the rotator.
        if (autoRotator != null) {
            autoRotator.enable();
        }
    }

    public void selectPage(int index) {
        if (viewPager != null) {
            // The index is a raw pager position, so with looping it must include the offset that
            // setupPager added; does nothing before the pager exists.
            viewPager.setCurrentItem(index, false);
        }
    }

    // ======================= Account Listener =======================

    private final AccountManager.AccountChangeListener accountListener = new AccountManager.AccountChangeListener() {
        @Override
        public void onAccountChanged(UserInfo user) {
            // Ignored until a horoscope has been shown.
            if (horoscopeAdapter == null) return;

            // A resumed fragment refreshes the adapter now; otherwise the next onResume reloads
            // everything and skips the cache.
            if (isResumed()) {
                horoscopeAdapter.refreshUserInfo();
            } else {
                pendingRefresh = true;
            }
        }
    };

    // ======================= Auto Rotator =======================

    public class AutoRotator {

        /**
         * Does not queue itself again; the next step comes from enable(), which the page listener
         * calls when the scroll settles back to idle.
         */
        private final Runnable rotateTask = new Runnable() {
            @Override
            public void run() {
                // Turns only when rotation is on, no user is logged in, the fragment is attached
                // and not being removed, and the adapter has more than one page.
                if (autoRotate && !isLoggedIn() && isAdded() && !isRemoving() &&
                        viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {

                    // At the largest position it jumps to the middle so that adding one cannot
                    // overflow; otherwise it smooth-scrolls one page forward.
                    if (Integer.MAX_VALUE == viewPager.getCurrentItem()) {
                        viewPager.setCurrentItem(Integer.MAX_VALUE / 2);
                    } else {
                        int next = viewPager.getCurrentItem() + 1;
                        viewPager.setCurrentItem(next, true);
                    }
                }
            }
        };

        /**
         * Pager given at construction; rotateTask uses this one, which shadows the fragment's
         * field.
         */
        private final ViewPager viewPager;

        private AutoRotator(ViewPager vp) {
            viewPager = vp;
        }

        // Drops any pending rotation step and queues the next one; the flag set by the arguments
        // or a birthday is left unchanged.
        public void enable() {
            cancel();
            mainHandler.postDelayed(rotateTask, ROTATION_DELAY);
        }

        public void cancel() {
            // Removes only rotateTask from the shared handler; posted ready or fail runnables stay
            // queued.
            mainHandler.removeCallbacks(rotateTask);
        }
    }
}
