/*
 * Loads a shield image scaled to the screen, wraps it in two static sprites that share it, and
 * places both on the left edge; calls must run loadImages, then createSprites, then reset.
 */
package unnamed;

import telviVel.GameCanvas;
import telviVel.ImageScaler;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class HorseShield {
    
    private GameCanvas game;
    private Image shieldImage;
    
    public static Sprite topShieldSprite;
    public static Sprite bottomShieldSprite;
    
    public HorseShield(GameCanvas game) {
        this.game = game;
    }
    
    public final void loadImages() {
        try {
            // For a 320 by 240 screen the shield becomes 110 by 83 pixels.
            int shieldWidth = (int) (game.screenWidth * 0.34375);
            int shieldHeight = (int) (game.screenHeight * 0.3458333333333334);
            shieldImage = ImageScaler.scale(Image.createImage("/res/item/horse/shield.png"), shieldWidth, shieldHeight);
        } catch (Exception e) {
            System.out.println("Exception loading Bomb " + e);
        }
    }
    
    public final void createSprites() {
        // Each sprite's single frame covers the whole image.
        topShieldSprite = new Sprite(shieldImage, shieldImage.getWidth(), shieldImage.getHeight());
        bottomShieldSprite = new Sprite(shieldImage, shieldImage.getWidth(), shieldImage.getHeight());
    }
    
    public final void reset(){
       // With a 240-pixel-high screen this gives y = 115, while the other sprite sits at y = 60.
       topShieldSprite.setPosition(0, game.screenHeight / 2 - 5);
       bottomShieldSprite.setPosition(0, game.screenHeight / 4);
    }
}
