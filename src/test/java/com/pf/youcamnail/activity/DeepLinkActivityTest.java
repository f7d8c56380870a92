package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pf.youcamnail.pages.edit.color.EditNailColorPanel;
import com.pf.youcamnail.pages.edit.hand.looks.EditHandLooksPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's ycn:// links, as the system hands them to the app: each host opens its screen,
 * a model-hand link opens the editor on its page with the link's SKU, and a host that isn't the
 * nail app's goes on to the beauty circle's links.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    private static Intent follow(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The system picks the app's link screen from the manifest.
        view.setComponent(null);
        String handler = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name;
        assertEquals(DeepLinkActivity.class.getName(), handler);
        Activity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        assertTrue(deepLink.isFinishing());
        return shadowOf(deepLink).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirScreens() {
        assertEquals(NoticeActivity.class.getName(), follow("ycn://notice_page").getComponent().getClassName());
        assertEquals(LauncherActivity.class.getName(), follow("ycn://launcher").getComponent().getClassName());
        assertEquals(BeautyTipFilmActivity.class.getName(), follow("ycn://tutorials").getComponent().getClassName());

        Intent edit = follow("ycn://modelhand/color?SkuGuid=sku_1&SkuItemGuid=item_2");
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        Bundle tryIt = edit.getBundleExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE");
        assertEquals(EditNailColorPanel.class, tryIt.getSerializable("EditActivity_INTENT_KEY_TARGET_PAGE"));
        assertEquals("sku_1", tryIt.getString("SkuGuid"));
        assertEquals("item_2", tryIt.getString("SkuItemGuid"));

        Intent camera = follow("ycn://handcam/look?guid=look_red");
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        tryIt = camera.getBundleExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE");
        assertEquals(EditHandLooksPanel.class, tryIt.getSerializable("EditActivity_INTENT_KEY_TARGET_PAGE"));
        assertEquals("look_red", tryIt.getString("guid"));

        // A content link's download address arrives decoded once, as the link encodes it.
        Intent download = follow("ycn://modelhand/look?guid=look_1&content_ver=1&downloadurl=https%3A%2F%2Fh.example%2Fa%2Bb%2525.zip");
        tryIt = download.getBundleExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE");
        assertEquals("https://h.example/a+b%25.zip", tryIt.getString("downloadurl"));

        Intent circle = follow("ycn://post/12");
        assertEquals("com.torletro.beautycircle.controller.activity.DeepLinkActivity", circle.getComponent().getClassName());
        assertEquals("ycn://post/12", circle.getDataString());
    }
}
