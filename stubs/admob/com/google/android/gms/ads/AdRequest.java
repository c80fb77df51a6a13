// Stand-in for AdMob's AdRequest (an ad service that no registry here serves): a request with no
// options.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
