package telviVel;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

import unnamed.Player;

/** Starts the MIDlet in this JVM as MicroEmulator runs it, drives it as the host does and reads the screen. */
final class Game {

	/**
	 * One method, so checks can be written as lambdas.
	 */
	interface Check {
		boolean met();
	}

	// the placeholder colours
	static final int READY = 0x3CB371;
	static final int PAUSED = 0xFF8C00;
	static final int GAME_OVER = 0xDC143C;
	static final int INFO = 0x4B0082;
	static final int SCORE_SCREEN = 0x191970;
	static final int[] HURDLES = {0xD2691E, 0xF4A460, 0xCD853F, 0xDEB887, 0xBC8F8F};
	static final int[] LOWER_POLE = {0xFF00FF};

	static TelviVel midlet;
	static Display display;
	static GameCanvas canvas;

	/** Starts the MIDlet, or starts it again in the same emulator; fresh drops the kept high score. */
	static GameCanvas start(boolean fresh) {
		// The first call boots a headless emulator at 240 by 320 with an in-memory record store;
		// later calls restart the MIDlet in the same JVM, so a kept score remains unless fresh is
		// set.
		if (MIDletBridge.getMicroEmulator() == null) {
			Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
					"--resizableDevice", "240", "320", "telviVel.TelviVel"});
		} else {
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		}
		midlet = (TelviVel) MIDletBridge.getCurrentMIDlet();
		// taken once: the host forgets the MIDlet's display when it ends, even while a check is under way
		display = Display.getDisplay(midlet);
		waitFor("the game canvas", () -> display.getCurrent() instanceof GameCanvas);
		canvas = (GameCanvas) display.getCurrent();
		waitFor("the ready screen", () -> DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage() != null
				&& pixel(120, 160) == READY);
		if (fresh) {
			try {
				RecordStore.deleteRecordStore("HighScore");
			} catch (RecordStoreException e) {
				// none kept yet
			}
		}
		return canvas;
	}

	static void key(int keyCode) {
		DisplayAccess host = MIDletBridge.getMIDletAccess().getDisplayAccess();
		host.keyPressed(keyCode);
		host.keyReleased(keyCode);
	}

	static void tap(int x, int y) {
		DisplayAccess host = MIDletBridge.getMIDletAccess().getDisplayAccess();
		host.pointerPressed(x, y);
		host.pointerReleased(x, y);
	}

	/** The colour last drawn at x, y, as 0xRRGGBB. */
	static int pixel(int x, int y) {
		J2SEMutableImage screen = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
		// The mask drops alpha so results compare with plain 0xRRGGBB constants.
		return ((BufferedImage) screen.getImage()).getRGB(x, y) & 0xFFFFFF;
	}

	static int[] pixels(int x, int y, int width, int height) {
		J2SEMutableImage screen = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
		// These values keep alpha, so compare them only with other results of this method.
		return ((BufferedImage) screen.getImage()).getRGB(x, y, width, height, null, 0, width);
	}

	/** The leftmost x from the given one on where row y shows one of the colours, or -1. */
	static int find(int y, int from, int[] colours) {
		// 240 is the screen width.
		for (int x = from; x < 240; x++) {
			int c = pixel(x, y);
			for (int i = 0; i < colours.length; i++) {
				if (c == colours[i]) {
					return x;
				}
			}
		}
		return -1;
	}

	/** The kept high score; 0 when none is kept. */
	static double highScore() {
		String kept = SaveData.load("HighScore");
		return kept.length() == 0 ? 0 : Double.parseDouble(kept);
	}

	/**
	 * Plays until the check is met, pressing keys between two paints: jumps each hurdle, and if duck
	 * is set ducks while the lower pole is at the horse, again before each duck ends.
	 */
	static void play(String what, long millis, final boolean duck, final Check check) {
		waitFor(what, millis, () -> {
			int hurdle = find(250, 50, HURDLES);
			// Presses jump while a hurdle is 50 to 80 pixels in on row 250, but not during a
			// jump's frame 8.
			if (hurdle >= 50 && hurdle <= 80 && Player.runSprite.getFrame() != 8) {
				canvas.keyPressed(52);
			}
			int pole = find(140, 0, LOWER_POLE);
			// Ducks again on frame 5, one before the duck ends at 6, so the horse stays down while
			// the pole passes.
			if (duck && pole >= 0 && pole <= 63 && (Player.runSprite.isVisible() || Player.duckSprite.getFrame() == 5)) {
				canvas.keyPressed(54);
			}
			return check.met();
		});
	}

	/** Ducks again and again, so that the duck sprite stays on its first frames, until the game ends. */
	static void duckUntilGameOver() {
		waitFor("the game over image", () -> {
			if (Player.runSprite.isVisible() || Player.duckSprite.getFrame() != 0) {
				canvas.keyPressed(54);
			}
			return pixel(120, 160) == GAME_OVER;
		});
	}

	static void waitFor(String what, Check check) {
		waitFor(what, 10000, check);
	}

	/** Polls the check, bounded by millis. */
	static void waitFor(String what, long millis, Check check) {
		long end = System.currentTimeMillis() + millis;
		while (!met(check)) {
			// Fails the test with the description once the time is up.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The check, run in the game's event thread between two paints while the game is current. */
	private static boolean met(final Check check) {
		// Once the game is no longer the current MIDlet, the check runs directly in this thread.
		if (MIDletBridge.getCurrentMIDlet() != midlet) {
			return check.met();
		}
		// result[0] holds the answer and result[1] marks it done, both read and written under
		// result's lock.
		final boolean[] result = new boolean[2];
		final RuntimeException[] failure = new RuntimeException[1];
		// Runs between two paints on the event thread, so the check sees a consistent frame.
		display.callSerially(() -> {
			synchronized (result) {
				try {
					result[0] = check.met();
				} catch (RuntimeException e) {
					// thrown in the test's thread: the event thread must go on
					failure[0] = e;
				}
				result[1] = true;
				result.notify();
			}
		});
		synchronized (result) {
			try {
				if (!result[1]) {
					// Waits at most one second; if the event thread has not run it yet, this
					// returns false and waitFor polls again.
					result.wait(1000);
				}
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			if (failure[0] != null) {
				throw failure[0];
			}
			return result[0];
		}
	}
}
