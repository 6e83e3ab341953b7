/*
 * Holds one hurdle sprite that enters from beyond the right edge and slides left. loadImages picks
 * hurdle_<index>.png for index 0 to 4, all scaled to one fraction of the screen, createSprite
 * wraps it as a single frame, spawn places it off screen and move steps it each frame. Calls must
 * follow that order, since each step uses what the last one set.
 */
package unnamed;

import telviVel.GameCanvas;
import telviVel.ImageScaler;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Obstacle  {

	private GameCanvas game;

	public Obstacle(GameCanvas game) {
		this.game = game;
	}

	private Image hurdleImage;
	private Sprite hurdleSprite;

	public void loadImages(int index) {
		try {

			// An index outside 0 to 4 loads nothing and keeps the previous image, which is null on
			// a fresh object, so createSprite would then throw.
			if (index == 0) {
				int targetWidth = (int) (game.screenWidth * 0.09166666666666666);
				// At screen height 320 this gives 23 pixels (23.6 truncated).
				int targetHeight = (int) (game.screenHeight * 0.0737500000);

				hurdleImage = ImageScaler
						.scale(
								Image.createImage("/res/item/hurdles/hurdle_"
										+ index + ".png"), targetWidth,
								targetHeight);
			} else if (index == 1) {
				int targetWidth = (int) (game.screenWidth * 0.09166666666666666);
				int targetHeight = (int) (game.screenHeight * 0.0737500000);

				hurdleImage = ImageScaler
						.scale(
								Image.createImage("/res/item/hurdles/hurdle_"
										+ index + ".png"), targetWidth,
								targetHeight);
			} else if (index == 2) {
				int targetWidth = (int) (game.screenWidth * 0.09166666666666666);
				int targetHeight = (int) (game.screenHeight * 0.0737500000);

				hurdleImage = ImageScaler
						.scale(
								Image.createImage("/res/item/hurdles/hurdle_"
										+ index + ".png"), targetWidth,
								targetHeight);
			} else if (index == 3) {
				int targetWidth = (int) (game.screenWidth * 0.09166666666666666);
				int targetHeight = (int) (game.screenHeight * 0.0737500000);

				hurdleImage = ImageScaler
						.scale(
								Image.createImage("/res/item/hurdles/hurdle_"
										+ index + ".png"), targetWidth,
								targetHeight);
			} else if (index == 4) {
				int targetWidth = (int) (game.screenWidth * 0.09166666666666666);
				int targetHeight = (int) (game.screenHeight * 0.0737500000);

				hurdleImage = ImageScaler
						.scale(
								Image.createImage("/res/item/hurdles/hurdle_"
										+ index + ".png"), targetWidth,
								targetHeight);
			}

		} catch (Exception e) {
			System.out.println("Exception in loading Player " + e);
		}
	}
	 
	public void createSprite() {
		hurdleSprite = new Sprite(hurdleImage);
	}

	public Sprite getSprite() {
		return hurdleSprite;
	}
	

	public void spawn(int index) {

		// Every index uses one spot: x 25 pixels past the right edge, y three quarters down, so at
		// 240 by 320 the top-left lands at 265, 240; other indexes leave the sprite where it was.
		if (index == 0) {
			hurdleSprite.setPosition(game.screenWidth + 25, 3
					* game.screenHeight / 4);
		} else if (index == 1) {
			hurdleSprite.setPosition(game.screenWidth + 25, 3
					* game.screenHeight / 4);

		} else if (index == 2) {
			hurdleSprite.setPosition(game.screenWidth + 25, 3
					* game.screenHeight / 4);

		} else if (index == 3) {
			hurdleSprite.setPosition(game.screenWidth +25, 3
					* game.screenHeight / 4);

		} else if (index == 4) {
			hurdleSprite.setPosition(game.screenWidth + 25, 3
					* game.screenHeight / 4);
		}
	}

	public void draw(Graphics g) {
		hurdleSprite.paint(g);
	}

	public void move() {
		// Moves left by a sixtieth of the screen width per call, 4 pixels at width 240, with
		// integer division dropping any remainder.
		hurdleSprite.move(-game.screenWidth / 60, 0);
	}

}
