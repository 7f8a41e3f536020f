/*
 * Stand-in for the wallpaper system, for tests (a Robolectric shadow): isPreview() throws unless
 * the system attached the engine, so here the engine is the one on the home screen.
 */
package com.prisanex.zhilin.love1.host;

import android.service.wallpaper.WallpaperService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperService.Engine.class)
public class ShadowWallpaperEngine {

	@Implementation
	protected boolean isPreview() {
		return false;
	}
}
