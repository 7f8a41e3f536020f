/*
 * Stand-in for the device's OpenGL ES 2.0, for tests (a Robolectric shadow): shaders compile and
 * link, object names are new, and GL_VERSION reads "OpenGL ES 2.0". Nothing is drawn; the other
 * calls do nothing.
 */
package com.prisanex.zhilin.love1.host;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20 {

	private static int lastName;

	@Implementation
	protected static int glCreateShader(int type) {
		return ++lastName;
	}

	@Implementation
	protected static int glCreateProgram() {
		return ++lastName;
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(0, pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(0, pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
	}
}
