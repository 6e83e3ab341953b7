/*
 * Wraps an animated coin sprite cut from a five-frame strip; loadImages scales the strip,
 * createSprite slices it, and the game then positions, moves, animates and draws it.
 */
package unnamed;

import telviVel.GameCanvas;
import telviVel.ImageScaler;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Coin {

	private GameCanvas game;

	public Coin(GameCanvas game) {
		this.game = game;
	}

	private Image coinImage;
	private Sprite coinSprite;

	public void loadImages() {
		try {
			int noOfFrames = 5;
			// Five frame widths side by side: with screenWidth 240 one frame is 25 pixels, so the
			// strip is scaled to 125.
			int targetWidth = noOfFrames
					* (int) (game.screenWidth * 0.10416666666666669);
			int targetHeight = (int) (game.screenHeight * 0.084375);

			coinImage = ImageScaler
					.scale(
							Image.createImage("/res/items/score/coin.png"), targetWidth,
							targetHeight);

		} catch (Exception e) {
			System.out.println("Exception loading Bomb " + e);
		}
	}

	public void createSprite() {
		// Dividing the strip width by 5 gives equal frames, 125 / 5 = 25, which animate steps
		// through in turn.
		coinSprite = new Sprite(coinImage, coinImage.getWidth() / 5,
				coinImage.getHeight());
	}

	public void setPosition(int posX, int posY) {
		coinSprite.setPosition(posX, posY);
	}

	public void setActive(boolean visible) {
		coinSprite.setVisible(visible);
	}

	public void move(int width, int height) {
		coinSprite.move(width, 0);
	}

	public Sprite getSprite() {
		return coinSprite;
	}

	public void animate() {
		coinSprite.nextFrame();
	}

	public void draw(Graphics g) {
		coinSprite.paint(g);
	}

}
