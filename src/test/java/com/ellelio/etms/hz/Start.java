package com.ellelio.etms.hz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.Server;

/**
 * The app's start (README): the server stand-in, then MyApp and the launcher's LoadingActivity under Robolectric,
 * past the splash. Prints the screen that came up and saves it as target/screens/start.png.
 * -Dstart.isLogin=5 starts with prefs as a former login leaves them (the login screen comes up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Server server = App.server();
		try {
			Activity screen = "5".equals(System.getProperty("start.isLogin")) ? App.startLoggedOut() : App.start();
			View decor = screen.getWindow().getDecorView();
			Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bmp));
			File png = new File("target/screens/start.png");
			png.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(png)) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("[start] " + screen.getClass().getName() + " \""
					+ ((TextView) screen.findViewById(R.id.base_title_tv)).getText() + "\" -> " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}
}
