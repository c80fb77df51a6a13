// Stand-in for the phone's EGL context (a device, not rebuilt), on the test class path only: EGL10's
// EGL_NO_CONTEXT makes one, and android-all's would start a native GLImpl.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long ctx) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
