package telviVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsTheReadyScreenAndBanners() {
		GameCanvas canvas = Game.start();
		assertEquals(240, canvas.getWidth());
		assertEquals(320, canvas.getHeight());
		Game.waitFor("the ready screen", () -> Game.pixel(120, 160) == 0x3CB371);
		Game.waitFor("the top banner", () -> Game.pixel(120, 10) == 0xFFFFE0);
		Game.waitFor("the bottom banner", () -> Game.pixel(120, 310) == 0xF0E68C);
		assertFalse(GameCanvas.gameRunning);
	}
}
