package com.pf.youcamnail.pages.edit.hand.looks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Limb;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailShape;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.template.hands.HandModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * N8: a look applied to the model hand puts its texture on every nail, cut to the nail's size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TipTextureLayerTest {

    @Test
    public void lookTexturesEveryNail() {
        ProjectManager.Project project = ProjectManager.getInstance().createTempProject();
        Manicurist manicurist = new Manicurist(project.isLeftHand() ? Limb.LEFT_HAND : Limb.RIGHT_HAND, project.getSourceImage(),
                HandModels.getHandModel(TemplateManager.SkinTemplate.getLimit()));
        manicurist.setShape(NailShape.create(TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, "Shape_D_03"), 1f));
        assertNull(manicurist.getNail(Finger.THUMB).getLayer(TipTextureLayer.INSTANCE).getBitmap());

        TemplateManager.LookTemplate look = TemplateManager.findByGuid(TemplateManager.TemplateDao.LOOKS, "look_red");
        look.applyTo(manicurist, project, true);

        assertEquals("look_red", project.getHand().lookId);
        for (Finger finger : Finger.values()) {
            Manicurist.FingerNail nail = manicurist.getNail(finger);
            Bitmap texture = nail.getLayer(TipTextureLayer.INSTANCE).getBitmap();
            assertFalse(nail.isEmpty());
            assertEquals(nail.getLeft(), texture.getWidth());
            assertEquals(nail.getTop(), texture.getHeight());
            int middle = texture.getPixel(texture.getWidth() / 2, texture.getHeight() / 2);
            assertTrue(Color.red(middle) > 150 && Color.green(middle) < 80);
        }
    }
}
