package com.prisanex.zhilin.love1;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;

/**
 * Does the host's part for a live wallpaper under Robolectric: the wallpaper system starts the
 * service and attaches an engine to a 720x1280 surface, and the GL thread draws frames.
 */
public class WallpaperHost {

	public static final int WIDTH = 720;
	public static final int HEIGHT = 1280;

	public final WallpaperService.Engine engine;
	private final AndroidGraphics graphics;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) {
					return method.getReturnType() == String.class ? "OpenGL ES 2.0" : null;
				}
			});

	public WallpaperHost(Class<? extends WallpaperService> service) {
		engine = Robolectric.setupService(service).onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		engine.onVisibilityChanged(true);
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	public void drawFrame() {
		graphics.onDrawFrame(gl);
	}

	/** Draws a frame that comes the given seconds after the one before. */
	public void drawFrameAfter(float seconds) throws ReflectiveOperationException {
		Field lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		lastFrameTime.setAccessible(true);
		lastFrameTime.setLong(graphics, System.nanoTime() - (long) (seconds * 1e9));
		drawFrame();
	}

	/** The Group that MyGdxGame slides, as its Stage holds it. */
	public static Group background() {
		return (Group) ((Stage) Gdx.input.getInputProcessor()).getRoot().getChild(0);
	}

	public static Image backgroundImage() {
		return (Image) background().getChild(0);
	}
}
