/*
 * Starts the game; startApp builds the canvas only once, so resuming after a pause shows the same
 * canvas, and exitGame ends the app.
 */
package telviVel;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class TelviVel extends MIDlet {

	public static String isSoundOn = "true";
	private GameCanvas gameCanvas;

	protected void startApp() {
		if(this.gameCanvas == null) {
			this.gameCanvas = new GameCanvas(this);
		}
		Display.getDisplay(this).setCurrent(this.gameCanvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void exitGame() {
		notifyDestroyed();
	}
}
