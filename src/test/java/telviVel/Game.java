package telviVel;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

/** Starts the MIDlet in this JVM as MicroEmulator runs it, and drives it as the host does. */
final class Game {

	interface Check {
		boolean met();
	}

	static TelviVel midlet;
	static GameCanvas canvas;

	/** Starts the MIDlet, or starts it again in the same emulator (the record store stays). */
	static GameCanvas start() {
		if (MIDletBridge.getMicroEmulator() == null) {
			Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
					"--resizableDevice", "240", "320", "telviVel.TelviVel"});
		} else {
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		}
		waitFor("the game canvas", () -> MIDletBridge.getCurrentMIDlet() instanceof TelviVel
				&& Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof GameCanvas);
		midlet = (TelviVel) MIDletBridge.getCurrentMIDlet();
		canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
		return canvas;
	}

	static DisplayAccess host() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void key(int keyCode) {
		host().keyPressed(keyCode);
		host().keyReleased(keyCode);
	}

	static void tap(int x, int y) {
		host().pointerPressed(x, y);
		host().pointerReleased(x, y);
	}

	/** The colour drawn at x, y of the screen, as 0xRRGGBB. */
	static int pixel(int x, int y) {
		J2SEMutableImage screen = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
		return ((BufferedImage) screen.getImage()).getRGB(x, y) & 0xFFFFFF;
	}

	static void waitFor(String what, Check check) {
		waitFor(what, 10000, check);
	}

	static void waitFor(String what, long millis, Check check) {
		long end = System.currentTimeMillis() + millis;
		while (!check.met()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			sleep(5);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
