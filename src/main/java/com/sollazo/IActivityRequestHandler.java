/*
 * Lets the platform side show or hide ads; the menu asks for ads on entry and asks to hide them
 * before play starts.
 */
package com.sollazo;

public interface IActivityRequestHandler {

	public void showAds(boolean show);

}
