/*
 * Checks that start-up gives a 240 by 320 canvas showing the ready screen and both banners. It
 * also checks that a changed screen size stops the game behind a message until the size returns,
 * and that exit works both by key and by tap.
 */
package telviVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

	@Test
	public void startShowsTheReadyScreenAndBanners() {
		GameCanvas canvas = Game.start(false);
		// The size comes from the resizable device size Game.start passes to the emulator.
		assertEquals(240, canvas.getWidth());
		assertEquals(320, canvas.getHeight());
		Game.waitFor("the banners", () -> Game.pixel(120, 10) == 0xFFFFE0 && Game.pixel(120, 310) == 0xF0E68C);
		assertFalse(GameCanvas.gameRunning);
	}

	@Test
	public void anotherScreenSizeSuspendsTheGame() {
		GameCanvas canvas = Game.start(false);
		Game.key(-5);
		Game.waitFor("the run", () -> GameCanvas.gameRunning);
		// 320 by 240 differs from the size ScreenConfig targets, so the game must stop and paint
		// the dark message screen. Going back to 240 by 320 restores it.
		canvas.sizeChanged(320, 240);
		// the message in white on dark grey
		Game.waitFor("the message", () -> !GameCanvas.gameRunning && Game.pixel(5, 5) == 0x191919
				&& Game.find(62, 0, new int[] {0xFFFFFF}) >= 0);
		canvas.sizeChanged(240, 320);
		Game.waitFor("the game again", () -> Game.pixel(5, 5) != 0x191919);
	}

	@Test
	public void exitEndsTheMidletByKeyOrTap() {
		Game.start(false);
		Game.key(-7);
		Game.waitFor("the end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof TelviVel));
		Game.start(false);
		// A tap at 230,310 in the bottom-right corner ends the MIDlet just as key -7 does.
		Game.tap(230, 310);
		Game.waitFor("the end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof TelviVel));
	}
}
