// The start (the phone's part, not a test of the project's; its name keeps `mvn test` from running
// it): starts AndroidLauncher on the phone, then plays the steps of -Dsteps, separated by commas,
// each "x y" for a tap or "x y x y ..." for a drag in game units, and prints what the phone shows.
package com.sollazo.phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() {
		Phone phone = new Phone();
		System.out.println("start: " + phone.status());
		for (String step : System.getProperty("steps", "").split(",")) {
			if (step.isBlank()) {
				continue;
			}
			String[] words = step.trim().split("\\s+");
			float[] xy = new float[words.length];
			for (int i = 0; i < words.length; i++) {
				xy[i] = Float.parseFloat(words[i]);
			}
			phone.drag(xy);
			System.out.println(step.trim() + ": " + phone.status());
		}
	}
}
