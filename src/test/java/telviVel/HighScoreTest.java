/*
 * Checks that the best score survives a restart in the record store and is drawn on the score
 * screen. It also checks that SaveData reads an unknown key as an empty string and that a later
 * save replaces an earlier one.
 */
package telviVel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class HighScoreTest {

	@Test
	public void theHighScoreIsKeptAcrossARestartAndShownOnTheScoreScreen() {
		// a first game with coins
		Game.start(true);
		Game.key(-5);
		Game.duckUntilGameOver();
		double kept = Game.highScore();
		int[] high = endGame();
		// The 100 by 25 strip at y 175 holds this game's score and the one at y 112 the high
		// score, so the two match after the first game.
		assertArrayEquals("the score is the high score", high, Game.pixels(110, 175, 100, 25));

		// a lower second game: 10, the first hurdle
		Game.start(false);
		Game.key(-5);
		Game.waitFor("the game over image", () -> Game.pixel(120, 160) == Game.GAME_OVER);
		assertArrayEquals(high, endGame());
		// This score strip now differs from the high score strip, and the kept value must not
		// change.
		assertFalse(Arrays.equals(high, Game.pixels(110, 175, 100, 25)));
		assertEquals(kept, Game.highScore(), 0);
	}

	/** Closes the info screen and gives the high score drawn on the score screen. */
	private static int[] endGame() {
		Game.waitFor("the info screen", () -> Game.pixel(120, 160) == Game.INFO);
		// InfoScreen.handleKey exits only on -7 and closes on any other key, so 53 just closes it.
		Game.key(53);
		Game.waitFor("the score screen", () -> Game.pixel(20, 160) == Game.SCORE_SCREEN);
		return Game.pixels(110, 112, 100, 25);
	}

	@Test
	public void saveDataLoadsNothingAsEmptyAndOverwrites() {
		Game.start(false);
		// A key never saved loads as "".
		assertEquals("", SaveData.load("SaveDataTest"));
		SaveData.save("SaveDataTest", "30.0");
		SaveData.save("SaveDataTest", "4.0");
		assertEquals("4.0", SaveData.load("SaveDataTest"));
	}
}
