/*
 * Shows the signed-in user's profile screen. It has a profile region of tappable rows, a general
 * region for email, password and cache, a developer region shown only in debug mode, and a log-out
 * button. onCreate builds the rows once and keeps fields for those that change. refreshProfile
 * then loads user info off the main thread and writes values into whichever of those fields exist,
 * skipping rows that were never built for this account or build. Child screens report back through
 * onActivityResult, which either reloads the profile or passes certain result codes up to this
 * screen's caller. Log-out runs in a fixed order: cancel cloud album work, drop its tables, send
 * the offline call, then sign out and close the screen whether the offline call and the sign-out
 * succeed or fail.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletro.beautycircle.BaseFbActivity;
import com.torletro.beautycircle.BcPreferences;
import com.torletro.beautycircle.BeautyCircleLib;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.R;
import com.torletro.beautycircle.controller.adapter.CountryAdapter;
import com.torletro.beautycircle.controller.clflurry.BC_Email_Verify;
import com.torletro.beautycircle.model.Country;
import com.torletro.beautycircle.model.network.ConfigLoader;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.service.CloudAlbumService;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.DialogUtils;
import com.torletro.beautycircle.utility.ToastUtils;
import com.torletro.beautycircle.utility.doserver.DoNetworkBA;
import com.torletro.beautycircle.utility.doserver.DoNetworkManager;
import com.torletro.uma.UmaClient;
import com.torletro.beautycircle.model.UserInfo;
import com.renvivel.utility.CameraUtils;
import com.pf.common.PfCommon;
import com.pf.common.android.DebugUtils;
import com.pf.common.android.PackageUtils;
import com.pf.common.database.DatabaseHelper;
import com.pf.common.utility.DateTimeUtils;
import com.pf.common.utility.DrawableUtils;
import com.pf.common.utility.FileUtils;
import com.pf.common.utility.Guards;
import com.pf.common.utility.LocaleUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;
import com.pf.common.utility.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import w.PreferenceView;
import app.dialogs.AlertDialog;

public class UserProfileActivity extends BaseFbActivity {


    /**
     * Log tag used by forceSignOut and goOffline.
     */
    private static final String TAG = "UserProfileActivity";

    /**
     * Profile-region views, looked up or built once in onCreate; refreshProfile rewrites their
     * contents on every reload.
     */
    private ImageView avatarView;
    private TextView usernameView;
    private PreferenceView aboutMePreference;
    private PreferenceView beautyProfilePreference;
    private PreferenceView userIdPreference;
    /**
     * Stays null when PackageUtils.isRegionLocked() is true, because the country row is then never
     * built, so refreshProfile skips the country value.
     */
    private PreferenceView countryPreference;

    /**
     * Developer-region rows, built only when DebugUtils.isDebugMode() is true and otherwise left
     * null; this is why each write to them in refreshProfile checks for null first.
     */
    private PreferenceView serverPreference;
    private PreferenceView devUserIdPreference;
    private PreferenceView userTokenPreference;
    private PreferenceView userTypePreference;
    private PreferenceView accountSourcePreference;
    private PreferenceView lastModifyPreference;
    private PreferenceView avatarUrlPreference;
    private PreferenceView coverUrlPreference;
    /**
     * Always built; its value is the megabyte text from getCacheSizeText, refreshed on every
     * reload and right after a clear.
     */
    private PreferenceView clearCachePreference;

    /**
     * Views of the email block from the layout; refreshProfile sets the email text, the text
     * colours and whether the verify button shows.
     */
    private TextView emailTextView;
    private TextView emailTitleView;
    private TextView emailButton;

    /**
     * Camera output path made on each avatar tap. The camera branch of onActivityResult (request
     * 48134) reads the photo from this field, not from the returned Intent.
     */
    private String photoPath;

    /**
     * Makes a fresh photo path on each tap and passes it with the two request codes that
     * onActivityResult handles as a picked photo (48133) and a camera capture (48134).
     */
    private final View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            photoPath = CameraUtils.createPhotoPath(v.getContext());
            DialogUtils.showPhotoSourceDialog(UserProfileActivity.this, 48133, 48134, photoPath);
        }
    };
    private final View.OnClickListener bannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intents.startEditProfileActivity(UserProfileActivity.this, 2);
        }
    };
    private final View.OnClickListener aboutMeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intents.startEditProfileActivity(UserProfileActivity.this, 3);
        }
    };
    /**
     * Sets the stored "AlertUserID" flag to false; onResume only recomputes that flag while it is
     * true, so the row's alert stays off after the first tap. The row value is copied only when a
     * user ID exists and the row text is non-empty; otherwise the edit screen opens instead.
     */
    private final View.OnClickListener userIdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BcPreferences.getPrefs().setBoolean("AlertUserID", false);
            if (userIdPreference != null) {
                String userId = userIdPreference.getValue().toString();
                if (NetworkUser.hasUserId() && !TextUtils.isEmpty(userId)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // getSystemService can return null; nothing is copied then, but the copy hint
                    // toast still shows.
                    if (clipboard != null) {
                        android.content.ClipData clip =
                                android.content.ClipData.newPlainText(null, userId);
                        clipboard.setPrimaryClip(clip);
                    }
                    ToastUtils.showResText(R.string.bc_user_profile_userid_copy_hint);
                } else {
                    Intents.startEditProfileActivity(UserProfileActivity.this, 9);
                }
            }
        }
    };
    /**
     * Clears the "AlertBeautyProfile" flag so onResume stops recomputing the alert from
     * isProfileComplete, then opens the beauty profile screen.
     */
    private final View.OnClickListener beautyProfileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BcPreferences.getPrefs().setBoolean("AlertBeautyProfile", false);
            Intents.startBeautyProfileActivity(UserProfileActivity.this, 0);
        }
    };
    private final View.OnClickListener countryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), CountryActivity.class);
            startActivity(intent);
        }
    }; 
    
    /**
     * Opens the account-deletion page only when the loaded config has a user section with a
     * non-empty URL; with no config, no user section or an empty URL, the tap does nothing.
     */
    private final View.OnClickListener deleteAccountClickListener = new View.OnClickListener() {
    	@Override
        public void onClick(View v) {
    		if (ConfigLoader.currentConfig!=null && ConfigLoader.currentConfig.user!=null && !TextUtils.isEmpty(ConfigLoader.currentConfig.user.deleteUser)) 
    			Intents.startWebViewActivity(UserProfileActivity.this, ConfigLoader.currentConfig.user.deleteUser, 5);
        }
    };
    
    /**
     * Shared by the developer rows for device ID and push token, and copies whatever value the
     * tapped row shows. Any view that is not a PreferenceView is ignored.
     */
    private final View.OnClickListener copyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!(v instanceof PreferenceView)) {
                return;
            }

            PreferenceView pv = (PreferenceView)v;
            String copiedValue = pv.getValue().toString();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                android.content.ClipData clip =
                        android.content.ClipData.newPlainText(null, copiedValue);
                clipboard.setPrimaryClip(clip);
            }
            ToastUtils.showText("Copy DeepLink to Clipboard: " + copiedValue);
        }
    };
    /**
     * Reads the avatar Uri from freshly loaded user info rather than from the row text, which is
     * the literal "null" when no avatar is set. The lookup runs on the PromisedTask executor, and
     * the image opens on the main thread in onPostExecute only when the URL exists.
     */
    private final View.OnClickListener avatarUrlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AsyncTask<Void, Void, UserInfo> task;
            task = new AsyncTask<Void, Void, UserInfo>() {
                @Override
                protected UserInfo doInBackground(Void... params) {
                    return AccountManager.getUserInfo();
                }

                @Override
                protected void onPostExecute(UserInfo userInfo) {
                    if (userInfo != null && userInfo.avatarUrl != null) {
                        Intents.openImage(UserProfileActivity.this, userInfo.avatarUrl, "BeautyCircle", "avatar");
                    }
                }
            };
            task.executeOnExecutor(PromisedTask.EXECUTOR);
        }
    };

    /**
     * Same flow as avatarUrlClickListener, but for the cover image URL.
     */
    private final View.OnClickListener coverUrlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AsyncTask<Void, Void, UserInfo> task;
            task = new AsyncTask<Void, Void, UserInfo>() {
                @Override
                protected UserInfo doInBackground(Void... params) {
                    return AccountManager.getUserInfo();
                }

                @Override
                protected void onPostExecute(UserInfo userInfo) {
                    if (userInfo != null && userInfo.coverUrl != null) {
                        Intents.openImage(UserProfileActivity.this, userInfo.coverUrl, "BeautyCircle", "cover");
                    }
                }
            };
            task.executeOnExecutor(PromisedTask.EXECUTOR);
        }
    };

    // Terms of Service and Privacy Policy links
    private final View.OnClickListener termsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The resource string is a String.format template; the locale code from LocaleUtils is
            // substituted into it to build the page URL.
            String termsTemplate = getResources().getString(R.string.bc_url_terms_of_service);
            String termsUrl = String.format(termsTemplate, LocaleUtils.getLocaleCode());
            Intents.startWebViewActivity(UserProfileActivity.this, termsUrl, 1);
        }
    };
    private final View.OnClickListener privacyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Built the same way as the terms URL, from the privacy-policy template.
            String privacyTemplate = getResources().getString(R.string.bc_url_privacy_policy);
            String privacyUrl = String.format(privacyTemplate, LocaleUtils.getLocaleCode());
            Intents.startWebViewActivity(UserProfileActivity.this, privacyUrl, 1);
        }
    };

    // Log out
    private final View.OnClickListener logOutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing happens until the user confirms; the negative button passes a null listener
            // and only closes the dialog.
            new AlertDialog.Builder(UserProfileActivity.this)
                    .useDefaultTheme()
                    .setPositiveButton(R.string.bc_user_log_out_btn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The busy indicator stays up through the whole chain; forceSignOut
                            // hides it on each of its outcomes.
                            showBusyIndicator();
                            // Cancel pending tasks
                            CloudAlbumService.cancelAll(new Runnable() {
                                @Override
                                public void run() {
                                    // Remove CloudAlbum tables
                                    DatabaseHelper.getInstance().dropTables("CloudAlbumService-");
                                    // The account ID, token and push values are read here, before
                                    // forceSignOut logs the account out locally.
                                    goOffline(AccountManager.getUserId(),AccountManager.getAccountToken(), AccountManager.getApnsToken(), AccountManager.getPushDeviceType());
                                }
                            });
                        }
                    })
                    .setNegativeButton(R.string.bc_dialog_button_no, null)
                    .setMessage(R.string.bc_user_log_out_title_description)
                    .show();
        }
    };

    // Feed back
    private final View.OnClickListener feedbackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Navigator.openFeedback(UserProfileActivity.this, com.pf.youcamnail.Globals.buildFeedbackConfig(), com.renvivel.ycn.R.layout.activity_edit_feedback, 0);
        }
    };

    // Video autoplay
    private final View.OnClickListener videoAutoplayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intents.startVideoAutoplaySettingActivity(UserProfileActivity.this);
        }
    };

    // Clear Cache
    private final View.OnClickListener clearCacheClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Deletes both the internal and external cache directories, then recomputes the size
            // text at once so the row shows the new total.
            FileUtils.deleteAll(new File[]{
                    PfCommon.getContext().getCacheDir(),
                    PfCommon.getContext().getExternalCacheDir()});

            clearCachePreference.setValue(getCacheSizeText());
            // Also clears the database helper's cache, which is separate from the two directories.
            DatabaseHelper.getInstance().clearCache();
        }
    };

    // Change password
	private final View.OnClickListener changePasswordClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intents.startChangePasswordActivity(UserProfileActivity.this);
		}
	};

    // Allow developer to switch server
    private final View.OnClickListener serverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The runnable is handed to the server dialog; when it runs, refreshProfile reloads
            // the rows, including the server mode value.
            BeautyCircleLib.showServerModeDialog(UserProfileActivity.this, new Runnable() {
                @Override
                public void run() {
                    refreshProfile();
                }
            });
        }
    };

    // Subscriptions
    private final View.OnClickListener subscriptionsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intents.startEmailSubscriptionActivity(UserProfileActivity.this);
        }
    };
    
    /**
     * Adds nothing to PreferenceView.Builder; every row on this screen is built through it.
     */
    public static class PreferenceViewBuilder extends PreferenceView.Builder {

        public PreferenceViewBuilder(Context context) {
            super(context);
        }
    }

    /**
     * Builds three regions in order: profile rows, general rows and, only in debug mode, developer
     * rows. The order of addView calls is the order the rows appear on screen. Rows that
     * refreshProfile must update are kept in fields, while fixed rows are added without one.
     * onCreate ends by starting the base class's session handling with the saved state and running
     * a first refreshProfile.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_user_profile);
        setupTopBar();

        setTopBarTitle(R.string.bc_me_edit_profile);
        getTopBar().setDefaultButtons();


        ///////////////////////////////////////////////////////////////////////////////////////////
        // Profile REGION
        //////////////////////////////////////////////////////////////////////////////////////////
        avatarView = (ImageView) findViewById(R.id.profile_avatar);
        avatarView.setOnClickListener(avatarClickListener);

        findViewById(R.id.profile_banner_inside).setOnClickListener(bannerClickListener);
        usernameView = (TextView) findViewById(R.id.profile_username_item);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.profile_detail_region);

        aboutMePreference = new PreferenceViewBuilder(this)
                .setTitle(R.string.bc_user_profile_about_me)
                .setOnClickListener(aboutMeClickListener)
                .build();

        linearLayout.addView(aboutMePreference);

        beautyProfilePreference = new PreferenceViewBuilder(this)
                .setTitle(R.string.bc_user_profile_beauty_profile)
                .setOnClickListener(beautyProfileClickListener)
                .build();

        linearLayout.addView(beautyProfilePreference);

        userIdPreference = new PreferenceViewBuilder(this)
                .setTitle(R.string.bc_user_profile_user_id)
                .setOnClickListener(userIdClickListener)
                .build();

        linearLayout.addView(userIdPreference);

        // The country row exists only when the package is not region locked.
        if (!PackageUtils.isRegionLocked()) {
            countryPreference = new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_country)
                    .setOnClickListener(countryClickListener)
                    .build();

            linearLayout.addView(countryPreference);
        }

        // Always added and never updated later, so no field keeps it.
        PreferenceView deleteAccountPreference = new PreferenceViewBuilder(this)
            	.setTitle(R.string.bc_user_delete_account)
                .setOnClickListener(deleteAccountClickListener)
                .build();
        linearLayout.addView(deleteAccountPreference);
        
        ///////////////////////////////////////////////////////////////////////////////////////////
        // General Region
        ///////////////////////////////////////////////////////////////////////////////////////////
        final UserInfo userInfo = AccountManager.getUserInfo();
        final boolean showSubscribeEmail = userInfo != null && userInfo.subscribeMail != null && !StringUtils.isNullOrEmpty(userInfo.subscribeMail.email);
        // isValid is unboxed only when it and every object before it are non-null; any missing
        // link gives false. Example: subscribeMail is null, so emailVerified is false.
        final boolean emailVerified = userInfo != null && userInfo.subscribeMail != null && userInfo.subscribeMail.isValid != null ? userInfo.subscribeMail.isValid : false;
        // From here on, linearLayout refers to the general region, so the subscriptions,
        // change-password and clear-cache rows land there in that order.
        linearLayout = (LinearLayout) findViewById(R.id.profile_general_region);

        final View emailOption = findViewById(R.id.email_option);
        emailTextView = (TextView) findViewById(R.id.email_text);
        emailTitleView = (TextView) findViewById(R.id.email_title);
        emailButton = (TextView) findViewById(R.id.email_btn);
        final boolean showVerifyEmail = (AccountManager.getAccountSource() == AccountManager.AccountSource.EMAIL);
        // The email block is hidden only when the account is not an email account and has no
        // subscription email. The subscriptions row is added only inside the visible case, and
        // only when the email is also verified.
        if (!showVerifyEmail && !showSubscribeEmail) {
            emailOption.setVisibility(View.GONE);
        } else {
            emailOption.setVisibility(View.VISIBLE);

            if (emailVerified) {
                PreferenceView subscriptionsPreference = new PreferenceViewBuilder(this)
                        .setTitle(R.string.bc_user_profile_email_subscriptions)
                        .setOnClickListener(subscriptionsClickListener)
                        .build();
                linearLayout.addView(subscriptionsPreference);
            }
        }

        // The change-password row appears only for accounts whose source is EMAIL.
        if (AccountManager.getAccountSource() == AccountManager.AccountSource.EMAIL) {
            PreferenceView changePasswordPreference = new PreferenceViewBuilder(this)
            	.setTitle(R.string.bc_user_profile_change_password)
                .setOnClickListener(changePasswordClickListener)
                .build();
            linearLayout.addView(changePasswordPreference);
        }

        clearCachePreference = new PreferenceViewBuilder(this)
        		.setTitle(R.string.bc_user_profile_clear_cache)
                .setOnClickListener(clearCacheClickListener)
                .build();
        linearLayout.addView(clearCachePreference);

        ///////////////////////////////////////////////////////////////////////////////////////////
        // Developer Region
        ///////////////////////////////////////////////////////////////////////////////////////////
        if (DebugUtils.isDebugMode()) {
            LinearLayout developerLinearLayout;
            findViewById(R.id.profile_developer).setVisibility(View.VISIBLE);
            developerLinearLayout = (LinearLayout) findViewById(R.id.profile_developer_region);
            developerLinearLayout.setVisibility(View.VISIBLE);

            // server
            serverPreference = new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_server)
                    .setOnClickListener(serverClickListener)
                    .build();
            developerLinearLayout.addView(serverPreference);

            // Device ID and push token are fixed at creation and are not refreshed; tapping either
            // copies its value.
            developerLinearLayout.addView(  new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_deviceid)
                    .setValue(UmaClient.getDeviceId(PfCommon.getContext()))
                    .setOnClickListener(copyClickListener)
                    .build());

            developerLinearLayout.addView(  new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_apnstoken)
                    .setValue(AccountManager.getApnsToken())
                    .setOnClickListener(copyClickListener)
                    .build());

            // These rows have no click listener; refreshProfile fills in their values.
            devUserIdPreference = new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_userid)
                    .build();
            developerLinearLayout.addView(devUserIdPreference);

            userTokenPreference = new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_usertoken)
                    .build();
            developerLinearLayout.addView(userTokenPreference);

            userTypePreference = new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_usertype)
                    .build();
            developerLinearLayout.addView(userTypePreference);

            accountSourcePreference = new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_accountsource)
                    .build();
            developerLinearLayout.addView(accountSourcePreference);

            lastModifyPreference = new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_lastmodify)
                    .build();
            developerLinearLayout.addView(lastModifyPreference);

            // Tapping the avatar or cover row opens the image itself, through
            // avatarUrlClickListener or coverUrlClickListener.
            avatarUrlPreference = new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_avatarurl)
                    .setOnClickListener(avatarUrlClickListener)
                    .build();
            developerLinearLayout.addView(avatarUrlPreference);

            coverUrlPreference = new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_coverurl)
                    .setOnClickListener(coverUrlClickListener)
                    .build();
            developerLinearLayout.addView(coverUrlPreference);

            // Feedback
            developerLinearLayout.addView(new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_feedback)
                    .setOnClickListener(feedbackClickListener)
                    .build());

            // Videoautoplay setting
            developerLinearLayout.addView(new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_setting_video_autoplay)
                    .setOnClickListener(videoAutoplayClickListener)
                    .build());

            // Terms of Service link
            developerLinearLayout.addView(new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_terms)
                    .setOnClickListener(termsClickListener)
                    .build());

            // Privacy Policy link
            developerLinearLayout.addView(new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_privacy)
                    .setOnClickListener(privacyClickListener)
                    .build());

            // Current version
            developerLinearLayout.addView(new PreferenceViewBuilder(this)
                    .setTitle(R.string.bc_user_profile_current_version)
                    .setValue(BeautyCircleLib.getAppVersion())
                    .build());
        }


        ///////////////////////////////////////////////////////////////////////////////////////////
        // Bottom Region
        ///////////////////////////////////////////////////////////////////////////////////////////
        Button logOutBtn = (Button) findViewById(R.id.bc_log_out_btn);
        logOutBtn.setOnClickListener(logOutClickListener);

        initFacebookSession(savedInstanceState, true);

        // This is the first load; onResume, which follows onCreate, calls refreshProfile again.
        refreshProfile();
    }

    /**
     * Reloads the profile on each return to the screen, then recomputes the two row alerts. Each
     * alert is stored in preferences and recomputed only while its stored flag is true, so once
     * the flag is false, from a tap or a satisfied check, it stays off. Example: stored
     * AlertBeautyProfile is true and the phone is missing, so the alert shows; once all fields are
     * filled the flag is stored as false and is never set back to true here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        refreshProfile();

        UserInfo userInfo = AccountManager.getUserInfo();
        boolean alertBeautyProfile = BcPreferences.getPrefs().getBoolean("AlertBeautyProfile", true);
        if (alertBeautyProfile) {
            alertBeautyProfile = !isProfileComplete(userInfo);
            BcPreferences.getPrefs().setBoolean("AlertBeautyProfile", alertBeautyProfile);
        }
        if (beautyProfilePreference != null) {
            beautyProfilePreference.setAlert(alertBeautyProfile);
        }

        boolean alertUserId = BcPreferences.getPrefs().getBoolean("AlertUserID", true);
        // With no user info the flag is not recomputed, so a stored true still shows the alert.
        // Otherwise the alert shows only while uniqueId is null or empty.
        if (alertUserId && userInfo != null) {
            alertUserId = userInfo.uniqueId == null || userInfo.uniqueId.isEmpty();
            BcPreferences.getPrefs().setBoolean("AlertUserID", alertUserId);
        }
        if (userIdPreference != null) {
            userIdPreference.setAlert(alertUserId);
        }
    }

    /**
     * True only when user info exists and all eight fields are non-empty; TextUtils.isEmpty treats
     * null and "" alike. A single blank field, such as an empty address, makes the profile
     * incomplete and keeps the beauty-profile alert on.
     */
    private boolean isProfileComplete(UserInfo userInfo) {
        return userInfo != null
                && !TextUtils.isEmpty(userInfo.name)
                && !TextUtils.isEmpty(userInfo.phone)
                && !TextUtils.isEmpty(userInfo.gender)
                && !TextUtils.isEmpty(userInfo.birthDay)
                && !TextUtils.isEmpty(userInfo.email)
                && !TextUtils.isEmpty(userInfo.address)
                && !TextUtils.isEmpty(userInfo.moreInfo)
                && !TextUtils.isEmpty(userInfo.attribute);
    }

    /**
     * Routes results by request code. Both photo sources feed the crop screen under request 48135.
     * Requests 48135 and 48129 reload the profile on RESULT_OK, while 48141 reloads on its own
     * result code. From those three, result 48258 is forwarded through finishWithResult, which
     * closes this screen. Any other request code is ignored after the base class has seen it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Photo taken with the camera
            case 48134: {
                if (resultCode == RESULT_OK && photoPath != null) {
                    // Registers the new camera file with the media scanner before cropping starts.
                    MediaScannerConnection.scanFile(this, new String[]{ photoPath }, null, null);
                    ArrayList<Uri> uriList = new ArrayList<>();
                    Uri photoUri;
                    if (Objects.equals(Uri.parse(photoPath).getScheme(),"content")) {
                        photoUri = Uri.parse(photoPath);
                    } else {
                        photoUri = Uri.fromFile(new File(photoPath));
                    }
                    if (photoUri != null) {
                        uriList.add(photoUri);
                    }
                    Intents.startCropImageActivity(this, uriList, CropImageActivity.CropSettings.Avatar, 48135);
                }
                break;
            }
            // Existing photo picked by the user
            case 48133: {
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> uriList = new ArrayList<>();
                    Uri photoUri = data.getData();
                    if (photoUri != null) {
                        uriList.add(photoUri);
                    }
                    Intents.startCropImageActivity(this, uriList, CropImageActivity.CropSettings.Avatar, 48135);
                }
                break;
            }

            // Crop results and request 48129 share the same handling.
            case 48135: // fallthrough
            case 48129: {
                // RESULT_OK reloads the profile; 48258 is forwarded to this screen's own caller;
                // any other result leaves the screen as it is.
                if (resultCode == RESULT_OK) {
                    refreshProfile();
                } else if (resultCode == 48258) {
                    finishWithResult(48258);
                }
                break;
            }
            case 48141: {
                // This request uses RESULT_PROFILE_CHANGED, not RESULT_OK, as the reload signal.
                if (resultCode == BeautyProfileActivity.RESULT_PROFILE_CHANGED) {
                    refreshProfile();
                } else if (resultCode == 48258) {
                    finishWithResult(48258);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Back always finishes with RESULT_OK and returns true to mark the press as handled. The
     * sign-out paths in forceSignOut also leave through here, so they return RESULT_OK too.
     */
    @Override
    protected boolean handleBackPressed() {
        finishWithResult(RESULT_OK);
        return true;
    }

    /**
     * Fetches user info on the PromisedTask executor and applies it on the main thread in
     * onPostExecute. Missing values fall back to visible placeholders: the anonymous name, empty
     * text, a hint, or the literal "null" in developer rows. Each view is checked for null because
     * optional rows are not built for some accounts and builds.
     */
    private void refreshProfile() {
        AsyncTask<Void, Void, UserInfo> task;
        task = new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... params) {
                return AccountManager.getUserInfo();
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                // Make sure this activity is still valid
                if (!Guards.forActivity(UserProfileActivity.this).isValid()) {
                    return;
                }

                Uri avatarUrl = userInfo != null ? userInfo.avatarUrl : null;
                String name = getResources().getString(R.string.bc_me_anonymous);
                if (userInfo != null && userInfo.displayName != null) {
                    name = userInfo.displayName;
                }

                String aboutMe = "";
                if (userInfo != null && userInfo.description != null) {
                    aboutMe = userInfo.description;
                }

                String accountEmail = "";
                if (userInfo != null && userInfo.email != null) {
                    accountEmail = userInfo.email;
                }

                String subscribeEmail = "";
                if (userInfo != null && userInfo.subscribeMail != null && !StringUtils.isNullOrEmpty(userInfo.subscribeMail.email)) {
                    subscribeEmail = userInfo.subscribeMail.email;
                }

                String countryName = "";
                String region = "";
                if (userInfo != null && userInfo.region != null) {
                    region = userInfo.region;
                }
                // The adapter is built with the region only to read its selected country. Example:
                // an empty region and no selection give the other-country label, while a non-empty
                // region with no selected country leaves the row blank.
                CountryAdapter countryAdapter = new CountryAdapter(UserProfileActivity.this, region);
                Country selectedCountry = countryAdapter.getSelectedCountry();
                if (selectedCountry != null) {
                    countryName = selectedCountry.getName();
                }
                // No region and no country name: show as other country
                if (region.isEmpty() && countryName.isEmpty()) {
                    countryName = getResources().getString(R.string.bc_user_profile_other_country);
                }

                // Developer rows show the literal "null" for missing values, so an absent value
                // still appears as text.
                String userId = "null";
                if (userInfo != null) {
                    userId = String.valueOf(userInfo.id);
                }
                String userToken = AccountManager.getAccountToken();
                if (userToken == null) {
                    userToken = "null";
                }

                String userType = "null";
                if (userInfo != null && userInfo.userType != null) {
                    userType = userInfo.userType;
                }

                // The row shows the unique ID, or the choose-ID hint when there is none;
                // userIdClickListener then decides whether to copy the value or open the editor.
                final String userIdText = (userInfo != null && userInfo.uniqueId != null) ?
                        userInfo.uniqueId :
                        getResources().getString(R.string.bc_user_profile_userid_hint_choose);
                final String lastModify = userInfo != null && userInfo.lastModified != null ?
                        DateTimeUtils.formatDateTime(userInfo.lastModified) : "null";
                String avatarUrlStr = "null";
                String coverUrlStr = "null";
                if (userInfo != null && userInfo.avatarUrl != null) {
                    avatarUrlStr = userInfo.avatarUrl.toString();
                }
                if (userInfo != null && userInfo.coverUrl!= null) {
                    coverUrlStr = userInfo.coverUrl.toString();
                }

                // The account source is read once and used both for the email text and for the
                // developer row.
                AccountManager.AccountSource source = AccountManager.getAccountSource();
                if (avatarView != null) {
                    avatarView.setImageURI(avatarUrl);
                }
                if (usernameView != null) {
                    usernameView.setText(name);
                }
                if (aboutMePreference != null) {
                    aboutMePreference.setValue(aboutMe);
                }
                if (userIdPreference != null) {
                    userIdPreference.setValue(userIdText);
                }
                if (emailTextView != null) {
                    // Email accounts show their account email; other accounts show the
                    // subscription email, which is empty when none is set.
                    if (source == AccountManager.AccountSource.EMAIL) {
                        emailTextView.setText(accountEmail);
                    } else {
                        emailTextView.setText(subscribeEmail);
                    }
                }
                if (emailButton != null && emailTextView != null && emailTitleView != null) {
                    // The show event is created only when the button goes from hidden to visible,
                    // so later refreshes while it is already showing create no new event. The
                    // click listener is replaced on each refresh.
                    if (EmailVerifyActivity.needsVerification(userInfo)) {
                        if (emailButton.getVisibility() == View.GONE) {
                            new BC_Email_Verify(BC_Email_Verify.Operation.show, BC_Email_Verify.PageType.verify_email, "edit_profile_page");
                        }
                        emailButton.setVisibility(View.VISIBLE);
                        emailTextView.setTextColor(DrawableUtils.getColor(R.color.bc_color_app_main_style));
                        emailTitleView.setTextColor(DrawableUtils.getColor(R.color.bc_color_app_main_style));
                        emailButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new BC_Email_Verify(BC_Email_Verify.Operation.verify_email_button, BC_Email_Verify.PageType.verify_email, "edit_profile_page");
                                Intents.startEmailVerifyActivity(UserProfileActivity.this, "edit_profile_page");
                            }
                        });
                    } else {
                        // Accounts that need no verification get the button hidden and the normal
                        // preference text colour back.
                        emailButton.setVisibility(View.GONE);
                        emailTextView.setTextColor(DrawableUtils.getColor(R.color.preference_view_text));
                        emailTitleView.setTextColor(DrawableUtils.getColor(R.color.preference_view_text));
                    }
                }

                if (countryPreference != null) {
                    countryPreference.setValue(countryName);
                }

                if (serverPreference != null) {
                    serverPreference.setValue(BeautyCircleLib.loadServerMode());
                }

                if (devUserIdPreference != null) {
                    devUserIdPreference.setValue(userId);
                }
                if (userTokenPreference != null) {
                    userTokenPreference.setValue(userToken);
                }
                if (userTypePreference != null) {
                    userTypePreference.setValue(userType);
                }
                if (accountSourcePreference != null && source != null) {
                    accountSourcePreference.setValue(source.toString());
                }
                if (lastModifyPreference != null) {
                    lastModifyPreference.setValue(lastModify);
                }
                if (avatarUrlPreference != null) {
                    avatarUrlPreference.setValue(avatarUrlStr);
                }
                if (coverUrlPreference != null) {
                    coverUrlPreference.setValue(coverUrlStr);
                }

                if (clearCachePreference != null) {
                    clearCachePreference.setValue(getCacheSizeText());
                }
            }
        };
        task.executeOnExecutor(PromisedTask.EXECUTOR);
    }

    /**
     * Sums both cache directories in bytes and formats the total as megabytes with two decimals.
     * Locale.ENGLISH keeps the decimal separator a dot. Example: 3,670,016 bytes / 1,048,576 =
     * 3.5, shown as "3.50MB".
     */
    private String getCacheSizeText() {
        File cacheDir = PfCommon.getContext().getCacheDir();
        File externalCacheDir = PfCommon.getContext().getExternalCacheDir();
        Long size = FileUtils.getSize(cacheDir) + FileUtils.getSize(externalCacheDir);
        return String.format(Locale.ENGLISH, "%.2fMB", size / (1024.0 * 1024.0));
    }

    /**
     * Sets the result before calling the base back handling directly. Calling this class's
     * handleBackPressed instead would recurse into finishWithResult(RESULT_OK) and overwrite the code
     * passed in, such as 48258.
     */
    private void finishWithResult(int resultCode) {
        // The result carries an empty Intent, so the caller gets only the code.
        this.setResult(resultCode, new Intent());
        super.handleBackPressed();
    }

    /**
     * Clears the network user cache, then asks the server to sign out with the current token. Each
     * outcome hides the busy indicator and posts handleBackPressed, which closes the screen with
     * RESULT_OK. The done and error paths first run the local logout and wait for it; the
     * cancelled path only hides the indicator and posts the close.
     */
    private void forceSignOut() {
        NetworkUser.resetCache(false);

        // Force signOut
        NetworkUser.signOut(AccountManager.getAccountToken()).then(new PromisedTask<Void, Void, Void>() {
            @Override
            protected Void run(Void param) {
                try {
                    // waitForResult() waits for the local logout to complete, so handleBackPressed is posted only
                    // after it.
                    AccountManager.logOut(true, false, BeautyCircleLib.loadServerMode()).waitForResult();
                } catch (Exception e) {
                    // A failed local logout is only logged at debug level; the indicator is still
                    // hidden and the screen still closes.
                    Log.d(TAG, "", e);
                }
                hideBusyIndicator();

                // Posted to the main thread because handleBackPressed finishes the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleBackPressed();
                    }
                });
                return null;
            }

            // Server sign-out failed: the same local logout and close happen as on success.
            @Override
            protected void onError(int error) {
                Log.e("Force signOut, error: ", error);

                try {
                    AccountManager.logOut(true, false, BeautyCircleLib.loadServerMode()).waitForResult();
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }
                hideBusyIndicator();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleBackPressed();
                    }
                });
           }

            @Override
            protected void onCancelled() {
                hideBusyIndicator();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleBackPressed();
                    }
                });
            }
        });

    }

    /**
     * The caller passes the APNs token as deviceToken. userId is used only in the log lines.
     */
    private void goOffline(final Long userId,final String accountToken, final String deviceToken, String deviceType) {
        // Both callbacks go on to forceSignOut, so sign-out proceeds whether the offline call
        // succeeds or fails; the log lines are written after it starts.
        DoNetworkBA.goOffline(accountToken, deviceToken, deviceType).addCallback(new PromisedTask.Callback() {
            @Override
            protected void onDone(Object object) {
                onGoOfflineFinished((Void) object);
            }

            // Plain helper of the anonymous callback, called from onDone; its Void argument
            // carries no data.
            protected void onGoOfflineFinished(Void result) {
                // Force signOut
                forceSignOut();

                DoNetworkManager.getInstance().log("UserProfileActivity", "BA " + String.valueOf(userId) + " go offline successful");
                Log.info(TAG, "BA " + String.valueOf(userId) + " go offline successful");
            }

            @Override
            protected void onError(PromisedTask.TaskError error) {
                // Force signOut
                forceSignOut();

                DoNetworkManager.getInstance().logError("UserProfileActivity", "[onError] BA go offline:" + error);
                // The error may be null; the log line then ends with an empty detail.
                Log.info(TAG, "BA go offline:" + ((error != null) ? (error.errorCode + " " + error.message) : ""));
            }
        });
    }
}
