// Stand-in for the phone's audio (a device, not rebuilt), on the test class path only: Robolectric's
// SoundPool shadow, which keeps a record of what was played, with the load that libGDX calls.
package com.sollazo.phone;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@Implements(SoundPool.class)
public class SoundStandIn extends ShadowSoundPool {

	/** The pool that loaded last, so the libGDX audio of the running app. */
	public static SoundStandIn last;

	/** Records the sound under its asset path, found by the descriptor's place in the apk. */
	@Implementation
	protected int load(AssetFileDescriptor afd, int priority) throws IOException {
		last = this;
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		for (String file : assets.list("data")) {
			if (file.endsWith(".wav")) {
				try (AssetFileDescriptor asset = assets.openFd("data/" + file)) {
					if (asset.getStartOffset() == afd.getStartOffset()) {
						return load("data/" + file, priority);
					}
				}
			}
		}
		return load(afd.toString(), priority);
	}
}
