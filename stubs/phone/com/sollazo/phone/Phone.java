// The phone's part (a device, not rebuilt), on the test class path only: starts AndroidLauncher as
// Android does, plays the GL thread's part with the activity's own graphics, and sends taps and
// drags, in game units (320x480, y up), to the game view as MotionEvents.
package com.sollazo.phone;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;
import com.sollazo.Assets;
import com.sollazo.SollaZo;
import com.sollazo.android.AndroidLauncher;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class Phone {

	public static final int WIDTH = 320;
	public static final int HEIGHT = 480;

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	private final AndroidGraphics graphics;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, (proxy, method, args) -> method.getName()
					.equals("glGetString") ? GLES20.glGetString((int) args[0]) : null);

	public Phone() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).create().start().resume().visible();
		activity = controller.get();
		// Assets keeps the preferences of the first app in this class loader; a new start binds
		// them to its own, as a new process would.
		Assets.prefs = Gdx.app.getPreferences("hokey");
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		frame();
	}

	public SollaZo game() {
		return (SollaZo) activity.getApplicationListener();
	}

	public AdView banner() {
		ViewGroup layout = (ViewGroup) graphics.getView().getParent();
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof AdView) {
				return (AdView) layout.getChildAt(i);
			}
		}
		return null;
	}

	/** Draws one frame, then runs what was posted to the main looper, such as the ad Handler's. */
	public void frame() {
		graphics.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One point is a tap; more are a drag through them. A frame is drawn after each event. */
	public void drag(float... xy) {
		long downTime = SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, downTime, xy[i], xy[i + 1]);
		}
		touch(MotionEvent.ACTION_UP, downTime, xy[xy.length - 2], xy[xy.length - 1]);
	}

	private void touch(int action, long downTime, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, HEIGHT - y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	/** Whether data/{name}.wav was played since the record was last cleared. */
	public static boolean played(String name) {
		return SoundStandIn.last.wasPathPlayed("data/" + name + ".wav");
	}

	/** What the phone shows that the stand-ins can see; the sounds are those played since the last call. */
	public String status() {
		String sounds = "";
		for (String name : new String[] {"click", "jump"}) {
			if (played(name)) {
				sounds += " " + name;
			}
		}
		SoundStandIn.last.clearPlayed();
		AdView banner = banner();
		return "screen " + game().getScreen().getClass().getSimpleName()
				+ ", banner " + (banner.getVisibility() == View.VISIBLE ? "shown" : "hidden")
				+ (banner.isLoading() ? " (ad requested)" : "")
				+ ", sounds played:" + (sounds.isEmpty() ? " none" : sounds)
				+ (activity.isFinishing() ? ", activity finished" : "");
	}
}
