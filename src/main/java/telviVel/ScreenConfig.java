package telviVel;

public final class ScreenConfig {

	// the screen this build is for
	public static final int WIDTH = 240;
	public static final int HEIGHT = 320;

	// draw the on-screen jump and duck buttons
	public static boolean showControls = true;
}
