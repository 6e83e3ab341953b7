/*
 * Drives the running game through the emulator host with key codes and taps, then polls sprite
 * state and screen pixels. Together the tests check starting, jumping, ducking, pausing, the sound
 * button and the link banners. Each test restarts the game with Game.start(false), so the kept
 * high score is left as it was.
 */
package telviVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;

import unnamed.Player;

public class ControlsTest {

	@Test
	public void selectOrATapOnTheReadyImageStartsTheRun() {
		Game.start(false);
		Game.key(-5);
		// The run counts as started only once the centre no longer shows the ready colour and the
		// run sprite has moved past frame 0.
		Game.waitFor("the run", () -> GameCanvas.gameRunning && Game.pixel(120, 160) != Game.READY
				&& Player.runSprite.getFrame() > 0);
		Game.start(false);
		Game.tap(120, 160);
		Game.waitFor("the run", () -> GameCanvas.gameRunning && Game.pixel(120, 160) != Game.READY);
	}

	@Test
	public void jumpRaisesTheHorseOnFrameEightThenLandsIt() {
		Game.start(false);
		Game.key(-5);
		Game.key(52);
		// A jump shows as frame 8 with the sprite raised to y 40, and the landing as another frame
		// back at y 60.
		Game.waitFor("the jump", () -> Player.runSprite.getFrame() == 8 && Player.runSprite.getY() == 40);
		Game.waitFor("the landing", () -> Player.runSprite.getFrame() != 8 && Player.runSprite.getY() == 60);
	}

	@Test
	public void duckPlaysTheDuckSpriteThenRunsAgain() {
		Game.start(false);
		Game.key(-5);
		Game.key(54);
		// Ducking swaps which sprite is visible, so both sprites are checked along with the duck
		// frame.
		Game.waitFor("the duck", () -> Player.duckSprite.isVisible() && !Player.runSprite.isVisible()
				&& Player.duckSprite.getFrame() == 3);
		Game.waitFor("the run again", () -> Player.runSprite.isVisible() && !Player.duckSprite.isVisible());
	}

	@Test
	public void leftSoftKeyPausesAndThePauseImageResumes() throws InterruptedException {
		Game.start(false);
		Game.key(-5);
		Game.key(-6);
		Game.waitFor("the pause image", () -> Game.pixel(120, 160) == Game.PAUSED && !GameCanvas.gameRunning);
		// The frame is taken while paused; if it is unchanged 300 ms later, the paused game has
		// stopped animating.
		final int frame = Player.runSprite.getFrame();
		Thread.sleep(300);
		assertEquals(frame, Player.runSprite.getFrame());
		Game.tap(120, 160);
		Game.waitFor("the run", () -> GameCanvas.gameRunning && Game.pixel(120, 160) != Game.PAUSED);
	}

	@Test
	public void asteriskSwitchesTheSoundButton() {
		Game.start(false);
		Game.key(-5);
		// The pixel at 5,40 lies on the sound button, which shows one colour for on and another
		// for off; each key 42 toggles it.
		Game.waitFor("sound on", () -> Game.pixel(5, 40) == 0x32CD32);
		Game.key(42);
		Game.waitFor("sound off", () -> Game.pixel(5, 40) == 0x808080);
		Game.key(42);
		Game.waitFor("sound on", () -> Game.pixel(5, 40) == 0x32CD32);
	}

	@Test
	public void linksPauseTheGameAndAskTheHostToOpenTheirUrl() {
		final Vector messages = new Vector();
		// Collects each message text the host reports, since opening a link shows up as a message
		// containing its URL.
		Message.addListener((level, title, text, throwable) -> messages.addElement(text));
		Game.start(false);
		Game.key(-5);
		// After -1, the next -5 opens the top link instead of acting in the game.
		Game.key(-1);
		Game.key(-5);
		// indexOf > 0 requires the URL to appear after some leading text in the message.
		Game.waitFor("the top link", () -> messages.toString().indexOf(Links.topUrl) > 0);
		assertFalse(GameCanvas.gameRunning);
		Game.waitFor("the pause image", () -> Game.pixel(120, 160) == Game.PAUSED);
		// A tap at 120,305 lands on the bottom banner, which opens the bottom URL even from the
		// pause screen.
		Game.tap(120, 305);
		Game.waitFor("the bottom link", () -> messages.toString().indexOf(Links.bottomUrl) > 0);
		assertFalse(GameCanvas.gameRunning);
	}
}
