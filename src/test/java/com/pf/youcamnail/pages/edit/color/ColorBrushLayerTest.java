/*
 * Builds a Manicurist for a temporary project's hand with a named nail shape. It paints the index
 * finger's nail twice by filling a bitmap from allocateBitmap with one colour and handing it to
 * the nail's ColorBrushRenderer. Sampling the layer's centre pixel shows that undo steps back one
 * paint, and resetPicture empties the nail and leaves nothing to reset. NATIVE graphics mode makes
 * eraseColor and getPixel work on real pixel data.
 */
package com.pf.youcamnail.pages.edit.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * Colours painted on one nail are undone one at a time, and the reset leaves the nail bare.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorBrushLayerTest {

    @Test
    public void undoReturnsThePreviousColourAndResetClearsTheNail() {
        ProjectManager.Project project = ProjectManager.getInstance().createTempProject();
        // The limb follows the project's hand side; the hand model comes from the skin template
        // limit.
        Manicurist manicurist = new Manicurist(project.isLeftHand() ? Limb.LEFT_HAND : Limb.RIGHT_HAND, project.getSourceImage(),
                HandModels.getHandModel(TemplateManager.SkinTemplate.getLimit()));
        manicurist.setShape(NailShape.create(TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, "Shape_D_03"), 1f));
        Manicurist.FingerNail nail = manicurist.getNail(Finger.INDEX_FINGER);

        paint(nail, Color.BLUE);
        paint(nail, Color.MAGENTA);
        assertEquals(Color.MAGENTA, middleOf(nail));

        nail.undo();
        assertEquals(Color.BLUE, middleOf(nail));
        // One painted state remains after the undo, so reset is still possible.
        assertTrue(nail.canReset());

        nail.resetPicture();
        assertTrue(nail.isEmpty());
        // With the nail bare, canReset turns false.
        assertFalse(nail.canReset());
    }

    /**
     * Each call allocates a fresh bitmap at the nail's size and fills it solidly, so any pixel,
     * including the centre one read by middleOf, has the painted colour.
     */
    private static void paint(Manicurist.FingerNail nail, int color) {
        Bitmap bitmap = nail.allocateBitmap();
        bitmap.eraseColor(color);
        ((ColorBrushLayer.ColorBrushRenderer) nail.getLayer(ColorBrushLayer.INSTANCE)).setBitmap(bitmap);
    }

    /**
     * Reads the centre of the top layer bitmap; for a 100 by 60 bitmap that is pixel (50, 30).
     */
    private static int middleOf(Manicurist.FingerNail nail) {
        Bitmap bitmap = nail.getLayer(ColorBrushLayer.INSTANCE).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
