package com.torletro.beautycircle;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BeautyCircleResourcesTest {

    @Test
    public void literalAndBlankIdsReachTheResourceTheyName() {
        Context context = RuntimeEnvironment.getApplication();
        String appName = context.getString(com.renvivel.ycn.R.string.app_name);
        // string.app_name is a number written in the holder: the build pins the resource to it.
        assertEquals(appName, context.getString(BeautyCircleResources.string.app_name));
        // StringIds.app_name has no number of its own and takes string's.
        assertEquals(appName, context.getString(BeautyCircleResources.StringIds.app_name));
    }
}
