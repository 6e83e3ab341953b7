/*
 * Resizes an image by nearest-pixel sampling, keeping alpha, and returns a new RGB image of the
 * requested size.
 */
package telviVel;

import javax.microedition.lcdui.Image;

public final class ImageScaler {

	// nearest pixel resize, alpha kept
	public static Image scale(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);

		int[] pixels = new int[width * height];
		for(int y = 0; y < height; y++) {
			// Maps output row y to source row y*sourceHeight/height. For example, a source 100
			// rows high scaled to 50 reads source row 20 for row 10.
			int row = (y * sourceHeight / height) * sourceWidth;
			for(int x = 0; x < width; x++) {
				pixels[y * width + x] = sourcePixels[row + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}
}
