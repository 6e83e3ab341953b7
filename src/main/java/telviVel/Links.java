/*
 * Stand-in for the ad service that would fill the two link banners (not rebuilt here):
 * placeholder banner images from /res and two fixed URLs on this machine.
 */
package telviVel;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Links {

	public static Image topImage;
	public static Image bottomImage;
	public static String topUrl = "http://localhost/top";
	public static String bottomUrl = "http://localhost/bottom";

	static {
		try {
			topImage = Image.createImage("/res/banner_top.png");
			bottomImage = Image.createImage("/res/banner_bottom.png");
		} catch (IOException e) {
			System.out.println("Exception loading banners " + e);
		}
	}
}
