/*
 * Builds a developer screen listing user, device, server and ad diagnostics as rows that copy
 * their value to the clipboard when tapped. onCreate sets the layout and starts
 * checkSerialPermission, which may ask for phone-state permission on Android P and later.
 * Whichever way that ends, renderViews runs once: collectInfo fills four ordered maps, addAllItems
 * turns each entry into a row, and loadNotifyCounts later appends notification counts to the user
 * section from a background request. The serial number read before rendering is the only value
 * carried from the permission step into the maps.
 */
package com.torletro.beautycircle.controller.activity;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BcPreferences;
import com.torletro.beautycircle.BeautyCircleLib;
import com.torletro.beautycircle.controller.push.PushTokenStore;
import com.torletro.beautycircle.model.NotificationNew;
import com.torletro.beautycircle.model.network.ConfigLoader;
import com.torletro.beautycircle.model.network.Key;
import com.torletro.beautycircle.model.network.NotificationApi;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.ToastUtils;
import com.torletro.uma.UmaIdentity;
import com.torletro.you.chat.ChatManager;
import com.google.common.collect.ImmutableList;
import com.torletro.beautycircle.model.UserInfo;
import com.renvivel.utility.PermissionHelperEx;
import com.pf.common.PfCommon;
import com.pf.common.android.MemoryUtils;
import com.pf.common.android.PackageUtils;
import com.pf.common.permission.PermissionRequester;
import com.pf.common.utility.DrawableUtils;
import com.pf.common.utility.FileUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;
import com.pf.common.utility.SystemUtils;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import io.reactivex.functions.Consumer;
import w.PreferenceView;

public class SystemInfoActivity extends BaseActivity {
    /**
     * Each map is rebuilt as a LinkedHashMap on every collectInfo call, so rows appear in the
     * order the keys were put.
     */
    private Map<String, String> userInfoItems;
    private Map<String, String> deviceInfoItems;
    private Map<String, String> serverInfoItems;
    private Map<String, String> adInfoItems;
    /**
     * Filled by readSerial before renderViews; if permission is denied it stays null and the
     * Build.SERIAL row gets a null value.
     */
    private String serialNumber;

    protected LinearLayout deviceInfoLayout;
    protected LinearLayout serverInfoLayout;
    protected LinearLayout userInfoLayout;
    protected LinearLayout adInfoLayout;
    /**
     * Looked up in renderViews before addAllItems runs; addItem uses it, so the order of those two
     * steps matters.
     */
    protected LayoutInflater layoutInflater;

    // Get the max buffer size of OpenGL
    public static int getMaxBufferSize() {
        // The display is initialized and terminated within this call, so nothing EGL-related
        // outlives it.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        egl.eglInitialize(display, version);

        int[] numConfig = new int[1];
        // The first eglGetConfigs call passes a null array only to learn the config count, which
        // then sizes the array for the second call.
        egl.eglGetConfigs(display, null, 0, numConfig);
        EGLConfig[] configs = new EGLConfig[numConfig[0]];
        egl.eglGetConfigs(display, configs, configs.length, numConfig);

        int[] value = new int[1];
        int maxSize = 0;

        // Keeps the largest EGL_MAX_PBUFFER_WIDTH over all configs; with zero configs the loop
        // never runs and 0 is returned, shown later as "0 x 0".
        for (int i = 0; i < numConfig[0]; i++)
        {
            egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value);
            if (maxSize < value[0])
                maxSize = value[0];
        }

