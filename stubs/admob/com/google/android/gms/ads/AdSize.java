// Stand-in for AdMob's AdSize (an ad service that no registry here serves): only the size that
// AndroidLauncher asks for, in dp.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
