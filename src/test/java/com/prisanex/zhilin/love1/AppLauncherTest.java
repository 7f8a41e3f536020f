/*
 * Robolectric tests of the launcher screen: its thumbnail grid, the set-wallpaper button that goes
 * through the interstitial, and the settings button. The interstitial is read through
 * SettingsTest.interstitial.
 */
package com.prisanex.zhilin.love1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import co.talrolor.Settings;
import co.talrolor.SettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {

	@Test
	public void gridHolds42ThumbnailsAndEachOpensItsOwnStorePage() {
		AppLauncher launcher = Robolectric.setupActivity(AppLauncher.class);
		GridView grid = launcher.findViewById(R.id.GridView01);
		assertEquals(42, grid.getAdapter().getCount());

		// Positions 0 and 41 are the first and last of the 42 cells, and each one starts a
		// store-page intent for its own app id.
		grid.performItemClick(null, 0, 0);
		assertEquals("market://details?id=com.prisanex.studio.birch.newyear17",
				shadowOf(launcher).getNextStartedActivity().getDataString());
		grid.performItemClick(null, 41, 0);
		assertEquals("market://details?id=com.prisanex.dev.nova.football",
				shadowOf(launcher).getNextStartedActivity().getDataString());
	}

	@Test
	public void setWallpaperFollowsTheLoadedInterstitial() {
		AppLauncher launcher = Robolectric.setupActivity(AppLauncher.class);
		assertTrue(SettingsTest.interstitial(launcher).isLoaded());

		// The click shows the loaded ad, which is used up at once, and also starts the
		// live-wallpaper picker naming this app's Wallpaper service.
		launcher.findViewById(R.id.main_setwallpaper).performClick();

		assertFalse("the ad was shown", SettingsTest.interstitial(launcher).isLoaded());
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", started.getAction());
		assertEquals(new ComponentName(launcher, Wallpaper.class), started.getParcelableExtra(
				"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
		// Idling runs the load that was posted after the ad closed, so the interstitial reads as
		// loaded again.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the next ad is requested on close", SettingsTest.interstitial(launcher).isLoaded());
	}

	@Test
	public void settingsOpensAtOnceBeforeAnyAdHasLoaded() {
		// Only create() runs and the main looper is never idled, so the posted ad load has not
		// completed and the interstitial is still unloaded. The click must therefore start
		// Settings directly.
		AppLauncher launcher = Robolectric.buildActivity(AppLauncher.class).create().get();
		assertFalse(SettingsTest.interstitial(launcher).isLoaded());

		launcher.findViewById(R.id.main_setting).performClick();

		assertEquals(Settings.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}
}
