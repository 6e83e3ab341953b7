/*
 * The full-screen interstitial of the ad slot that Links stands in for: its content is
 * the stand-in's placeholder image from /res, not an ad service's.
 */
package telviVel;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InfoScreen {

	public static Image content;
	private TelviVel midlet;

	public InfoScreen(TelviVel midlet) {
		this.midlet = midlet;
	}

	public void layout(int width, int height) {
		try {
			content = ImageScaler.scale(Image.createImage("/res/info.png"), width, height);
		} catch (IOException e) {
			System.out.println("Exception loading info " + e);
		}
	}

	public void draw(Graphics g) {
		g.drawImage(content, 0, 0, 0);
	}

	public void handleKey(int keyCode) {
		if(keyCode == -7) {
			//Right soft key
			this.midlet.exitGame();
		} else {
			this.close();
		}
	}

	public void handlePointer(int x, int y) {
		this.close();
	}

	private void close() {
		content = null;
		GameCanvas.currentMode = GameCanvas.modeGame;
	}
}
