package com.pf.youcamnail.manicure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.pf.youcamnail.pages.edit.color.ColorBrushLayer;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.template.hands.HandModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The model hand the app ships, rendered by Manicurist after one nail is painted: the colour
 * shows on that nail in the rendered picture, and the other nails stay as they were.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManicuristRenderTest {

    @Test
    public void paintedNailShowsInTheRenderedHand() {
        ProjectManager.Project project = ProjectManager.getInstance().createTempProject();
        Manicurist manicurist = new Manicurist(project.isLeftHand() ? Limb.LEFT_HAND : Limb.RIGHT_HAND, project.getSourceImage(),
                HandModels.getHandModel(TemplateManager.SkinTemplate.getLimit()));
        manicurist.setShape(NailShape.create(TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, "Shape_D_03"), 1f));
        PointF index = manicurist.getNail(Finger.INDEX_FINGER).getCornerPosition().getCenter();
        PointF ring = manicurist.getNail(Finger.RING_FINGER).getCornerPosition().getCenter();
        int bareIndex = manicurist.render().getPixel((int) index.x, (int) index.y);
        int bareRing = manicurist.render().getPixel((int) ring.x, (int) ring.y);

        Manicurist.FingerNail nail = manicurist.getNail(Finger.INDEX_FINGER);
        Bitmap paint = nail.allocateBitmap();
        paint.eraseColor(Color.GREEN);
        ((ColorBrushLayer.ColorBrushRenderer) nail.getLayer(ColorBrushLayer.INSTANCE)).setBitmap(paint);

        Bitmap rendered = manicurist.render();
        int painted = rendered.getPixel((int) index.x, (int) index.y);
        assertTrue(Integer.toHexString(bareIndex), Color.green(bareIndex) < 230);
        assertTrue(Integer.toHexString(painted), Color.green(painted) > 230 && Color.red(painted) < 40 && Color.blue(painted) < 40);
        assertEquals(bareRing, rendered.getPixel((int) ring.x, (int) ring.y));
        assertEquals(project.getSourceImage().getWidth(), rendered.getWidth());
    }
}
