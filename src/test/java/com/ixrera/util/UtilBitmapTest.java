/*
 * Runs under Robolectric so Android's Bitmap works on the JVM, and writes real image files into a
 * JUnit temporary folder that is removed after each test. One test checks how Util sizes a decoded
 * photo, and the other checks that compressed bytes overwrite the picked file.
 */
package com.ixrera.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.graphics.Bitmap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilBitmapTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void decodeHalvesThePhotoWhileItStaysAtLeastTheRequiredSize() throws Exception {
		File photo = tmp.newFile("photo.png");
		ImageIO.write(new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB), "png", photo);
		// 1000x800 halved gives 500x400, halved again gives 250x200, and both still cover 240x200.
		// A third halving to 125x100 would fall short, so 250x200 is expected.
		Bitmap b = Util.decodeSampledBitmapFromFile(photo.getPath(), 240, 200);
		assertEquals(250, b.getWidth());
		assertEquals(200, b.getHeight());
	}

	@Test
	public void compressedPhotoReplacesThePickedFile() throws Exception {
		File photo = tmp.newFile("photo.jpg");
		Files.write(photo.toPath(), new byte[10000]);
		byte[] bytes = Util.Bitmap2Bytes(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
		File written = Util.getFileFromBytes(bytes, photo.getPath());
		assertEquals(photo, written);
		assertArrayEquals(bytes, Files.readAllBytes(photo.toPath()));
	}
}
