/*
 * Walks through the app in one Robolectric test. It starts the launcher from the package's launch
 * intent, then starts Settings from the intent the launcher records, and saves each window as a
 * PNG. It then hosts the service named in the set-wallpaper intent in WallpaperHost, draws frames,
 * and prints the background's size and position.
 */
package com.prisanex.zhilin.love1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does, with Robolectric as its host: the launcher screen, the screen
 * that its settings button asks for, and the live wallpaper that "set wallpaper" names. Not part of
 * the test run: started by `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h2700dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity launcher = start(launch);
		screenshot(launcher, "target/applauncher.png");

		// Only activities created after this call see the new qualifiers, so Settings is laid out
		// at 360x640 dp while the launcher keeps the class's 320x2700 dp.
		RuntimeEnvironment.setQualifiers("w360dp-h640dp");
		launcher.findViewById(R.id.main_setting).performClick();
		screenshot(start(shadowOf(launcher).getNextStartedActivity()), "target/settings.png");

		launcher.findViewById(R.id.main_setwallpaper).performClick();
		ComponentName wallpaper = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(
				"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
		WallpaperHost host = new WallpaperHost(
				Class.forName(wallpaper.getClassName()).asSubclass(WallpaperService.class));
		for (int frame = 0; frame < 3; frame++) {
			host.drawFrame();
		}
		// background() and backgroundImage() read the Stage that libGDX holds as its input
		// processor, so the printed numbers come from the third frame.
		System.out.printf("%s on a %dx%d surface: background %.0fx%.0f at x=%.0f y=%.0f%n",
				wallpaper.getClassName(), WallpaperHost.WIDTH, WallpaperHost.HEIGHT,
				WallpaperHost.backgroundImage().getWidth(), WallpaperHost.backgroundImage().getHeight(),
				WallpaperHost.background().getX(), WallpaperHost.background().getY());
	}

	/**
	 * The intent must name an explicit component, and asSubclass fails at once if that class is
	 * not an Activity.
	 */
	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activity =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	private static void screenshot(Activity activity, String path) throws Exception {
		View root = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so the decor view must already be laid out
		// by setup().
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality of 100 has no effect; the try block closes the file
			// even if compressing fails.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + new File(path).getAbsolutePath());
	}
}