        egl.eglTerminate(display);
        return maxSize;
    }

    /**
     * Reads account, device, storage, display, intent extras, preferences and config into the four
     * maps; the activity argument supplies the window metrics and the launching intent.
     */
    public void collectInfo(Activity activity) {
        userInfoItems = new LinkedHashMap<>();
        deviceInfoItems = new LinkedHashMap<>();
        serverInfoItems = new LinkedHashMap<>();
        adInfoItems = new LinkedHashMap<>();

        String authToken = AccountManager.getAccountToken();
        UserInfo userInfo = AccountManager.getAccountInfo();
        String loginSource = String.valueOf(AccountManager.getAccountSource());

        // user info
        if (userInfo != null) {
            // Each nullable field is shown as "[null]" rather than omitted, so the set of user
            // rows is fixed while logged in; the four Email-* rows appear only when subscribeMail
            // exists.
            userInfoItems.put("Login", String.format(Locale.US, "%d", userInfo.id));
            userInfoItems.put("Name", String.format(Locale.US, "%s", (userInfo.displayName == null) ? "[null]" : userInfo.displayName));
            userInfoItems.put("Region", String.format(Locale.US, "%s", (userInfo.region == null) ? "[null]" : userInfo.region));
            userInfoItems.put("Source", String.format(Locale.US, "%s", loginSource));
            userInfoItems.put("Avatar Url", String.format(Locale.US, "%s", (userInfo.avatarUrl == null) ? "[null]" : userInfo.avatarUrl.toString()));
            userInfoItems.put("Gender", String.format(Locale.US, "%s", (userInfo.gender == null) ? "[null]" : userInfo.gender));
            userInfoItems.put("Follower Count", String.format(Locale.US, "%s", (userInfo.followerCount == null) ? "[null]" : userInfo.followerCount.toString()));
            userInfoItems.put("Following Count", String.format(Locale.US, "%s", (userInfo.followingCount == null) ? "[null]" : userInfo.followingCount.toString()));
            userInfoItems.put("Email", String.format(Locale.US, "%s", (userInfo.email == null) ? "[null]" : userInfo.email));
            if (userInfo.subscribeMail != null) {
                userInfoItems.put("Email-isValid", String.format(Locale.US, "%s", (userInfo.subscribeMail.isValid == null) ? "[null]" : userInfo.subscribeMail.isValid.toString()));
                userInfoItems.put("Email-isEmailVerified", String.format(Locale.US, "%s", (userInfo.subscribeMail.isEmailVerified == null) ? "[null]" : userInfo.subscribeMail.isEmailVerified.toString()));
                userInfoItems.put("Email-isPromote", String.format(Locale.US, "%s", (userInfo.subscribeMail.isPromote == null) ? "[null]" : userInfo.subscribeMail.isPromote.toString()));
                userInfoItems.put("Email-isNewsLetter", String.format(Locale.US, "%s", (userInfo.subscribeMail.isNewsLetter == null) ? "[null]" : userInfo.subscribeMail.isNewsLetter.toString()));
            }
        } else {
            // With no account info only this single Login row is shown.
            userInfoItems.put("Login", "logout");
        }

        // device info
        deviceInfoItems.put("UMA ID", String.format(Locale.US, "%s", UmaIdentity.getId(PfCommon.getContext())));
        deviceInfoItems.put("Apns Token", String.format(Locale.US, "%s", PushTokenStore.getToken()));
        deviceInfoItems.put("Android", String.format(Locale.US, "%s (SDK %d)", android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SDK_INT));
        deviceInfoItems.put("Model", String.format(Locale.US, "%s", android.os.Build.MODEL));
        deviceInfoItems.put("Vendor", String.format(Locale.US, "%s", android.os.Build.MANUFACTURER));
        deviceInfoItems.put("Product", String.format(Locale.US, "%s", android.os.Build.PRODUCT));
        deviceInfoItems.put("CPU", String.format(Locale.US, "%s", android.os.Build.CPU_ABI));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // These ABI lists exist only from Lollipop on, so older devices get no 32/64-bit rows.
            deviceInfoItems.put("32bit Support", Arrays.asList(android.os.Build.SUPPORTED_32_BIT_ABIS).toString());
            deviceInfoItems.put("64bit Support", Arrays.asList(android.os.Build.SUPPORTED_64_BIT_ABIS).toString());
        }

        int maxBufferSize = getMaxBufferSize();
        // The single maximum pbuffer width is printed on both sides, e.g. 16384 gives "16384 x
        // 16384".
        deviceInfoItems.put("OpenGL", String.format(Locale.US, "%d x %d", maxBufferSize, maxBufferSize));

        Integer memory = MemoryUtils.getTotalMemoryKb();
        // Kilobytes divided by 1024 give megabytes with grouping, e.g. 3,906,250 becomes "3,814
        // MB"; a null reading shows "0 MB".
        deviceInfoItems.put("TotalRAM", String.format(Locale.US, "%,d MB", (memory != null ? memory / 1024 : 0)));
        // Each storage row is free/total after dividing by 1024³ with two decimals, so
        // 5,368,709,120 shows as 5.00.
        deviceInfoItems.put("SD Storage", String.format(Locale.US, "%.2f", FileUtils.getSdFree() / (1024.0 * 1024 * 1024)) + "/" + String.format(Locale.US, "%.2f", FileUtils.getSdTotal() / (1024.0 * 1024 * 1024)));
        deviceInfoItems.put("External Storage", String.format(Locale.US, "%.2f", FileUtils.getExternalFree() / (1024.0 * 1024 * 1024)) + "/" + String.format(Locale.US, "%.2f", FileUtils.getExternalTotal() / (1024.0 * 1024 * 1024)));
        deviceInfoItems.put("Internal Storage", String.format(Locale.US, "%.2f", FileUtils.getInternalFree() / (1024.0 * 1024 * 1024)) + "/" + String.format(Locale.US, "%.2f", FileUtils.getInternalTotal() / (1024.0 * 1024 * 1024)));

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Height is printed first, then width, e.g. a 1080-wide, 2280-tall screen shows
        // "2280x1080".
        deviceInfoItems.put("ScreenRes", String.format(Locale.US, "%dx%d", metrics.heightPixels, metrics.widthPixels));
        float density = activity.getResources().getDisplayMetrics().density;
        deviceInfoItems.put("ScreenDensity", String.format(Locale.US, "%.2f", density));
        deviceInfoItems.put("ScreenDpi", String.format(Locale.US, "%s", DrawableUtils.getDpi(activity)));
        // Pixel width over density, truncated by the int cast: 1080 px at density 3.0 gives
        // "w360dp", and 1080 at 2.625 gives "w411dp".
        deviceInfoItems.put("LogicalWidth", String.format(Locale.US, "w%ddp", (int) (metrics.widthPixels / density)));
        // Converts the app's 360dp dimension resource back from pixels with the same density, so
        // it shows the width the layout resolves to.
        deviceInfoItems.put("UsingWidth", String.format(Locale.US, "w%ddp", (int) (DrawableUtils.getPixelSize(AppResources.DimenRes.f360dp) / density)));
        deviceInfoItems.put("SystemCountry", String.format(Locale.US, "%s", SystemUtils.getCountry()));
        deviceInfoItems.put("Play Service", String.format(Locale.US, "%s", PackageUtils.getPlayServiceVersion()));
        deviceInfoItems.put("Play Store Installed", Boolean.toString(PackageUtils.isPackageInstalled(PfCommon.getContext(), "com.android.vending")));
        deviceInfoItems.put("WebView Version", String.format(Locale.US, "%s", PackageUtils.getWebViewVersion()));
        deviceInfoItems.put("UI Mode", String.format(Locale.US, "%s", getUiModeName()));
        deviceInfoItems.put("Night Mode", String.format(Locale.US, "%s", getNightModeName()));
        deviceInfoItems.put("Build.DISPLAY", Build.DISPLAY);
        deviceInfoItems.put("Build.PRODUCT", Build.PRODUCT);
        deviceInfoItems.put("Build.DEVICE", Build.DEVICE);
        deviceInfoItems.put("Build.SERIAL", serialNumber);
        Intent intent = activity.getIntent();
        // -1 is the default when the extra is absent or there is no intent; the row is added only
        // for values of 0 or more.
        final float deviceBenchmarkCpuFps = intent == null ? -1f : intent.getFloatExtra("benchmarkCpuFps", -1f);
        if (deviceBenchmarkCpuFps >= 0f) {
            deviceInfoItems.put("Device Benchmark CPU FPS", String.valueOf(deviceBenchmarkCpuFps));
        }
        // -2 marks an absent extra and suppresses the row; an explicit -1 is shown as "UNKNOWN",
        // any other number as is.
        int deviceYearClass = intent == null ? -2 : intent.getIntExtra("deviceYearClass", -2);
        if (deviceYearClass != -2) {
            deviceInfoItems.put("Device Year Class", deviceYearClass == -1 ? "UNKNOWN" : String.valueOf(deviceYearClass));
        }

        // ad info
        adInfoItems.put("ABTest TestId", String.format(Locale.US, "%s", "null"));
        adInfoItems.put("ABTest GroupId", String.format(Locale.US, "%s", "null"));

        // Both upgrade values fall back to 0 when the preference was never written.
        Long upgradeTimes = BcPreferences.getPrefs().getLong("UPGRADE_DIALOG_TIMES", 0);
        adInfoItems.put("Upgrade Times", String.format(Locale.US, "%s", upgradeTimes));

        Long upgradeTimestamp = BcPreferences.getPrefs().getLong("UPGRADE_DIALOG_TIMESTAMP", 0);
        adInfoItems.put("Upgrade Timestamp", String.format(Locale.US, "%s", upgradeTimestamp));

        // Without a loaded config the ad section has only the fixed rows plus "Init.misc" set to
        // "null".
        if (ConfigLoader.config == null) {
            adInfoItems.put("Init.misc", "null");
        } else {
            // Collects at most two ad settings under display labels, adding each only when
            // present, in waterfall-then-notification order.
            Map<String, Key.Init.Response.FbAd> fbAds = new LinkedHashMap<>();
            if (ConfigLoader.config.fbAd != null) {
                fbAds.put("Waterfall FbAd", ConfigLoader.config.fbAd);
            }
            if (ConfigLoader.config.fbAd_01 != null) {
                fbAds.put("Notification FbAd", ConfigLoader.config.fbAd_01);
            }

            for (Map.Entry<String, Key.Init.Response.FbAd> entry : fbAds.entrySet()) {
                if (entry.getValue() == null) {
                    adInfoItems.put(entry.getKey(), "null");
                } else {
                    // Rendered as "offset, limit", so an offset of 3 and limit of 10 shows "3,
                    // 10".
                    adInfoItems.put(entry.getKey(), String.format(Locale.US, "%d, %d",
                        entry.getValue().adOffset,
                        entry.getValue().adLimit));
                }
            }
        }

        // server info
        serverInfoItems.put("ServerType", String.format(Locale.US, "%s", BeautyCircleLib.loadServerMode()));
        serverInfoItems.put("ServerUrl", String.format(Locale.US, "%s", ConfigLoader.getServerUrl()));
        // The account token is captured at the start of collectInfo and shown in full, or "[null]"
        // when logged out.
        serverInfoItems.put("Token", String.format(Locale.US, "%s", (authToken == null) ? "[null]" : authToken));

        File internalCache = PfCommon.getContext().getCacheDir();
        // Folder size over 1024² gives megabytes with two decimals, e.g. 1,572,864 becomes
        // "1.50MB"; the same conversion is used for each cache row below.
        String internalCacheSize =  String.format(Locale.US, "%.2fMB", FileUtils.getFolderSize(internalCache) / (1024.0 * 1024));
        serverInfoItems.put("Internal Cache", String.format(Locale.US, "%s", internalCacheSize));

        File glideCache = new File(PfCommon.getContext().getCacheDir(), "image_manager_disk_cache");
        String glideCacheSize =  String.format(Locale.US, "%.2fMB", FileUtils.getFolderSize(glideCache) / (1024.0 * 1024));
        serverInfoItems.put("Glide Cache", String.format(Locale.US, "%s", glideCacheSize));

        File webCache = WebViewerActivity.getWebCacheDir(PfCommon.getContext());
        String webCacheSize =  String.format(Locale.US, "%.2fMB", FileUtils.getFolderSize(webCache) / (1024.0 * 1024));
        serverInfoItems.put("Web Cache", String.format(Locale.US, "%s", webCacheSize));

        File externalCache = PfCommon.getContext().getExternalCacheDir();
        String externalCacheSize =  String.format(Locale.US, "%.2fMB", FileUtils.getFolderSize(externalCache) / (1024.0 * 1024));
        serverInfoItems.put("External Cache", String.format(Locale.US, "%s", externalCacheSize));
    }

    /**
     * Every path ends in renderViews, either through readSerial or onPermissionDenied, so the
     * screen is populated only after this check settles.
     */
    private void checkSerialPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (hasPhoneStatePermission()) {
                readSerial();
            } else {
                // Requests READ_PHONE_STATE through a requester built with the developer
                // permission-failure string, and the callback is constructed with a retry limit of
                // 1.
                final PermissionRequester requester = PermissionHelperEx.builder(this, AppResources.StringRes.bc_developer_permission_storage_fail).permissions(ImmutableList.of(android.Manifest.permission.READ_PHONE_STATE)).build();
                requester.request().subscribe(new PermissionRequester.MaxRetryCallback(requester, 1) {
                    @Override
                    public void onGranted() {
                        readSerial();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error from the request still renders the screen, just without reading
                        // a serial first.
                        onPermissionDenied();
                    }
                });
            }
        } else {
            readSerial();
        }
    }

    /**
     * Renders with serialNumber left as it was, null on a first visit.
     */
    private void onPermissionDenied() {
        renderViews();
    }

    private boolean hasPhoneStatePermission() {
        return PermissionRequester.hasPermissions(this, android.Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Rechecks the permission because it is also reached directly on older versions;
     * Build.getSerial is used only on P and later with permission, otherwise the Build.SERIAL
     * field.
     */
    private void readSerial() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasPhoneStatePermission()) {
            serialNumber = Build.getSerial();
        } else {
            serialNumber = Build.SERIAL;
        }
        renderViews();
    }

    /**
     * Each call recollects all data and adds rows to the found layouts; the notification rows
     * arrive later from loadNotifyCounts.
     */
    private void renderViews() {
        collectInfo(this);
        deviceInfoLayout = (LinearLayout) findViewById(AppResources.IdRes.list_device_info);
        serverInfoLayout = (LinearLayout) findViewById(AppResources.IdRes.list_server_info);
        userInfoLayout = (LinearLayout) findViewById(AppResources.IdRes.list_user_info);
        adInfoLayout = (LinearLayout) findViewById(AppResources.IdRes.list_ad_info);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        addAllItems();

        setTopBarTitle(AppResources.StringRes.bc_developer_system_info);
    }

    /**
     * Maps the current mode type to a readable name; a value outside the listed constants is shown
     * in hex, e.g. 15 becomes "0xf".
     */
    private static String getUiModeName() {
        final String fail = "UiModeManager is null";
        final UiModeManager uiModeManager = (UiModeManager) PfCommon.getContext().getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager == null) {
            return fail;
        }
        switch (uiModeManager.getCurrentModeType()) {
            case Configuration.UI_MODE_TYPE_CAR:
                return "CAR";
            case Configuration.UI_MODE_TYPE_DESK:
                return "DESK";
            case Configuration.UI_MODE_TYPE_NORMAL:
                return "NORMAL";
            case Configuration.UI_MODE_TYPE_TELEVISION:
                return "TELEVISION";
            case Configuration.UI_MODE_TYPE_APPLIANCE:
                return "APPLIANCE";
            case Configuration.UI_MODE_TYPE_UNDEFINED:
                return "UNDEFINED";
            case Configuration.UI_MODE_TYPE_WATCH:
                return "WATCH";
            case Configuration.UI_MODE_TYPE_VR_HEADSET:
                return "VR_HEADSET";
            default:
                return String.format("0x%x", uiModeManager.getCurrentModeType());
        }
    }

    /**
     * Same shape as getUiModeName, comparing getNightMode against the Configuration night
     * constants and falling back to hex for anything unlisted.
     */
    private static String getNightModeName() {
        final String fail = "UiModeManager is null";
        final UiModeManager uiModeManager = (UiModeManager) PfCommon.getContext().getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager == null) {
            return fail;
        }
        switch (uiModeManager.getNightMode()) {
            case Configuration.UI_MODE_NIGHT_NO:
                return "NO";
            case Configuration.UI_MODE_NIGHT_YES:
                return "YES";
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                return "UNDEFINED";
            default:
                return String.format("0x%x", uiModeManager.getNightMode());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView so the base activity sees a non-fullscreen window when the
        // layout is applied.
        fullScreen = false;

        setContentView(AppResources.LayoutRes.bc_activity_system_info);

        // Starts the permission-then-render flow; the lists stay empty until it completes, which
        // can wait on the user answering a permission prompt.
        checkSerialPermission();
    }

    /**
     * Exposes PreferenceView.Builder under this activity so addItem can build rows with the
     * activity as context.
     */
    public static class ItemBuilder extends PreferenceView.Builder {
        public ItemBuilder(Context context) {
            super(context);
        }
    }

    /**
     * Each row is a PreferenceView with the given title and value, wired to copyClickListener and
     * appended at the end of the given layout.
     */
    protected View addItem(String name, String value, LinearLayout linearLayout) {
        View view = layoutInflater.inflate(AppResources.LayoutRes.bc_system_info_item, linearLayout, false);

        linearLayout.addView(
            new ItemBuilder(this)
                .setTitle(name)
                .setValue(value)
                .setOnClickListener(copyClickListener)
                .build());

        return view;
    }

    /**
     * Sections fill in a fixed order, device, server, user, ad, each following its map's insertion
     * order.
     */
    protected void addAllItems() {
        for (Map.Entry<String, String> item : deviceInfoItems.entrySet()) {
            addItem(item.getKey(), item.getValue(), deviceInfoLayout);
        }

        for (Map.Entry<String, String> item : serverInfoItems.entrySet()) {
            addItem(item.getKey(), item.getValue(), serverInfoLayout);
        }

        for (Map.Entry<String, String> item : userInfoItems.entrySet()) {
            addItem(item.getKey(), item.getValue(), userInfoLayout);
        }

        for (Map.Entry<String, String> item : adInfoItems.entrySet()) {
            addItem(item.getKey(), item.getValue(), adInfoLayout);
        }

        // Started after the user rows exist, so the counts it fetches land below them in the user
        // section.
        loadNotifyCounts();
    }

    private void loadNotifyCounts() {
        new PromisedTask<Void, Void, NotificationNew>() {
            @Override
            protected NotificationNew doInBackground(Void param) {
                // Token and account are read again on the background thread, so a logout after
                // collectInfo yields no request.
                String authToken = AccountManager.getAccountToken();
                UserInfo userInfo = AccountManager.getAccountInfo();
                if (!TextUtils.isEmpty(authToken) && userInfo != null) {
                    try {
                        // Blocks this background worker until the request finishes; any exception
                        // is logged and leads to a null result.
                        return NotificationApi.listNotificationNew(userInfo.id, true, false, false).waitForResult();
                    } catch (Exception e) {
                        Log.d("SystemInfoActivity", "insertNotifyItems", e);
                    }
                }
                return null;
            }
        }.execute(null)
            .then(new PromisedTask.PromisedTaskCallback<NotificationNew>() {
                @Override
                protected void onSuccess(NotificationNew notificationNew) {
                    showNotifyCounts(notificationNew);
                }

                protected void showNotifyCounts(NotificationNew notificationNew) {

                    // A null result, from being logged out or from a failed request, adds no rows.
                    if (notificationNew == null) {
                        return;
                    }

                    Map<String, String> notifyCounts = new LinkedHashMap<>();

                    int chatCount = 0;
                    // Chat unread count stays 0 unless chat is enabled in the config.
                    if (ConfigLoader.isChatEnabled()) {
                        chatCount = ChatManager.getInstance().getUnreadCount();
                    }
                    // Friend and you counts come from the server response, chat from the local
                    // ChatManager; insertion order fixes People, You, Chat.
                    notifyCounts.put("People Notify Count", Long.toString(notificationNew.countFriend));
                    notifyCounts.put("You Notify Count", Long.toString(notificationNew.countYou));
                    notifyCounts.put("Chat Notify Count", Integer.toString(chatCount));

                    for (Map.Entry<String, String> item : notifyCounts.entrySet()) {
                        addItem(item.getKey(), item.getValue(), userInfoLayout);
                    }
                }
            });
    }

    /**
     * Shared by every row; ignores views that are not PreferenceView and rows whose value is null.
     */
    private final View.OnClickListener copyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof PreferenceView) {
                CharSequence txt = ((PreferenceView)v).getValue();
                if (txt != null) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        // The clip has no label; the same text is echoed in a toast as
                        // confirmation.
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, txt.toString()));
                        ToastUtils.showText(txt.toString());
                    }
                }
            }
        }
    };
}
