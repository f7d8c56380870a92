package com.torletro.beautycircle.utility;

import android.app.Activity;
import android.net.Uri;

import com.torletro.beautycircle.Intents;
import com.pf.common.utility.Guards;

import app.utility.GdprUtils;

/**
 * Holds back an action of a page until the user agreed to the terms and the privacy policy: the
 * consent dialog runs it on "agree", and its terms and privacy links open as links.
 */
public class LoginGuard {
    public static GdprUtils.ConsentActionListener wrap(final Activity activity, final Runnable action) {
        return new GdprUtils.ConsentActionListener() {
            @Override
            public void onAgree() {
                if (Guards.isAlive(activity)) {
                    action.run();
                }
            }

            @Override
            public void onTermsClicked(String termsLabel, String termsUrl) {
                Intents.openLink(activity, Uri.parse(termsUrl));
            }

            @Override
            public void onPrivacyClicked(String privacyLabel, String privacyUrl) {
                Intents.openLink(activity, Uri.parse(privacyUrl));
            }
        };
    }
}
