package unnamed;

import telviVel.GameCanvas;
import telviVel.ImageScaler;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class HorseSprite {

	private GameCanvas game;
	public Image horseImage1, horseImage2;
	public static Sprite horseSprite1, horseSprite2;

	private int jumpTicks;
	private int runTicks;
	private int currentFrame;
	public int frame;

	public HorseSprite(GameCanvas game) {
		this.game = game;
	}

	public void loadImages() {
		try {
			int horseTargetWidth = (int) (game.screenWidth * 0.34375);
			int horseTargetHeight = (int) (game.screenHeight * 0.625);

			horseImage1 = ImageScaler
					.scale(
							Image.createImage("/res/item/horse/horse1.png"), horseTargetWidth
									* 9,
							horseTargetHeight);
			horseImage2 = ImageScaler
					.scale(
							Image.createImage("/res/item/horse/horse2.png"), horseTargetWidth
									* 7,
							horseTargetHeight);

		} catch (Exception e) {
			System.out.println("Exce horce");
		}
	}

	public void positionSprites() {
		horseSprite1.setPosition(0, game.screenHeight / 4 - 20);
		horseSprite2.setPosition(0, game.screenHeight / 4 - 20);
	}

	public void showFirstFrame() {
		currentFrame = 0;
		frame = currentFrame;
		horseSprite1.setFrame(frame);
	}

	public void showJumpFrame() {
		currentFrame = 8;
		frame = currentFrame;
		horseSprite1.setFrame(frame);
	}

	public void updateJump() {
		if (jumpTicks < 18
				&& horseSprite1.getFrame() == 8) {
			jumpTicks++;

			horseSprite1.setPosition(0, game.screenHeight / 4 - 40);
			RiderLayer.riderSprite.setPosition(0, game.screenHeight / 2 - 25);
		} else {
			jumpTicks = 0;
			game.jumpPressed = false;

			horseSprite1.setPosition(0, game.screenHeight / 4 - 20);
			RiderLayer.riderSprite.setPosition(0, game.screenHeight / 2 - 5);

			showFirstFrame();
		}
	}

	public void resetBackFrame() {
		currentFrame = 0;
		frame = currentFrame;
		horseSprite2.setFrame(frame);
	}

	public void updateFall() {
		if (horseSprite2.getFrame() < 6) {
			if (runTicks % 3 == 0) {
				currentFrame++;
				frame = currentFrame;
			}

			runTicks++;
			horseSprite2.setFrame(frame);

			if (RiderLayer.riderSprite.isVisible()) {
				RiderLayer.riderOverlay.setVisible(true);
			}
		} else if (horseSprite2.getFrame() >= 6) {
			game.duckPressed = false;

			horseSprite2.setVisible(false);
			horseSprite1.setVisible(true);
			RiderLayer.riderOverlay.setVisible(false);
			showFirstFrame();
		}
	}

}
