/*
 * Runs an endless side-scrolling runner game on a full-screen MIDP canvas, with a ready screen, a
 * pause overlay, a score screen and two link bars. A Timer schedules a TickTask every 50 ms after
 * a 100 ms delay, and paint both draws the scene and advances the game while gameRunning is set
 * and the game is not over, paused or in the ready phase. Key and pointer handlers mostly flip
 * flags such as pausedMenu, readyPhase, jumpPressed and duckPressed, which the next paint acts on.
 * The static gameRunning and currentMode are shared with other classes. Setup in initGame must
 * keep its order: images load, resetSprites builds sprites from them, then resetGame positions
 * those sprites.
 */
package telviVel;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Backdrop;
import unnamed.Cloud;
import unnamed.Coin;
import unnamed.Flyer;
import unnamed.HorseShield;
import unnamed.Obstacle;
import unnamed.Player;
import unnamed.SoundPlayer;

public final class GameCanvas  extends Canvas{

	private Timer gameTimer;
	/**
	 * Selection index that means "the game itself": currentLinkId 0 is the top link, menuSize is
	 * play, and menuSize + 1 is the bottom link.
	 */
	private int menuSize = 1;
	public int screenHeight = ScreenConfig.HEIGHT;
	public int screenWidth =  ScreenConfig.WIDTH;

	/**
	 * Vertical inset of the link images, the yellow highlight and the score text; the constructor
	 * sets it to 35 for heights up to 320 and to 50 otherwise.
	 */
	private static int margin =  0;
	private int currentLinkId = 1;
	private int linkMin;
	private int linkMax;
	/**
	 * Whether the top and bottom links can be selected; initGame turns these into the
	 * linkMin..linkMax range that up and down navigation wraps inside.
	 */
	private static boolean[] isEnabled =  new boolean[]{true, true};
	private boolean sizeSupported =  true;
	/**
	 * Static so other classes can read or stop it; it is false during the ready phase, while
	 * paused and after game over.
	 */
	public static boolean gameRunning = true;
	private Font selectionFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static int modeGame = 1;
	private static int modeSettings = 2;
	public static int modeInfo = 3;
	public static int currentMode =  modeGame;
	private TelviVel midlet;	
	private Backdrop backdrop;
	/**
	 * Pool sizes; one obstacle from the pool moves at a time, while a coin run can have several of
	 * the six coins on screen.
	 */
	private int obstacleCount = 5;
	private int index;
	private int coinCount = 6;
	private Coin[] coins = new Coin[coinCount];
	private Obstacle[] obstacles =  new Obstacle[obstacleCount];
	private Cloud cloud;
	private HorseShield effects;
	private Player player;
	private Flyer flyer;
	private SoundPlayer soundPlayer;
	private InfoScreen infoScreen;
	public int tickReset;
	public boolean jumpPressed;
	/**
	 * Kept as a double; the in-game display casts it to int, while the score screen prints the raw
	 * double.
	 */
	private  double score;
	private  double highScore = 0;
	/**
	 * Counts running frames and wraps to 0 after passing 10000; coins animate when it is a
	 * multiple of 5 and the game-over image stays until it reaches a multiple of 80.
	 */
	private int tick;
	/**
	 * 1 while the player lives; checkObstacleCollision sets it to 0 and the next check in paint
	 * turns that into game over.
	 */
	private int alive;
	private int obstacleIndex;
	/**
	 * Starts at 50 after a reset and is advanced three times per running frame; the cloud,
	 * obstacle and flyer spawns test it for multiples of 700, 75 and 400 at different points
	 * between those increments.
	 */
	private int frameCounter;
	private Image readyImage;
	private Image pauseImage;
	private Image gameOverImage;
	private Image scoreBackground;
	private Image soundImage;
	private Image pauseButtonImage;
	private Sprite pauseButton;
	private Sprite soundButton;
	private boolean gameOver;
	private boolean exiting;
	private boolean restartFlag;
	private boolean pausedMenu;
	private boolean readyPhase;
	private boolean obstacleActive;
	private boolean coinActive;
	private boolean cloudActive;
	private boolean cloudVisible;
	/**
	 * Counts frames of the current coin run and sets the spacing at which the pooled coins are
	 * released.
	 */
	private int coinTimer;
	private int coinIndex;
	public boolean duckPressed;
	private boolean flyerActive;
	private int effectTimer;

	private Image upImage1;
	private Image upImage2;
	private Sprite rightButton;
	private Sprite leftButton;


	/**
	 * Full-screen mode comes first so the screen size fields match the drawable area; for example
	 * a 320-pixel-high screen gets a margin of 35.
	 */
	GameCanvas(TelviVel  midlet) {
		setFullScreenMode(true);
		this.midlet = midlet;
		if(screenHeight <= 320) margin = 35;
		else margin =  50;
		infoScreen =  new InfoScreen(this.midlet);
		initGame();
	}

