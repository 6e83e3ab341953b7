package telviVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.HorseShield;

public class RunTest {

	@Test
	public void aJumpedHurdleScoresTen() {
		Game.start(true);
		Game.key(-5);
		// The first hurdle jumped scores 10, and the game goes on.
		Game.play("the first hurdle passed", 10000, false, () -> Game.highScore() == 10);
		assertNotEquals(Game.GAME_OVER, Game.pixel(120, 160));
	}

	@Test
	public void aHurdleHitOnTheGroundEndsTheGameThenAKeyClosesTheInfoScreen() {
		Game.start(true);
		Game.key(-5);
		Game.waitFor("the game over image", () -> Game.pixel(120, 160) == Game.GAME_OVER);
		// The first hurdle ends the game before any lower pole has appeared.
		assertEquals("no poles yet", -1, Game.find(140, 0, Game.LOWER_POLE));
		Game.waitFor("the info screen", () -> Game.pixel(120, 160) == Game.INFO);
		Game.key(53);
		Game.waitFor("the score screen", () -> Game.pixel(20, 160) == Game.SCORE_SCREEN);
	}

	@Test
	public void coinsTouchedWhileDuckingScore() {
		Game.start(true);
		Game.key(-5);
		// until the first hurdle ends the game
		Game.duckUntilGameOver();
		// the hurdle scores as it leaves the screen; the rest are coins
		assertTrue(Game.highScore() >= 20);
	}

	@Test
	public void thePolesEndTheGameUnlessTheHorseDucksThenATapClosesTheInfoScreen() {
		Game.start(true);
		Game.key(-5);
		// With ducking, the poles pass and the third hurdle brings the score to 30.
		Game.play("the third hurdle passed", 20000, true, () -> Game.highScore() == 30);
		assertNotEquals(Game.GAME_OVER, Game.pixel(120, 160));

		Game.start(true);
		Game.key(-5);
		// Without ducking, a pole ends the game within 12 seconds.
		Game.play("the game over image", 12000, false, () -> Game.pixel(120, 160) == Game.GAME_OVER);
		Game.waitFor("the info screen", () -> Game.pixel(120, 160) == Game.INFO);
		Game.tap(120, 160);
		Game.waitFor("the score screen", () -> Game.pixel(20, 160) == Game.SCORE_SCREEN);
	}

	@Test
	public void theShieldScoresFiftyAndStopsAHurdleEndingTheGame() {
		Game.start(true);
		Game.key(-5);
		// the high score at the check before and at this one
		final double[] score = new double[2];
		Game.play("the shield", 40000, true, () -> {
			// Shifts the last value along, so score[0] is the high score just before the shield
			// appeared.
			score[0] = score[1];
			score[1] = Game.highScore();
			return HorseShield.topShieldSprite.isVisible();
		});
		// Taking the shield adds exactly 50.
		assertEquals(score[0] + 50, score[1], 0);
		// no jump while it lasts: hurdles pass the horse, and the game goes on until the shield ends
		Game.waitFor("the shield's end", 20000, () -> !HorseShield.topShieldSprite.isVisible());
		assertNotEquals(Game.GAME_OVER, Game.pixel(120, 160));
	}
}
