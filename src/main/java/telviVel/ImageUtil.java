/*
 * Loads the exit image once, when the class is first used, leaving it null if loading fails;
 * resize hands scaling to ImageScaler.
 */
package telviVel;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageUtil {

	public static Image exitImage;

	static {
		try {
			exitImage = Image.createImage("/res/exit.png");
		} catch (IOException e) {
			System.out.println("Exception loading exit " + e);
		}
	}

	public static Image resize(Image source, int width, int height) {
		return ImageScaler.scale(source, width, height);
	}
}
