package com.pf.youcamnail.manicure;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import com.pf.youcamnail.jniproxy.HandParams;
import com.pf.youcamnail.jniproxy.NailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CornerPositionTest {

    @Test
    public void cornersWrittenToAnEngineNailReadBackInOrder() {
        NailInfo nail = new HandParams().getNailInfo(2);
        CornerPosition position = CornerPosition.of(nail);
        position.leftTop.set(1, 2);
        position.rightTop.set(5, 1);
        position.rightBottom.set(4, 6);
        position.leftBottom.set(0, 5);

        position.applyTo(nail);
        CornerPosition read = CornerPosition.of(nail);

        assertEquals(position, read);
        assertEquals(new PointF(2.5F, 3.5F), read.getCenter());
    }
}
