// Stand-in for the phone's EGL (a device, not rebuilt), on the test class path only. Robolectric
// loads javax.* outside its sandbox, so this class replaces android-all's one whose EGL is native.
// Its EGL finds one config, so libGDX sees OpenGL ES 2.0; every other call answers false or null.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig")) {
					((int[]) args[4])[0] = 1;
					return true;
				}
				return method.getReturnType() == boolean.class ? false : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
