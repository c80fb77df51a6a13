// Stand-in for the phone's GPU (a device, not rebuilt), on the test class path only: a shadow that
// replaces Robolectric's own for GLES20. It hands out ids and reports OpenGL ES 2.0 and compiled,
// linked shaders; every other call stays Robolectric's no-op. Nothing is drawn.
package com.sollazo.phone;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class GlStandIn {

	private static int lastId;

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_EXTENSIONS ? "" : "OpenGL ES 2.0";
	}

	@Implementation
	protected static int glCreateShader(int type) {
		return ++lastId;
	}

	@Implementation
	protected static int glCreateProgram() {
		return ++lastId;
	}

	@Implementation
	protected static void glGenTextures(int n, int[] textures, int offset) {
		textures[offset] = ++lastId;
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset) {
		buffers[offset] = ++lastId;
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}
}