	private void initGame() {
		backdrop =  new Backdrop(this);
		player = new Player(this);
		cloud =  new Cloud(this);
		flyer = new Flyer(this);
		effects = new HorseShield(this);
		soundPlayer =  new SoundPlayer();

		for(index = 0; index < obstacleCount; index ++) {
			obstacles[index] = new Obstacle(this);
		}

		for(int i = 0; i < coinCount; i++) {
			coins[i] = new Coin(this);
		}

		// With both links enabled and menuSize 1, selection runs from 0 to 2; disabling a link
		// shrinks that end of the range.
		if(this.isEnabled[0]) {
			this.linkMin =  0;
		} else {
			this.linkMin = 1;
		}

		if(this.isEnabled[1]) {
			this.linkMax = this.menuSize +  1;
		} else {
			this.linkMax = this.menuSize;
		}

		// Artwork is scaled to fractions of the screen; on a 240-wide screen the pause and
		// game-over images become 147 pixels wide. The first IOException skips the rest of this
		// block and is only printed.
		try {
			ImageUtil.resize(Image.createImage("/res/add.png"), this.screenWidth, 50);
			this.gameOverImage = ImageUtil.resize(Image.createImage("/res/items/score/gameover.png"), (int)(this.screenWidth * 0.6125000000000002D), (int)(this.screenHeight * 0.225D));
			this.pauseImage = ImageUtil.resize(Image.createImage("/res/items/score/pause.png"), (int)(this.screenWidth * 0.6125000000000002D), (int)(this.screenHeight * 0.225D));
			this.readyImage = ImageUtil.resize(Image.createImage("/res/items/score/ready.png"), this.screenWidth, this.screenHeight);
			// The sound and pause images hold two frames side by side, so their width is doubled
			// here and later split into two frames.
			this.soundImage = ImageUtil.resize(Image.createImage("/res/sound.png"), 2 * (int)(this.screenWidth * 0.08125D), (int)(this.screenHeight * 0.10416666666666669D));
			this.pauseButtonImage = ImageUtil.resize(Image.createImage("/res/pause.png"), 2 * (int)(this.screenWidth * 0.08125D), (int)(this.screenHeight * 0.10416666666666669D));
			this.scoreBackground = ImageUtil.resize(Image.createImage("/res/item/decorator/score.png"), this.screenWidth, this.screenHeight);
			this.upImage1 = Image.createImage("/res/item/decorator/up1.png");
			this.upImage2 = Image.createImage("/res/item/decorator/up2.png");
		} catch (IOException e) {
			System.out.println("Exception loadImage--MyGameCanvas " + e);
		}

		this.infoScreen.layout(this.screenWidth, this.screenHeight);
		this.backdrop.setup();

		for(this.index = 0; this.index < this.obstacleCount; ++this.index) {
			this.obstacles[this.index].loadImages(this.index);
		}

		for(int i = 0; i < this.coinCount; i++) {
			this.coins[i].loadImages();
		}

		this.player.loadImages();
		this.cloud.loadImages();
		this.flyer.loadImages();
		this.effects.loadImages();

		// Sprites need the loaded images, and resetGame positions and shows or hides these
		// sprites, so this order must hold.
		this.resetSprites();
		this.resetGame();
		// Only one timer is created per canvas, ticking every 50 ms after a 100 ms delay.
		if(this.gameTimer ==  null) {
			this.gameTimer = new  Timer();
			this.gameTimer.schedule(new TickTask(this), 100, 50);
		}


	}

	/**
	 * Returns the canvas to the ready screen with every moving object hidden, the run sprite
	 * showing and counters cleared; play resumes only after select or a tap on the ready image.
	 */
	public final void resetGame() {

		this.backdrop.setup();
		this.readyPhase = true;
		this.pausedMenu = false;
		this.gameOver = false;
		this.restartFlag = false;
		this.jumpPressed = false;
		this.gameRunning = false;
		this.obstacleActive = false;
		this.exiting = false;
		this.coinActive = false;
		this.cloudActive = false;
		this.cloudVisible = false;
		this.flyerActive = false;

		currentLinkId = 1;
		tickReset = 0;
		this.backdrop.reset();
		// The two touch control buttons sit on the left and right edges, 10 pixels above the
		// vertical centre.
		this.leftButton.setPosition(0, screenHeight / 2 - 10);
		this.rightButton.setPosition(screenWidth - this.rightButton.getWidth(), screenHeight / 2 - 10);
		this.effects.topShieldSprite.setVisible(false);
		this.effects.bottomShieldSprite.setVisible(false);
		this.cloud.setActive(false);
		this.flyer.setActive(false);
		this.player.duckSprite.setVisible(false);
		this.player.runSprite.setVisible(true);
		this.pauseButton.setPosition(0, screenHeight - pauseButton.getHeight());
		// Pause button frame 1 is the not-paused look and sound button frame 0 is the sound-on
		// look; the handlers toggle between these frames.
		this.pauseButton.setFrame(1);
		this.soundButton.setFrame(0);
		// The sound button sits directly under the top link image, which pointerPressed relies on
		// for its hit test.
		this.soundButton.setPosition(0, Links.topImage.getHeight());
		for(this.index = 0; this.index < obstacleCount; this.index ++) {
			this.obstacles[index].getSprite().setVisible(false);
		}
		this.player.resetPosition();
		effects.reset();
		this.player.showFirstFrame();


		for(int i = 0; i < this.coinCount; i++) {
			this.coins[i].getSprite().setVisible(false);
		}

		this.tick = 0;
		this.score = 0;
		// Starting at 50 keeps the first spawn checks from firing in the first frame.
		this.frameCounter = 50;
		this.alive = 1;


	}

