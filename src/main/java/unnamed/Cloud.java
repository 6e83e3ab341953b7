/*
 * Wraps a single-frame sprite made from the shield image, scaled to a fraction of the screen;
 * loadImages must run before createSprite, and createSprite before the other methods, which all
 * use the sprite.
 */
package unnamed;

import telviVel.GameCanvas;
import telviVel.ImageScaler;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Cloud {

	private GameCanvas game;

	public Cloud(GameCanvas game) {
		this.game = game;
	}

	private Image shieldImage;
	private Sprite shieldSprite;

	public void loadImages() {
		try {
			int targetWidth = (int) (game.screenWidth * 0.10416666666666669);
			int targetHeight = (int) (game.screenHeight * 0.084375);

			shieldImage = ImageScaler
					.scale(
							Image.createImage("/res/items/score/shild.png"), targetWidth,
							targetHeight);

		} catch (Exception e) {
			System.out.println("Exception loading Bomb " + e);
		}
	}

	/**
	 * If loading failed, shieldImage is still null and this call throws.
	 */
	public void createSprite() {
		shieldSprite = new Sprite(shieldImage, shieldImage.getWidth(),
				shieldImage.getHeight());
	}

	public void setPosition(int posX, int posY) {
		shieldSprite.setPosition(posX, posY);
	}

	public void setActive(boolean visible) {
		shieldSprite.setVisible(visible);
	}

	/**
	 * Shifts the sprite by width pixels along x only; y stays where it was.
	 */
	public void move(int width, int height) {
		shieldSprite.move(width, 0);
	}

	public Sprite getSprite() {
		return shieldSprite;
	}

	public void draw(Graphics g) {
		shieldSprite.paint(g);
	}

}
