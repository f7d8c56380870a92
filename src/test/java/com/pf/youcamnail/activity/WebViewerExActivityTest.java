package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvivel.ycn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The in-app web viewer: a promotion link opens the promotion page the server names, and
 * the page's app-scheme links leave the web view for the app's link screen, while web links
 * stay in it and its promotion links open their promotion page in it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewerExActivityTest {

    @Test
    public void promotionPageAndItsAppLinks() throws Exception {
        Activity link = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ycn://promotion_page/promo-2?SourceType=banner"))).setup().get();
        Intent promotion = shadowOf(link).getNextStartedActivity();
        assertEquals(PromotionWebViewerActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals("promo-2", promotion.getStringExtra("PromotionPageID"));

        Activity page = Robolectric.buildActivity(PromotionWebViewerActivity.class, promotion).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        String expected = "https://www.company.example/promo-2?HideTopBar=true";
        for (int i = 0; i < 500 && !expected.equals(shadowOf(web).getLastLoadedUrl()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.company.example/more"));
        // A promotion link of the page opens its promotion page here, whatever its query.
        assertTrue(client.shouldOverrideUrlLoading(web, "ycn://promotion_page/promo-1?SourceType=promotion"));
        for (int i = 0; i < 500 && !shadowOf(web).getLastLoadedUrl().endsWith("/promo-1.html?HideTopBar=true"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/promo-1.html?HideTopBar=true"));
        assertTrue(client.shouldOverrideUrlLoading(web, "ycn://notice_page?Button=notices"));
        Intent app = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(DeepLinkActivity.class.getName(),
                page.getPackageManager().resolveActivity(app, 0).activityInfo.name);
    }
}
