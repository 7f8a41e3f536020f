/*
 * Draws a live wallpaper made of three layers: a background image scaled to the screen height and
 * slid sideways by the launcher's page offset, one pooled effect loaded from snow1.p that moves to
 * a random spot in the upper half every five seconds, and effects loaded from fireworks.p that are
 * added under the finger while the screen is touched. A static flag connects it to the rest of the
 * program: openSetting makes render rebuild the background on its next frame. openUpdate, set by
 * dispose, makes this instance's resume rebuild it. offsetChange writes scrollOffset, and render
 * reads it each frame.
 */
package com.prisanex.zhilin.love1;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class MyGdxGame implements AndroidWallpaperListener,
		ApplicationListener {

	/**
	 * Horizontal scroll fraction from offsetChange; it is static so that it is shared with any
	 * other instance.
	 */
	public static float scrollOffset = 0;
	/**
	 * Set from outside through setOpenSetting; render clears it after it rebuilds the background
	 * with the chosen bg preference.
	 */
	static boolean openSetting = false;
	boolean openUpdate = false;
	private Texture texture;

	/**
	 * Ratio of screen height to texture height, so the image keeps its aspect ratio and is usually
	 * wider than the screen.
	 */
	private float spScale = 1;
	private SpriteBatch spriteBatch;

	private Stage stage;
	private Image image;
	private Group im;

	private float widthSize = 480;
	private float heightSize = 800;
	private int bgID = 1;

	public static void setOpenSetting(boolean b) {
		openSetting = b;
	}

	ParticleEffect effectFireworks;
	ParticleEffectPool particlepoolFireworks;
	ArrayList<ParticleEffect> particlelistFireworks;
	ParticleEffect temFireworks;


	ParticleEffect effectSnow;
	ParticleEffectPool particlepoolSnow;
	ArrayList<ParticleEffect> particlelistSnow;
	ParticleEffect temSnow;


	public void create() {

		spriteBatch = new SpriteBatch();
		updateTex();

		float scalecont;

		// Effect sizes and speeds scale with screen height against 1920; on a 1280-pixel screen
		// this is about 0.667, so the first low X scale range becomes about 10.7 to 21.3.
		scalecont=heightSize/1920;

		effectSnow = new ParticleEffect();
		effectSnow.load(Gdx.files.internal("data/snow1.p"),
				Gdx.files.internal("data"));

		effectSnow.getEmitters().get(0).getXScale().setLow(16*scalecont,32*scalecont);
		effectSnow.getEmitters().get(0).getXScale().setHigh(64 * scalecont, 84 * scalecont);
		effectSnow.getEmitters().get(0).getVelocity().setHigh(50*scalecont,200*scalecont);
		// The pool starts with 5 effects and keeps at most 10 freed ones; only one snow effect is
		// ever obtained, at top centre.
		particlepoolSnow = new ParticleEffectPool(effectSnow, 5, 10);//粒子池
		particlelistSnow = new ArrayList<ParticleEffect>();//产生的粒子数组
		temSnow = particlepoolSnow.obtain();
		temSnow.setPosition(widthSize / 2, heightSize);
		particlelistSnow.add(temSnow);

		effectFireworks = new ParticleEffect();
		effectFireworks
				.load(Gdx.files.internal("data/fireworks.p"),
						Gdx.files.internal("data"));
		effectFireworks.getEmitters().get(0).getXScale().setHigh(32*scalecont,64*scalecont);
		effectFireworks.getEmitters().get(0).getVelocity().setHigh(40*scalecont,60*scalecont);
		particlepoolFireworks = new ParticleEffectPool(effectFireworks, 5, 10);
		particlelistFireworks = new ArrayList<ParticleEffect>();

	}

	public void updateTex() {

		widthSize = Gdx.graphics.getWidth();
		heightSize = Gdx.graphics.getHeight();
		// Parsing throws if the preference holds a value that is not a number; the value picks
		// data/bg<n>.jpg.
		bgID = Integer.parseInt(Wallpaper.pref.getString("bg", "1"));
		texture = new Texture(new FileReader("data/bg" + bgID + ".jpg",
				Wallpaper.mC, Wallpaper.pkName.length()));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		image = new Image(texture);
		image.setPosition(0, 0);
		spScale = heightSize / image.getHeight();
		image.setSize(spScale * image.getWidth(), heightSize);

		im = new Group();
		im.setPosition(0, 0);
		// A new Stage is made on each call, so the old one must already be disposed (render and
		// dispose do this) or it leaks.
		stage = new Stage();
		Gdx.input.setInputProcessor(stage);
		im.addActor(image);
		stage.addActor(im);

	}

	public void dispose() {
		if (texture != null)
			texture.dispose();
		im.clear();
		image.clearActions();
		stage.dispose();
		spriteBatch.dispose();

		effectSnow.dispose();
		effectFireworks.dispose();
		if (temFireworks!=null){
			temFireworks.dispose();
		}
		particlepoolFireworks.clear();

		if (temSnow!=null){
			temSnow.dispose();
		}
		particlepoolSnow.clear();
		openUpdate = true;
	}

	float fpsCounter;

	public void render() {

		if (openSetting) {
			openSetting = false;
			// Teardown order matters: the old texture and stage are released before updateTex
			// replaces the references.
			im.clear();
			image.clearActions();
			texture.dispose();
			stage.dispose();
			updateTex();
		}
		// 让spriteBatch手动更正成Gdx的坐标
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0,
				Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		float deltaTime = Gdx.graphics.getDeltaTime();// 一个更新延续的秒数，类比于帧率(1/fps)
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		try {
			// 背景
			widthSize = Gdx.graphics.getWidth();
			heightSize = Gdx.graphics.getHeight();
			stage.act();
			stage.draw();
			// Shifts the image left by the fraction of its overflow; with scrollOffset 0.5, an
			// image width of 1440 and a screen width of 720, the x position is -360, which centres
			// the image.
			im.setPosition(-scrollOffset * (image.getWidth() - widthSize), 0);

		} catch (Exception e) {
		}

		try {
			// 烟花
			fpsCounter += deltaTime;
			// Every 5 seconds, each snow effect jumps to a random x across the width and a y
			// between half and full height, for example 640 to 1280 on a 1280-pixel screen.
			if (fpsCounter > 5) {
				fpsCounter = 0;

				for (int i = 0; i < particlelistSnow.size(); i++) {
					int x = (int) Math.round(Math.random() * Gdx.graphics.getWidth());
					int y = (int) (Math.round(Math.random() * (Gdx.graphics.getHeight() - Gdx.graphics.getHeight() / 2)) + Gdx.graphics.getHeight() / 2);

					ParticleEffect temparticleSnow = particlelistSnow.get(i);
					temparticleSnow.setPosition(x, y);

				}
			}
			if (Gdx.input.isTouched()){
				temFireworks = particlepoolFireworks.obtain();
				// Touch y is counted from the top, so it is flipped for the bottom-origin
				// projection; getY 100 on a 1280 screen gives 1180.
				temFireworks.setPosition( Gdx.input.getX() ,Gdx.graphics.getHeight() -Gdx.input.getY());
				particlelistFireworks.add(temFireworks);
			}

			spriteBatch.begin();

			for (int i = 0; i < particlelistSnow.size(); i++) {
				particlelistSnow.get(i).draw(spriteBatch, Gdx.graphics.getDeltaTime());
			}

			for (int i = 0; i < particlelistFireworks.size(); i++) {
				particlelistFireworks.get(i).draw(spriteBatch, Gdx.graphics.getDeltaTime());
			}

			spriteBatch.end();

			for (int i = 0; i < particlelistSnow.size(); i++) {

				ParticleEffect temparticleSnow = particlelistSnow.get(i);
				if (temparticleSnow.isComplete()) {
					particlelistSnow.remove(i);

				}
			}
			// Effects from touch are dropped from the list once the finger lifts, without being
			// freed back to the pool.
			for (int i = particlelistFireworks.size() - 1; i >= 0; i--) {

				if (!Gdx.input.isTouched()){
					particlelistFireworks.remove(i);
				}
			}
		} catch (Exception e) {
		}

	}

	public void resize(int width, int height) {
	}

	public void pause() {
	}

	public void resume() {

		if (openUpdate) {
			openUpdate = false;

			// Rebuilds the stage and texture that dispose released, but not the batch or the
			// particle effects.
			updateTex();
		}
	}

	public boolean needsGL20() {
		return false;
	}

	public void iconDropped(int x, int y) {
	}

	public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset) {
		// Only the x offset fraction is kept; it is used as a 0 to 1 value in render.
		scrollOffset = xOffset;

	}

	public void previewStateChange(boolean isPreview) {

	}
}
