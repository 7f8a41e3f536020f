/*
 * Stand-in for the device's EGL context, for tests: EGL10.EGL_NO_CONTEXT is one, and the real
 * class makes a native GLImpl.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
