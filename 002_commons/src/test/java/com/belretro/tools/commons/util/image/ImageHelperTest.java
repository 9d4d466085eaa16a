/*
 * Checks ImageHelper. It reads the size and lower-case format of a PNG, rejects bytes that are not
 * an image, and uses zoomScaleCalc to scale to a target width or height with a minimum pixel size.
 */
package com.belretro.tools.commons.util.image;

import com.belretro.tools.commons.util.image.bo.ImageInfo;
import com.belretro.tools.commons.util.image.bo.ZoomImageInfo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ImageHelperTest {

    @Test
    void readsSizeAndLowerCaseFormat(@TempDir File dir) throws Exception {
        File png = new File(dir, "a.png");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "PNG", png);
        ImageInfo info = ImageHelper.getImageInfo(png);
        assertEquals(30, info.getWidth());
        assertEquals(20, info.getHeight());
        assertEquals("png", info.getType());
    }

    @Test
    void refusesBytesThatAreNoImage() {
        byte[] text = "not an image".getBytes(StandardCharsets.UTF_8);
        assertThrows(IllegalArgumentException.class, () -> ImageHelper.getImageInfo(new ByteArrayInputStream(text)));
    }

    @Test
    void zoomScaleByWidthThenHeightWithMinimumPixels() {
        // Target width 200 with height 0: scale 200/800 = 0.25, height 600 × 0.25 = 150.
        ZoomImageInfo zoom = ImageHelper.zoomScaleCalc(image(800, 600), image(200, 0));
        assertEquals(0.25, zoom.getZoomScale());
        assertEquals(200, zoom.getWidth());
        assertEquals(150, zoom.getHeight());

        // Target height 300 with width 0: scale 300/600 = 0.5, width 800 × 0.5 = 400.
        zoom = ImageHelper.zoomScaleCalc(image(800, 600), image(0, 300));
        assertEquals(0.5, zoom.getZoomScale());
        assertEquals(400, zoom.getWidth());

        // Scale 0.1 makes height 3 into 0.3, yet 2 is expected as the default minimum; the
        // overload's third argument raises the minimum to 5.
        zoom = ImageHelper.zoomScaleCalc(image(1000, 3), image(100, 0));
        assertEquals(2, zoom.getHeight());
        assertEquals(5, ImageHelper.zoomScaleCalc(image(1000, 3), image(100, 0), 5).getHeight());

        // With both target dimensions zero there is no scale to derive, so the call is refused.
        assertThrows(IllegalArgumentException.class, () -> ImageHelper.zoomScaleCalc(image(800, 600), image(0, 0)));
    }

    private static ImageInfo image(int width, int height) {
        ImageInfo info = new ImageInfo();
        info.setWidth(width);
        info.setHeight(height);
        return info;
    }
}
