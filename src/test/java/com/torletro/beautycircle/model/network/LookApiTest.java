package com.torletro.beautycircle.model.network;

import static org.junit.Assert.assertEquals;

import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.model.LookType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LookApiTest {

    @Test
    public void lookTypesComeFromTheServersTable() throws Exception {
        BcTasks.start();
        NetworkCommon.ListResponse<LookType> types = BcTasks.await(LookApi.listLookTypes());

        // The share page takes the id of the "DAILY" type.
        LookType daily = null;
        for (LookType type : types.results) {
            if ("DAILY".equals(type.codeName)) {
                daily = type;
            }
        }
        assertEquals(Long.valueOf(11), daily.id);
    }
}
