/*
 * Shows a full-screen consent dialog when the locale is in the EU list or the build is a China
 * build and no agreement is stored; otherwise it starts background checks for updated terms and
 * privacy documents. Each check fetches its document at most once per interval and compares the
 * response ETag with the stored one. When the ETag has changed from an earlier value, the check
 * clears the stored agreement and sets a changed flag, so the next dialog shows a changed-content
 * title. State is shared through GdprPrefs and static fields: the tracked dialog, one in-flight
 * flag per document and the result callback.
 */
package app.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pf.common.io.IO;
import com.renvivel.ycn.R;
import com.pf.common.utility.DrawableUtils;
import com.pf.common.utility.Guards;
import com.pf.common.utility.LocaleUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;
import com.pf.common.utility.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class GdprUtils
{
    /**
     * Set before an ETagTask starts and reset in its complete, so a second call to
     * checkPolicyUpdates does not start a duplicate request for the same document.
     */
    private static boolean isTermsRequestRunning;
    private static boolean isPrivacyRequestRunning;
    /**
     * One day, 86,400,000 ms, between requests for the same document.
     */
    private static final long REQUEST_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final ResultCallback NO_OP_CALLBACK = new ResultCallback() {
        @Override public void onResult(boolean result) { }
    };
    /**
     * Called with true on agree and in autoAgree. It starts out as a callback that does nothing.
     */
    private static ResultCallback callback = NO_OP_CALLBACK;
    /**
     * The one dialog tracked at a time. showConsentDialog replaces it, and agree or
     * dismissConsentDialog sets it back to null.
     */
    private static GdprDialog consentDialog;

    public interface ConsentActionListener
    {
        void onAgree();
        void onTermsClicked(String termsLabel, String termsUrl);
        void onPrivacyClicked(String privacyLabel, String privacyUrl);
    }

    public interface NonBlockListener
    {
        void onNonBlock();
    }

    public interface ResultCallback
    {
        void onResult(boolean result);
    }

    public static void showConsent(final Activity activity,
                                   final ConsentActionListener listener)
    {
        showConsent(activity, listener, null);
    }

    public static void showConsent(final Activity activity,
                                   final ConsentActionListener listener,
                                   final NonBlockListener nonBlockListener)
    {
        showConsent(activity, listener, nonBlockListener, true);
    }

    /**
     * isEnglishOnly is inverted into localized. The default of true from the shorter overloads
     * therefore builds the link URLs with the alternate URL locale instead of the current one.
     */
    public static void showConsent(final Activity activity,
                                   final ConsentActionListener listener,
                                   final NonBlockListener nonBlockListener,
                                   boolean isEnglishOnly)
    {
        if (GdprUtils.isConsentRequired())
            showConsentDialog(activity, listener, !isEnglishOnly);
        else {
            // When no dialog is needed, nonBlockListener is told first (if one was given) and the
            // policy checks start right away.
            if(nonBlockListener != null) nonBlockListener.onNonBlock();
            GdprUtils.checkPolicyUpdates();
        }
    }

    private static void showConsentDialog(final Activity activity,
                                          final ConsentActionListener listener,
                                          final boolean localized)
    {
        // A dead activity gets no dialog, and the tracked dialog is left untouched.
        if (!Guards.isAlive(activity))
            return;

        // Closes any earlier dialog first, so at most one consent dialog stays tracked.
        dismissConsentDialog();

        consentDialog = new GdprDialog(activity);
        consentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        consentDialog.setContentView(R.layout.bc_dialog_gdpr);

        Window dialogWindow = consentDialog.getWindow();
        if (dialogWindow != null)
        {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setBackgroundDrawableResource(R.color.bc_gdpr_black_background_alpha_40);

            // From API 28 the full-screen window is laid out into the display cutout on the short
            // edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                dialogWindow.setAttributes(params);
            }
        }

        TextView title = consentDialog.findViewById(R.id.privacy_term_title);
        // A changed-content title takes priority over the China-build text. When neither applies,
        // the layout's own title text remains.
        if (hasContentChanged())
            title.setText(R.string.bc_gdpr_change_content);
        else if (GdprRegions.isCnBuild())
            title.setText(R.string.bc_gdpr_description_cn_build);

        final TextView tvTerms = consentDialog.findViewById(R.id.terms_of_use_btn);
        tvTerms.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvTerms.setOnClickListener(new View.OnClickListener()
        {
            // The label and URL are resolved once, when the listener is created. The URL resource
            // is a format string given one locale argument.
            String termsLabel = DrawableUtils.getString(R.string.bc_user_profile_terms);
            String termsUrl = String.format(
                DrawableUtils.getString(R.string.bc_url_terms_of_service),
                localized ? LocaleUtils.getUrlLocale() : LocaleUtils.getAlternateUrlLocale());
            @Override
            public void onClick(View view)
            {
                // An empty label or URL makes the tap do nothing.
                if (!TextUtils.isEmpty(termsLabel) && !TextUtils.isEmpty(termsUrl))
                    listener.onTermsClicked(termsLabel, termsUrl);
            }
        });

        final TextView tvPrivacy = consentDialog.findViewById(R.id.privacy_policy_btn);
        tvPrivacy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacy.setOnClickListener(new View.OnClickListener()
        {
            String privacyLabel = DrawableUtils.getString(R.string.bc_user_profile_privacy);
            String privacyUrl = String.format(
                DrawableUtils.getString(R.string.bc_url_privacy_policy),
                localized ? LocaleUtils.getUrlLocale() : LocaleUtils.getAlternateUrlLocale());
            @Override
            public void onClick(View view)
            {
                if (!TextUtils.isEmpty(privacyLabel) && !TextUtils.isEmpty(privacyUrl))
                    listener.onPrivacyClicked(privacyLabel, privacyUrl);
            }
        });

        View agree = consentDialog.findViewById(R.id.agree_btn);
        agree.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Taps are ignored once the activity is no longer valid. Storing the agreement
                // makes isConsentRequired false for later showConsent calls, while the
                // changed-content flags stay as they are until a later check.
                if (Guards.forActivity(activity).isValid())
                {
                    ToastUtils.showDebugLong("agree and continue");
                    listener.onAgree();
                    GdprUtils.callback.onResult(true);
                    GdprUtils.storeAgreement(true);
                    GdprUtils.checkPolicyUpdates();
                    if (consentDialog != null)
                    {
                        consentDialog.dismiss();
                        consentDialog = null;
                    }
                }
            }
        });

        View reject = consentDialog.findViewById(R.id.reject_btn);
        reject.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                if (Guards.forActivity(activity).isValid())
                    activity.finishAffinity();
            }
        });

        consentDialog.show();
    }

    // Holds the activity weakly; back press closes the whole task.
    private static class GdprDialog extends Dialog
    {
        private WeakReference<Activity> activityRef;

        private GdprDialog(final Activity activity)
        {
            // Applies the FullScreenWindow theme, and switches the window animations off when
            // WindowAnimations has them disabled.
            super(activity, R.style.FullScreenWindow);
            activityRef = new WeakReference<>(activity);
            app.utility.WindowAnimations.disableDialogAnimation(this);
        }

        @Override
        public void show()
        {
            // Skips showing when the activity has been collected or is no longer valid.
            if (!Guards.forActivity(activityRef.get()).isValid())
                return;
            super.show();
        }

        @Override
        public void onBackPressed()
        {
            // Back never simply dismisses the dialog. If the activity has already been collected,
            // nothing happens.
            Activity activity = activityRef.get();
            if (activity != null) activity.finishAffinity();
        }
    }

    /**
     * Dismisses only a showing dialog whose unwrapped base context is a still-valid activity. The
     * cast to ContextWrapper or the dismiss can throw, and that exception is logged. In every case
     * the tracked field ends up null.
     */
    public static void dismissConsentDialog()
    {
        if (consentDialog != null)
        {
            if (consentDialog.isShowing())
            {
                try
                {
                    Context context =
                        ((ContextWrapper) consentDialog.getContext()).getBaseContext();
                    if (context instanceof Activity &&
                        Guards.forActivity((Activity)context).isValid())
                        consentDialog.dismiss();
                }
                catch (Exception ex)
                {
                    Log.error("GDPRUtils", "hideGdprDialog", ex);
                }
            }
            consentDialog = null;
        }
    }

    /**
     * Each document is checked on its own. When its interval has passed and no request for it is
     * running, its flag is set and an ETagTask starts with that document's keys, URL format and
     * log texts.
     */
    public static void checkPolicyUpdates()
    {
        if (isRequestDue("TERMS_OF_SERVICE_LAST_REQUEST_TIME") && !isTermsRequestRunning)
        {
            isTermsRequestRunning = true;
            new ETagTask("PREF_KEY_ETAG_TERMS",
                         "PREF_KEY_CONTENT_CHANGED_TERMS",
                         "TERMS_OF_SERVICE_LAST_REQUEST_TIME",
                DrawableUtils.getString(R.string.bc_url_terms_of_service),
                         "checkETagUpdate",
                         "preTermsETag: ",
                         " termsETag: ").execute(null);
        }

        if (isRequestDue("PRIVACY_POLICY_LAST_REQUEST_TIME") && !isPrivacyRequestRunning)
        {
            isPrivacyRequestRunning = true;
            new ETagTask("PREF_KEY_ETAG_PRIVACY",
                         "PREF_KEY_CONTENT_CHANGED_PRIVACY",
                         "PRIVACY_POLICY_LAST_REQUEST_TIME",
                DrawableUtils.getString(R.string.bc_url_privacy_policy),
                         "CheckingPrivacy",
                         "prePrivacyETag: ",
                         " privacyETag: ").execute(null);
        }
    }

    public static boolean isConsentRequired()
    {
        // Becomes true again after a document changes, since ETagTask stores the agreement as
        // false when a known ETag changes.
        return GdprRegions.isEuOrCnLocale() && !hasAgreed();
    }

    private static void storeAgreement(boolean isAgreed)
    {
        GdprPrefs.getInstance().putBoolean("PREF_KEY_GDPR_AGREE", isAgreed);
    }

    private static boolean hasAgreed()
    {
        return GdprPrefs.getInstance().getBoolean("PREF_KEY_GDPR_AGREE", false);
    }

    /**
     * Records consent and reports true without showing any dialog. Does nothing when consent is
     * not required.
     */
    public static void autoAgree()
    {
        if (GdprUtils.isConsentRequired())
        {
            GdprUtils.storeAgreement(true);
            callback.onResult(true);
        }
    }

    /**
     * Fetches one document in the background and keeps only its ETag header. The fields hold the
     * preference key names for the stored ETag, the changed flag and the request time, plus the
     * URL format and the log texts.
     */
    private static class ETagTask extends PromisedTask<Void, Void, String>
    {
        private String etagKey;
        private String changeKey;
        private String timeKey;
        private String siteUrl;
        private String errorMessage;
        private String preETagLabel;
        private String eTagLabel;

        public ETagTask(final String etagKey,
                        final String changeKey,
                        final String timeKey,
                        final String siteUrl,
                        final String errorMessage,
                        final String preETagLabel,
                        final String eTagLabel)
        {
            this.etagKey = etagKey;
            this.changeKey = changeKey;
            this.timeKey = timeKey;
            this.siteUrl = siteUrl;
            this.errorMessage = errorMessage;
            this.preETagLabel = preETagLabel;
            this.eTagLabel = eTagLabel;
        }

        @Override
        protected String run(final Void param)
        {
            HttpURLConnection connection = null;
            InputStream is = null;
            try
            {
                // The URL is always built with the current URL locale, even when the dialog links
                // use the alternate one. Getting the input stream sends the request so the headers
                // can be read; the body itself is not read.
                connection = (HttpURLConnection)new URL(
                    String.format(siteUrl, LocaleUtils.getUrlLocale())).openConnection();
                is = connection.getInputStream();
                // Returns null when the response has no ETag header, and complete treats that like
                // an unchanged document.
                return connection.getHeaderField("ETag");
            }
            catch (IOException ex)
            {
                // A failed request also yields null.
                Log.d("GDPRUtils", errorMessage, ex);
                return null;
            }
            finally
            {
                IO.closeQuietly(is);
                if (connection != null)
                    connection.disconnect();
            }
        }

        @Override
        protected synchronized void complete(final String eTag)
        {
            super.complete(eTag);

            // The time is saved whatever eTag holds, so a null result also waits out the full
            // interval before the next try.
            saveRequestTime(timeKey, System.currentTimeMillis());

            // A changed ETag after an earlier one means the document was updated, so consent is asked again.
            String preETag = GdprPrefs.getInstance().getString(etagKey, null);
            // Example: with "a" stored, receiving "a" clears the flag. Receiving "b" logs, clears
            // the agreement, sets the flag and stores "b". With nothing stored yet, "b" is only
            // stored and consent stays as it was.
            if (null == eTag || eTag.equals(preETag))
            {
                GdprPrefs.getInstance().putBoolean(changeKey, false);
            }
            else
            {
                Log.info(preETagLabel + preETag + eTagLabel + eTag);
                if(preETag != null)
                {
                    GdprUtils.storeAgreement(false);
                    GdprPrefs.getInstance().putBoolean(changeKey, true);
                }
                GdprPrefs.getInstance().putString(etagKey, eTag);
            }

            // The running flag is chosen by comparing etagKey with the key strings used in
            // checkPolicyUpdates, so a new document would need its own branch here.
            if (etagKey.equals("PREF_KEY_ETAG_TERMS"))
                isTermsRequestRunning = false;
            if (etagKey.equals("PREF_KEY_ETAG_PRIVACY"))
                isPrivacyRequestRunning = false;
        }
    }

    // Due when never requested, when the clock went back, or once the interval has passed.
    private static boolean isRequestDue(String timeKey)
    {
        // An empty key is never due.
        if (TextUtils.isEmpty(timeKey))
            return false;

        long currentTime = System.currentTimeMillis();
        long previousTime = GdprPrefs.getInstance().getLong(timeKey, 0);
        // Example: a stored 0 is due, and a stored time later than now is due. With a stored
        // 1,000,000, any current time of 87,400,000 or more is due.
        return previousTime <= 0 || currentTime <= previousTime ||
                   currentTime -  previousTime >= REQUEST_INTERVAL_MILLIS;
    }

    private static void saveRequestTime(String timeKey, long time)
    {
        // An empty key or a negative time is not written.
        if (TextUtils.isEmpty(timeKey) || time < 0)
            return;

        GdprPrefs.getInstance().putLong(timeKey, time);
    }

    private static boolean hasContentChanged()
    {
        // A flag is cleared only by a later check that receives the same ETag again, so the
        // changed title can keep showing until then.
        return GdprPrefs.getInstance().getBoolean("PREF_KEY_CONTENT_CHANGED_TERMS", false) ||
                   GdprPrefs.getInstance().getBoolean("PREF_KEY_CONTENT_CHANGED_PRIVACY", false);
    }
}
