/*
 * Scrolls a full-screen background made of two copies of one image that leap-frog left. setup
 * scales both copies, reset places them side by side and sets the speed, then each frame scroll
 * moves them and draw paints them.
 */
package unnamed;

import telviVel.GameCanvas;
import telviVel.ImageScaler;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Backdrop {
	
	private GameCanvas game;
	
	public Backdrop(GameCanvas game){
		this.game=game;
	}
	
	private Image layerImage1;
	private Image layerImage2;
	private int offsetX1;
	private int offsetX2;
	private int frameCount;
	private int tick;
	private int scrollSpeed;

	public void reset() {
		offsetX1 = 0;
		frameCount = 0;
		offsetX2 = offsetX1 + game.getWidth();
		tick = 0;
		scrollSpeed = game.screenWidth / 40;
	}

	public void setup() {
		try {
			int targetWidth = game.screenWidth;
			int targetHeight = game.screenHeight;

			layerImage1 = ImageScaler
					.scale(
							Image.createImage("/res/items/backgrounds/BG1layer2.png"),
							targetWidth, targetHeight);
			layerImage2 = ImageScaler
					.scale(
							Image.createImage("/res/items/backgrounds/BG1layer2.png"),
							targetWidth, targetHeight);

		} catch (Exception e) {
			System.out.println("Exce background " + e);
		}
	}

	public void draw(Graphics g) {

		// Draw the two background layers
		g.drawImage(layerImage1, offsetX1, 0, 0);
		g.drawImage(layerImage2, offsetX2, 0, 0);
	}

	public void scroll() {

		// Update the scroll position

		offsetX1 -= scrollSpeed;
		offsetX2 -= scrollSpeed;

		// With width 240 and speed 6, after 41 steps offsetX1 is -246 and offsetX2 is -6, so layer
		// 1 jumps to 234, just right of layer 2.
		if (offsetX2 < 0) {
			offsetX1 = offsetX2 + game.getWidth();
		}
		if (offsetX1 < 0) {
			offsetX2 = offsetX1 + game.getWidth();
		}
	}

}
