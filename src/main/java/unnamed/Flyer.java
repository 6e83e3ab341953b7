/*
 * Builds two single-frame pole sprites from separate images, each scaled to its own fraction of
 * the screen. The sprites are public, so callers position and paint them, while setActive shows or
 * hides both together. loadImages must run before createSprites, which reads both images.
 */
package unnamed;

import telviVel.GameCanvas;
import telviVel.ImageScaler;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Flyer {

	private GameCanvas game;

	public Flyer(GameCanvas game) {
		this.game = game;
	}

	private Image poleImage0;
	private Image poleImage1;

	public Sprite upperSprite;
	public Sprite lowerSprite;

	public void loadImages() {
		try {
			int pole0Width = (int) (game.screenWidth * 0.1125);
			// At screen height 320, pole 0 is 110 pixels tall (110.67 truncated) and pole 1 is 32.
			int pole0Height = (int) (game.screenHeight * 0.3458333333333334);

			int pole1Width = (int) (game.screenWidth * 0.175);
			int pole1Height = (int) (game.screenHeight * 0.1);

			poleImage0 = ImageScaler
					.scale(
							Image.createImage("/res/item/hurdles/pole_0.png"),
							pole0Width, pole0Height);
			poleImage1 = ImageScaler
					.scale(
							Image.createImage("/res/item/hurdles/pole_1.png"),
							pole1Width, pole1Height);

		} catch (Exception e) {
			System.out.println("Exception loading Bomb " + e);
		}
	}

	public void createSprites() {
		upperSprite = new Sprite(poleImage0, poleImage0.getWidth(), poleImage0
				.getHeight());
		lowerSprite = new Sprite(poleImage1, poleImage1.getWidth(), poleImage1
				.getHeight());
	}

	public void setActive(boolean visible) {
		upperSprite.setVisible(visible);
		lowerSprite.setVisible(visible);
	}

}
