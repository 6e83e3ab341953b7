/*
 * Drives the horse's run and duck animations, with one update call per game tick. The static
 * sprites are not created here and must exist before the other methods run. Finishing a jump or a
 * duck clears the matching pressed flag on the GameCanvas, and finishing a duck also switches back
 * to the run sprite.
 */
package unnamed;

import telviVel.GameCanvas;
import telviVel.ImageScaler;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Player {

	private GameCanvas game;
	public Image runImage, duckImage;
	public static Sprite runSprite, duckSprite;

	private int jumpTicks;
	private int duckTicks;
	private int currentFrame;
	public int frame;

	public Player(GameCanvas game) {
		this.game = game;
	}

	public void loadImages() {
		try {
			// These are per-frame sizes. On a 320 by 240 screen each frame is 110 by 150 pixels,
			// so the nine-frame run strip is scaled to 990 pixels wide and the seven-frame duck
			// strip to 770.
			int horseTargetWidth = (int) (game.screenWidth * 0.34375);
			int horseTargetHeight = (int) (game.screenHeight * 0.625);

			runImage = ImageScaler
					.scale(
							Image.createImage("/res/item/horse/horse1.png"), horseTargetWidth
									* 9,
							horseTargetHeight);
			duckImage = ImageScaler
					.scale(
							Image.createImage("/res/item/horse/horse2.png"), horseTargetWidth
									* 7,
							horseTargetHeight);

		} catch (Exception e) {
			System.out.println("Exce horce");
		}
	}

	public void resetPosition() {
		runSprite.setPosition(0, game.screenHeight / 4 - 20);
		duckSprite.setPosition(0, game.screenHeight / 4 - 20);
	}

	public void showFirstFrame() {
		currentFrame = 0;
		frame = currentFrame;
		runSprite.setFrame(frame);
	}

	public void startJump() {
		currentFrame = 8;
		frame = currentFrame;
		runSprite.setFrame(frame);
	}

	public void updateJump() {
		// The horse and the top shield stay 20 pixels above their resting spots while frame 8
		// shows, for at most 18 ticks. The call after that puts both back and ends the jump.
		if (jumpTicks < 18
				&& runSprite.getFrame() == 8) {
			jumpTicks++;

			runSprite.setPosition(0, game.screenHeight / 4 - 40);
			HorseShield.topShieldSprite.setPosition(0, game.screenHeight / 2 - 25);
		} else {
			jumpTicks = 0;
			game.jumpPressed = false;

			runSprite.setPosition(0, game.screenHeight / 4 - 20);
			HorseShield.topShieldSprite.setPosition(0, game.screenHeight / 2 - 5);

			showFirstFrame();
		}
	}

	public void startDuck() {
		currentFrame = 0;
		frame = currentFrame;
		duckSprite.setFrame(frame);
	}

	public void updateDuck() {
		if (duckSprite.getFrame() < 6) {
			// The frame advances only when the tick count is a multiple of three, so each frame
			// shows for about three ticks until frame 6.
			if (duckTicks % 3 == 0) {
				currentFrame++;
				frame = currentFrame;
			}

			duckTicks++;
			duckSprite.setFrame(frame);

			if (HorseShield.topShieldSprite.isVisible()) {
				HorseShield.bottomShieldSprite.setVisible(true);
			}
		} else if (duckSprite.getFrame() >= 6) {
			game.duckPressed = false;

			duckSprite.setVisible(false);
			runSprite.setVisible(true);
			HorseShield.bottomShieldSprite.setVisible(false);
			showFirstFrame();
		}
	}

}
