/*
 * Robolectric tests of the live wallpaper. Each test hosts Wallpaper in a fresh WallpaperHost,
 * drives it through engine events and drawn frames, and then checks the libGDX scene, reading the
 * background through WallpaperHost's static helpers and the particle lists from the MyGdxGame that
 * Gdx.app holds.
 */
package com.prisanex.zhilin.love1;

import static com.prisanex.zhilin.love1.WallpaperHost.HEIGHT;
import static com.prisanex.zhilin.love1.WallpaperHost.WIDTH;
import static com.prisanex.zhilin.love1.WallpaperHost.background;
import static com.prisanex.zhilin.love1.WallpaperHost.backgroundImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import co.talrolor.Settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void firstFrameShowsBg1AndLeavingSettingsLoadsTheChosenBackground() {
		WallpaperHost host = new WallpaperHost(Wallpaper.class);
		host.drawFrame();
		// bg1 is 64x40, scaled to the surface height.
		assertEquals(HEIGHT, backgroundImage().getHeight(), 0.01f);
		// Scaled to 1280 high, bg1 is 64 * 1280 / 40 = 2048 wide; bg2 below gives 2560.
		assertEquals(64 * HEIGHT / 40f, backgroundImage().getWidth(), 0.01f);

		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putString("bg", "2").commit();
		// Pausing the settings screen is the step this test takes to make the next frame load the
		// stored "2".
		Robolectric.buildActivity(Settings.class).setup().pause();
		host.drawFrame();
		// bg2 is 80x40.
		assertEquals(80 * HEIGHT / 40f, backgroundImage().getWidth(), 0.01f);
	}

	@Test
	public void homeScreenOffsetSlidesTheBackground() {
		WallpaperHost host = new WallpaperHost(Wallpaper.class);
		host.drawFrame();
		float overflow = backgroundImage().getWidth() - WIDTH;

		// With bg1 the overflow is 2048 - 720 = 1328, so an x offset of 0.5 puts the group at -664
		// and an offset of 1.0 puts it at -1328.
		host.engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		host.drawFrame();
		assertEquals(-0.5f * overflow, background().getX(), 0.01f);

		host.engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
		host.drawFrame();
		assertEquals(-overflow, background().getX(), 0.01f);
	}

	@Test
	public void touchAddsFireworksWhileHeldAndLiftingDropsThem() {
		WallpaperHost host = new WallpaperHost(Wallpaper.class);
		MyGdxGame game = (MyGdxGame) Gdx.app.getApplicationListener();
		host.drawFrame();
		assertEquals(0, game.particlelistFireworks.size());

		// While the touch is held, each frame adds one firework, so three frames give three.
		host.engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN));
		host.drawFrame();
		host.drawFrame();
		host.drawFrame();
		assertEquals(3, game.particlelistFireworks.size());
		ParticleEmitter firework = game.particlelistFireworks.get(0).getEmitters().get(0);
		assertEquals(100, firework.getX(), 0.01f);
		// The touch is at screen y = 200, counted from the top; libGDX counts y from the bottom,
		// so the emitter sits at 1280 - 200 = 1080.
		assertEquals(HEIGHT - 200, firework.getY(), 0.01f);

		host.engine.onTouchEvent(touch(MotionEvent.ACTION_UP));
		host.drawFrame();
		assertEquals(0, game.particlelistFireworks.size());
	}

	@Test
	public void afterFiveSecondsTheSnowMovesIntoTheUpperHalf() throws Exception {
		WallpaperHost host = new WallpaperHost(Wallpaper.class);
		MyGdxGame game = (MyGdxGame) Gdx.app.getApplicationListener();
		host.drawFrame();
		ParticleEmitter snow = game.particlelistSnow.get(0).getEmitters().get(0);
		assertEquals(WIDTH / 2f, snow.getX(), 0.01f);
		assertEquals(HEIGHT, snow.getY(), 0.01f);

		// The two frames report deltas of 3 and 2.5 seconds, 5.5 seconds in all, past the five
		// seconds after which the snow must have left the top centre (360, 1280).
		host.drawFrameAfter(3);
		host.drawFrameAfter(2.5f);
		assertTrue(snow.getX() != WIDTH / 2f || snow.getY() != HEIGHT);
		assertTrue(snow.getX() >= 0 && snow.getX() <= WIDTH);
		assertTrue(snow.getY() >= HEIGHT / 2 && snow.getY() <= HEIGHT);
	}

	@Test
	public void resumeAfterDisposeBuildsANewBackground() {
		new WallpaperHost(Wallpaper.class).drawFrame();
		MyGdxGame game = (MyGdxGame) Gdx.app.getApplicationListener();
		InputProcessor before = Gdx.input.getInputProcessor();

		// Dispose followed by resume must install a new Stage as the input processor, with the
		// background again scaled to full height.
		game.dispose();
		game.resume();

		assertNotSame(before, Gdx.input.getInputProcessor());
		assertEquals(HEIGHT, backgroundImage().getHeight(), 0.01f);
	}

	@Test
	public void fileReaderReturnsNullForAMissingAsset() {
		assertNull(new FileReader("data/none.jpg", RuntimeEnvironment.getApplication(), 25).read());
	}

	private static MotionEvent touch(int action) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 100, 200, 0);
	}
}