	/**
	 * Only the exact configured width and height count as supported; any other size makes paint
	 * show the warning and key input be ignored.
	 */
	protected final void sizeChanged(int w, int h) {
		if(w == ScreenConfig.WIDTH &&  h== ScreenConfig.HEIGHT) {
			sizeSupported =  true;

		} else {
			sizeSupported =  false;
		}

	}


	protected final void paint(Graphics g) {

		if(!sizeSupported) {
			//suspend when wrong orientation 
			gameRunning =  false;



			int width = this.getWidth();
			int height = this.getHeight();
			// Anchor 17 centres each line horizontally on the x position with its top at the y
			// position.
			g.setColor(25, 25, 25);
			g.fillRect(0, 0, width, height);
			g.setColor(255, 255, 255);
			g.drawString("screen orientation change", width / 2, 55, 17);
			g.drawString("is not supported", width / 2, 75, 17);
			g.drawString("Please switch back to", width / 2, 95, 17);
			g.drawString("previous screen orientation", width / 2, 115, 17);

			return;
		} 

		// The clip limits drawing to the configured play area even if the real canvas is larger.
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, this.screenWidth, this.screenHeight);
		g.setClip(0, 0, this.screenWidth, this.screenHeight);
		g.setColor(255, 255, 255);
		// Drawing order sets the layering: backdrop, obstacles, coins, flyer, cloud, player,
		// shields, then controls, text and overlays on top.
		if(currentMode == modeGame ) {
			this.backdrop.draw(g);

			for(this.index = 0; this.index < this.obstacleCount; ++this.index) {
				this.obstacles[this.index].draw(g);
			}

			for(int i = 0; i < this.coinCount; ++i) {
				this.coins[i].draw(g);
			}

			this.flyer.upperSprite.paint(g);
			this.flyer.lowerSprite.paint(g);
			this.cloud.draw(g);
			// The player is hidden during the ready phase so only the full-screen ready image
			// shows.
			if(!this.readyPhase) {
				this.player.runSprite.paint(g);
				this.player.duckSprite.paint(g);
			}

			this.effects.topShieldSprite.paint(g);
			this.effects.bottomShieldSprite.paint(g);

			if(!this.readyPhase &&  ScreenConfig.showControls) {
				this.leftButton.paint(g);
				this.rightButton.paint(g);
			}



			if(!this.readyPhase) {
				g.setColor(0, 0, 0);
				g.drawString("Score", this.screenWidth / 2, margin, 17);
				g.drawString(new StringBuffer().append((int)this.score).append(" ").toString(), this.screenWidth / 2, margin + 18, 17);
			}

			// While paused, the music is stopped on every repaint and the pause button shows frame
			// 0.
			if(this.pausedMenu) {
				g.drawImage(this.pauseImage, this.screenWidth / 2 - this.pauseImage.getWidth() / 2, this.screenHeight / 2 - this.pauseImage.getHeight() / 2, 0);
				this.soundPlayer.stop(1);
				pauseButton.setFrame(0);
			} else {
				pauseButton.setFrame(1);
			}

			if(this.readyPhase) {
				g.drawImage(this.readyImage, this.screenWidth / 2, this.screenHeight / 2, 3);
			}

			// Game state advances only inside this block, so each repaint in play is one game
			// step.
			if(this.gameRunning && !this.gameOver && !this.pausedMenu && !this.readyPhase) {
				this.backdrop.scroll();
				if(this.soundButton.getFrame() == 1) {
					this.soundPlayer.stop(1);
				} else {
					this.soundPlayer.play(1);
				}

				// The run animation loops from its first frame up to frame 7 and then jumps back
				// to player.frame; frame 8 is never reached by this loop.
				if(this.player.runSprite.getFrame() >= 7) {
					this.player.runSprite.setFrame(this.player.frame);
				} else {
					this.player.runSprite.nextFrame();
				}

				if(this.jumpPressed) {
					this.player.updateJump();
				} else if(this.duckPressed) {
					this.player.updateDuck();
				}

				// The shield stays on for 270 running frames after it appears; when it is hidden
				// the timer is held at 0.
				if(this.effects.topShieldSprite.isVisible() &&  this.effectTimer < 270) {
					this.effectTimer++;
				}else {
					this.effectTimer = 0;
					this.effects.topShieldSprite.setVisible(false);
				}

				// A cloud spawns at the right edge when no coin run is active; on a 320-high
				// screen its y is 106 + 21 = 127.
				if(!this.coinActive&&this.frameCounter%700==0) {
					this.cloudActive = true;
					this.cloudVisible = true;
					if(this.screenHeight == 320||this.screenHeight == 640 )
						this.cloud.setPosition(this.screenWidth, this.screenHeight/3+screenHeight/15);

					else 
						this.cloud.setPosition(this.screenWidth, this.screenHeight/3+screenHeight/24);

				}

				this.frameCounter++;
				if(this.cloudActive) {
					// Clouds, flyers and coins all scroll by screenWidth/60 per frame, which is 4
					// pixels on a 240-wide screen.
					this.cloud.move(-this.screenWidth/60, 0);
					if(this.cloud.getSprite().getX()+this.cloud.getSprite().getWidth() <0) this.cloudActive = false;
				}

				if(this.cloudVisible)
					this.cloud.setActive(true);
				else
					this.cloud.setActive(false);

				// An obstacle spawns only when neither a cloud nor another obstacle is moving, and
				// it also starts a coin run with the timer at 7.
				if(!this.cloudActive && !this.obstacleActive && this.frameCounter%75  == 0) {

					this.coinActive = true;
					this.coinTimer = 7;
					Random rand = new Random();
					this.obstacleIndex = rand.nextInt(5);
					this.obstacleActive = true;
					this.obstacles[this.obstacleIndex].spawn(this.obstacleIndex);
				}

				this.frameCounter++;

				// An obstacle that fully leaves the left edge is hidden, frees the slot for the
				// next spawn and scores 10.
				if(this.obstacleActive) {
					this.obstacles[this.obstacleIndex].getSprite().setVisible(true);
					this.obstacles[this.obstacleIndex].move();
					if(this.obstacles[this.obstacleIndex].getSprite().getX()+ this.obstacles[this.obstacleIndex].getSprite().getWidth()<0) {

						this.obstacleActive = false;
						this.obstacles[this.obstacleIndex].getSprite().setVisible(false);
						this.score +=10;

					}
				}

				if(!this.gameRunning) {
					this.soundPlayer.stop(1);
				}

				if(this.tick>10000) this.tick=0;
				else this.tick = this.tick+1;

				this.updateCoins();
				// The flyer needs no coin run, cloud or flyer in progress; on a 320-high screen it
				// flies at y = 106 + 32 = 138.
				if(!this.flyerActive && !this.coinActive && !this.cloudActive && this.frameCounter%400 == 0 ) {
					this.flyerActive = true;
					int flyerY = this.screenHeight/3+this.screenHeight/10;
					this.flyer.upperSprite.setPosition(this.screenWidth, flyerY);
					this.flyer.lowerSprite.setPosition(this.screenWidth, flyerY);
				}

				this.frameCounter++;
				if(this.flyerActive ) {
					this.flyer.setActive(true);
					int step = -this.screenWidth/60;
					this.flyer.upperSprite.move(step, 0);
					this.flyer.lowerSprite.move(step, 0);
					if(this.flyer.lowerSprite.getX()+ this.flyer.lowerSprite.getWidth() <0) {
						this.flyerActive = false;
						this.flyer.setActive(false);
					}
				}

				this.checkObstacleCollision();
				this.collectCoins();

				// Touching the cloud with either player sprite hides the cloud, turns the shield
				// on and scores 50.
				if(this.player.runSprite.collidesWith(this.cloud.getSprite(),true)||this.player.duckSprite.collidesWith(this.cloud.getSprite(),true)) {
					this.cloudVisible =  false;
					this.effects.topShieldSprite.setVisible(true);
					this.score +=50;

				}

				// The flyer's lower sprite only ends the game against the run sprite, and not
				// while the shield is visible; sound button frame 1 marks sound as off.
				if(this.player.runSprite.collidesWith(this.flyer.lowerSprite,true)) {
					if(!this.effects.topShieldSprite.isVisible()) {
						this.gameOver = true;
						this.soundButton.setFrame(1);
					}

				}

				if(this.alive==0){
					this.gameOver = true;
					this.soundButton.setFrame(1);
				}				

				// The stored high score is compared and possibly rewritten on each running frame.
				this.updateHighScore();
			}

			// Once the wait ends, the canvas switches to the info screen if InfoScreen.content is
			// set, otherwise it sets exiting so the score screen is drawn from then on. For
			// example, with tick at 37 the image shows for 43 more repaints.
			if(this.gameOver) {
				this.soundPlayer.stop(1);

				// the game over image stays until the tick counter reaches a multiple of 80
				if(this.tick % 80 == 0) {
					if(InfoScreen.content != null) {
						gameRunning = false;
						currentMode = modeInfo;
					} else {
						this.tick = 0;
						this.gameOver = false;
						gameRunning = false;
						this.exiting = true;
						System.out.println("Now Game Exit True : " );
					}

					if(this.exiting) {
						this.drawScore(g);
					}
				} else {
					g.drawImage(this.gameOverImage, this.getWidth() / 2 - this.gameOverImage.getWidth() / 2, this.getHeight() / 2 - this.gameOverImage.getHeight() / 2, 0);
					++this.tick;
				}
			}


			if(this.exiting) {
				this.drawScore(g);
			}

			this.drawButtons(g);
			if(!this.readyPhase && !this.exiting) {
				this.pauseButton.paint(g);
				this.soundButton.paint(g);
			}

			// Anchor 20 is top-left, so the exit image fills the bottom-right corner that both
			// pointer handlers test.
			g.drawImage(ImageUtil.exitImage, this.screenWidth - ImageUtil.exitImage.getWidth(), this.screenHeight - ImageUtil.exitImage.getHeight(), 20);

		}else  if(currentMode ==  modeInfo){
			infoScreen.draw(g);
		}  
	}


	/**
	 * Reads the stored value each time. An empty record counts as 0, and an unparsable one keeps
	 * the previous highScore. A stored "120.0" with score 130 saves "130.0", and an equal score is
	 * written again.
	 */
	private void updateHighScore() {

		String recordedHighScore = SaveData.load("HighScore");
		if(recordedHighScore.length()==0) {
			highScore = 0;
		}else {
			try {
				highScore = Double.parseDouble(recordedHighScore);
			}catch(NumberFormatException er) {
			}
		}
		if(highScore <= score ||  highScore ==  0) {
			highScore = score;
			String temp =  "" + highScore;
			SaveData.save("HighScore", temp);
		}
	}

	private void updateCoins() {
		if(this.coinActive) {

			// Coins are released one per screenHeight/80 frames; on a 320-high screen that is
			// every 4 frames, so starting at 7 the first coin leaves at timer 8, the sixth at 28,
			// and at 32 the run ends.
			if(this.coinTimer % (screenHeight/80) == 0) {
				if(this.coinIndex >= this.coinCount) {
					this.coinIndex = 0;
					this.coinTimer = 0;
					this.coinActive = false;
				}

				// Coins still visible from an earlier run are not restarted; the index only moves
				// on when a hidden coin is launched.
				if(!this.coins[this.coinIndex].getSprite().isVisible()) {
					this.coins[this.coinIndex].setActive(true);
					if(this.screenHeight == 320||this.screenHeight == 640 )
						this.coins[this.coinIndex].setPosition(this.screenWidth, this.screenHeight/3+this.screenHeight/10);
					else 
						this.coins[this.coinIndex].setPosition(this.screenWidth, this.screenHeight/3+this.screenHeight/20);

					++this.coinIndex;
				}
			}

			++this.coinTimer;
		}

		// Visible coins scroll left until fully off screen and are then deactivated.
		for(int i = 0; i < this.coinCount; ++i) {
			if(this.coins[i].getSprite().isVisible()) {
				if(this.coins[i].getSprite().getX() + this.coins[i].getSprite().getWidth() > 0) {
					this.coins[i].move(-this.screenWidth/60, 0);
				} else {
					this.coins[i].setActive(false);
				}
			}
		}

		if(this.tick % 5 == 0) {
			for(int i = 0; i < this.coinCount; ++i) {
				if(this.coins[i].getSprite().isVisible()) {
					this.coins[i].animate();
				}
			}
		}

	}

	/**
	 * MIDP collisions count only visible sprites, so a collected coin, once hidden, scores its 10
	 * points only once, and only the currently shown player sprite can collect.
	 */
	private void collectCoins() {
		for(int i = 0; i < this.coinCount; ++i) {
			if(this.player.runSprite.collidesWith(this.coins[i].getSprite(), true) || this.player.duckSprite.collidesWith(this.coins[i].getSprite(), true)) {
				this.coins[i].getSprite().setVisible(false);
				this.score += 10;
			}
		}
	}



	private void checkObstacleCollision() {
		if(this.alive > 0) {
			for(this.index = 0; this.index < this.obstacleCount; ++this.index) {
				// Precedence groups this as (run-sprite hit and run frame not 8) or duck-sprite
				// hit, so run frame 8 never collides. Hidden obstacles do not collide, and the
				// shield cancels any hit.
				if(this.obstacles[this.index].getSprite().collidesWith(this.player.runSprite, true) && this.player.runSprite.getFrame() != 8|| this.obstacles[this.index].getSprite().collidesWith(this.player.duckSprite, true)) {
					if(!this.effects.topShieldSprite.isVisible()) {
						this.alive = 0;
					}
				}
			}

		}
	}

	/**
	 * Frame sizes come from the strips: the run image holds 9 frames, the duck image 7, and the
	 * pause and sound images 2 each.
	 */
	private  void resetSprites() {
		for(this.index = 0; this.index < this.obstacleCount; ++this.index) {
			this.obstacles[this.index].createSprite();
		}

		for(int i = 0; i < this.coinCount; i++) {
			this.coins[i].createSprite();
		}

		this.flyer.createSprites();
		Player player = this.player;
		player.runSprite = new Sprite(player.runImage, player.runImage.getWidth() / 9, player.runImage.getHeight());
		player.duckSprite = new Sprite(player.duckImage, player.duckImage.getWidth() / 7, player.duckImage.getHeight());

		this.cloud.createSprite();
		this.effects.createSprites();

		leftButton = new Sprite(this.upImage1);
		rightButton = new Sprite(this.upImage2);


		this.pauseButton =  new Sprite(this.pauseButtonImage, this.pauseButtonImage.getWidth() / 2, this.pauseButtonImage.getHeight());
		this.soundButton = new Sprite(Image.createImage(this.soundImage), this.soundImage.getWidth() / 2, this.soundImage.getHeight());
	}


	/**
	 * Keys act only while the screen size is supported; in game mode they steer the menu, pause,
	 * sound and the player, otherwise they go to the info screen, and each key is followed by a
	 * repaint.
	 */
	protected final void keyPressed(int v) {
		if(this.sizeSupported) {
			if(currentMode == modeGame) {

				int i = v;
				GameCanvas  r = this;
				switch(i) {
				case -2:
					//Down arrow
					if(!r.pausedMenu) {
						r.pausedMenu = true;
					}

					// Down pauses and moves the selection forward, wrapping past linkMax to
					// linkMin; from 1 it goes to 2 (bottom link), then wraps to 0.
					++r.currentLinkId;

					// The game only runs when the selection lands back on the play entry.
					if(r.currentLinkId == r.menuSize) {
						r.gameRunning =  true;
					}else {
						r.gameRunning = false;
					}


					if(r.currentLinkId>r.linkMax)
						r.currentLinkId = r.linkMin;

					if(r.currentLinkId == 1  && !r.pausedMenu && !r.readyPhase) {
						r.pausedMenu = true;
					}
					break;
				case -1:
					// Up arrow
					if(!r.pausedMenu) {
						r.pausedMenu = true;
					}

					// Up mirrors down, wrapping below linkMin to linkMax.
					--r.currentLinkId;

					if(r.currentLinkId == r.menuSize) {
						r.gameRunning =  true;
					}else {
						r.gameRunning =  false;
					}

					if(r.currentLinkId< r.linkMin) {
						r.currentLinkId = r.linkMax;
					}

					if(r.currentLinkId == 1 && !r.pausedMenu) {
						r.pausedMenu = true;
					}
					break;
				case -7:
					//Right soft key					
					midlet.exitGame();
					this.soundPlayer.stop(1);
					break;
				case -6:
					//Left soft key
					r.pauseButton.nextFrame();
					if(r.pauseButton.getFrame() == 0) {
						r.pausedMenu = true;
						gameRunning = false;
					} else {
						r.pausedMenu = false;	
						gameRunning = true;
						r.currentLinkId = 1;
					}
					break;

				case -5:
					// select
					if(this.readyPhase) {
						this.readyPhase = false;
						gameRunning = true;
						if(this.soundButton.getFrame() == 1) {
							soundPlayer.stop(1);
						}else {	
							soundPlayer.play(1);
						}
					}
					this.handleMenuSelection();
					break;
				case KEY_STAR:
					//ASTERISK
					if(!exiting) {
						// Sound button frame 1 means muted; frame 0 plays track 1. The toggle is
						// ignored on the score screen.
						soundButton.nextFrame();
						if(soundButton.getFrame() ==  1) {
							soundPlayer.stop(1);
						}else {
							soundPlayer.play(1);
						}
					}
					break;
				case KEY_NUM4:
					// NUM-4
					if(!r.gameOver && !r.pausedMenu && !r.readyPhase &&  this.player.runSprite.getFrame()<=7){
						r.player.startJump();
						r.jumpPressed = true;}
					break;
				case KEY_NUM6:
					// NUM-6
					if(!r.gameOver && !r.pausedMenu && !r.readyPhase &&  this.player.runSprite.getFrame()<=7){
						// Ducking swaps which player sprite is shown, so collisions use the duck
						// sprite.
						r.player.runSprite.setVisible(false);
						r.player.duckSprite.setVisible(true);
						r.player.startDuck();
						r.duckPressed = true;
					}
					break;
				}
			} else infoScreen.handleKey(v);


			repaint();
		}
	}

	protected final void keyReleased(int v) {
		// Releasing the right soft key exits only while the game is running.
		if(this.sizeSupported&&this.gameRunning) {
			int i = v;
			switch(i) {
			case -7:
				//Right soft key
				gameRunning = false;
				midlet.exitGame();

				break;
			}

		}
	}



	/**
	 * Entry 0 and entry menuSize + 1 pause the game and ask the platform to open the top or bottom
	 * link; a failing request is swallowed. Any other entry resumes play with the sound setting
	 * reapplied.
	 */
	private void handleMenuSelection() {
		int itemId = currentLinkId;
		if(itemId == 0) {
			GameCanvas r = this;

			r.pausedMenu = true;
			gameRunning = false;
			try {
				r.midlet.platformRequest(Links.topUrl);
			} catch(Exception e) {
				return;
			}
		} else if(itemId == this.menuSize + 1) {
			GameCanvas  r = this;
			r.pausedMenu = true;
			gameRunning = false;

			try {
				r.midlet.platformRequest(Links.bottomUrl);
			} catch(Exception e) {
				return;
			} 
		} else {

			if(this.pausedMenu) {
				this.pausedMenu = false;	
			}

			this.currentLinkId = 1;
			gameRunning  =  true;
			if(this.soundButton.getFrame() == 1) {
				soundPlayer.stop(1);
			}else {
				soundPlayer.play(1);
			}
			soundPlayer.play(1);
		}

	}

	/**
	 * Draws the high score and score as raw doubles over the full-screen score image; the y
	 * offsets depend on screen height, for example 106 + 10 - 4 = 112 and 160 + 20 - 5 = 175 at
	 * height 320.
	 */
	private void drawScore(Graphics g) {
		g.drawImage(this.scoreBackground, 0, 0, 0);
		g.setFont(selectionFont);
		g.setColor(255, 255, 255);

		if(screenHeight == 320) { 
			g.drawString(new StringBuffer().append("").append(this.highScore).toString(), this.screenWidth*2/3, this.screenHeight/3+this.screenHeight/32-4, 17);
			g.drawString(new StringBuffer().append("").append(this.score).toString(), this.screenWidth*2/3, this.screenHeight/2+this.screenHeight/16-5, 17);

		}else if(screenHeight == 400) {
			g.drawString(new StringBuffer().append("").append(this.highScore).toString(), this.screenWidth*2/3, this.screenHeight/3+this.screenHeight/32-2, 17);
			g.drawString(new StringBuffer().append("").append(this.score).toString(), this.screenWidth*2/3, this.screenHeight/2+this.screenHeight/16-5, 17);

		}else if(screenHeight > 400) {
			g.drawString(new StringBuffer().append("").append(this.highScore).toString(), this.screenWidth*2/3, this.screenHeight/3+this.screenHeight/32+5, 17);
			g.drawString(new StringBuffer().append("").append(this.score).toString(), this.screenWidth*2/3, this.screenHeight/2+this.screenHeight/16-5, 17);

		}else if(screenHeight < 320) {
			g.drawString(new StringBuffer().append("").append(this.highScore).toString(), this.screenWidth*2/3, this.screenHeight/3+this.screenHeight/32-5, 17);
			g.drawString(new StringBuffer().append("").append(this.score).toString(), this.screenWidth*2/3, this.screenHeight/2+this.screenHeight/32, 17);
		}

	}

	/**
	 * A 2-pixel yellow bar marks the selected link. Anchor 33 puts the top image's bottom edge on
	 * margin, and anchor 17 puts the bottom image's top edge at screenHeight - margin; drawing
	 * errors are swallowed.
	 */
	private void drawButtons(Graphics g) {


		try {

			if(currentLinkId == 0) {
				g.setColor(246, 234, 46);
				g.fillRect(0, margin, this.screenWidth, 2);
			}

			if(currentLinkId == this.menuSize +  1) {
				g.setColor(246, 234, 46);
				g.fillRect(0, this.screenHeight - 2 - margin, this.screenWidth, 2);
			}

			g.drawImage(Links.bottomImage, this.screenWidth / 2, this.screenHeight - margin, 17);
			g.drawImage(Links.topImage, this.screenWidth / 2, margin, 33);
		} catch(Exception e) {
			return;
		}
	}

	/**
	 * Touch zones are tested in order: exit corner, pause button strip, sound button, bottom link
	 * strip, top link strip, then the side control buttons. Only the first match acts.
	 */
	protected final void pointerPressed(int pX, int pY) {
		if(pX > screenWidth - ImageUtil.exitImage.getWidth() && pY>screenHeight - 50) {

			midlet.exitGame();				
			this.soundPlayer.stop(1);
			this.pauseButton.setFrame(0);
			this.soundButton.setFrame(1);
		}else if(pX < pauseButton.getWidth() + 5 && pY < screenHeight && pY > screenHeight - 50) {//left soft key
			pauseButton.nextFrame();
			if(pauseButton.getFrame() == 0) {
				pausedMenu = true;
				gameRunning = false;
			} else {
				pausedMenu = false;	
				gameRunning = true;
				currentLinkId = 1;
			}
		}
		else if( pX > soundButton.getX() && pX < soundButton.getX() + soundButton.getWidth() && pY > Links.topImage.getHeight() && pY < Links.topImage.getHeight() + soundButton.getHeight() && !exiting) {
			soundButton.nextFrame();
			if(soundButton.getFrame() == 1) {
				soundPlayer.stop(1);
			}else {	
				soundPlayer.play(1);
			}
		}else if(pY >= screenHeight - margin && pX < screenWidth-ImageUtil.exitImage.getWidth()&&pX > pauseButton.getWidth()){
			currentLinkId = menuSize+1;
			handleMenuSelection();
		}else if(pY < margin) {
			currentLinkId = 0;
			handleMenuSelection();
		} else if(gameRunning || pausedMenu) {
			// Hit boxes around the control buttons are widened by screenWidth/32, 7 pixels on a
			// 240-wide screen. The right button ducks and the left one jumps, under the same
			// conditions as the number keys.
			if(pX > this.rightButton.getX()-this.screenWidth/32&&pY > this.rightButton.getY()-this.screenWidth/32&&pY < this.rightButton.getY()+this.rightButton.getHeight()+this.screenWidth/32) {
				if(!this.gameOver && !this.pausedMenu && !this.readyPhase &&  this.player.runSprite.getFrame()<=7){
					this.player.runSprite.setVisible(false);
					this.player.duckSprite.setVisible(true);
					this.player.startDuck();
					this.duckPressed = true;
				}
			} else if(pX < this.leftButton.getWidth()+this.screenWidth/32&&pY > this.leftButton.getY()-this.screenWidth/32&&pY < this.leftButton.getY()+this.leftButton.getHeight()+this.screenWidth/32) {
				if(!this.gameOver && !this.pausedMenu && !this.readyPhase &&  this.player.runSprite.getFrame()<=7){
					this.player.startJump();
					this.jumpPressed = true;
				}
			}
		}

	}

	/**
	 * Outside game mode, releases go to the info screen. In game mode, a release in the middle
	 * band resumes from pause or leaves the ready phase, and a release in the exit-image corner
	 * exits.
	 */
	protected final void pointerReleased(int pX, int pY) {
		if(this.sizeSupported ) {
			if(currentMode != modeGame &&  currentMode != modeSettings) {
				infoScreen.handlePointer(pX, pY);
			} else {
				// The band reaches one pause-image height above and below the screen centre.
				if(pX > 0 && pX < this.screenWidth && pY > this.getHeight() / 2 - this.pauseImage.getHeight() && pY < this.getHeight() / 2 + this.pauseImage.getHeight() && this.pausedMenu) {
					this.pausedMenu = false;
					currentLinkId = 1;
					gameRunning = true;
					if(this.soundButton.getFrame() == 1) {
						soundPlayer.stop(1);
					}else {	
						soundPlayer.play(1);
					}
					this.pauseButton.setFrame(1);
				}

				// The ready image is full-screen, so this band covers almost any tap while in the
				// ready phase.
				if(pX > 0 && pX < this.screenWidth && pY > this.getHeight() / 2 - this.readyImage.getHeight() && pY < this.getHeight() / 2 + this.readyImage.getHeight() && this.readyPhase) {
					this.readyPhase = false;
					gameRunning  = true;
					if(this.soundButton.getFrame() == 1) {
						soundPlayer.stop(1);
					}else {	
						soundPlayer.play(1);
					}
				}

				if(pX > screenWidth - ImageUtil.exitImage.getWidth() && pY > screenHeight - ImageUtil.exitImage.getHeight()) {
					gameRunning = false;
					midlet.exitGame();		
					return;
				} 
			}
		}

	}

}
