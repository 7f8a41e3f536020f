/*
 * Stand-in for the device's EGL, for tests: Robolectric has no EGL, and the real class reaches
 * native code. Its EGL finds one config (so libGDX takes OpenGL ES 2.0) and answers every other
 * call with false, 0 or null.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(
			EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class}, new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) {
					if (method.getName().equals("eglChooseConfig")) {
						if (args[2] != null) {
							((EGLConfig[]) args[2])[0] = new EGLConfig() {
							};
						}
						((int[]) args[4])[0] = 1;
						return true;
					}
					Class<?> type = method.getReturnType();
					return type == boolean.class ? Boolean.FALSE : type == int.class ? (Object) 0 : null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
