package telviVel;

import java.util.TimerTask;

final class TickTask extends TimerTask {

	private GameCanvas game;

	TickTask(GameCanvas game) {
		this.game = game;
	}

	// paint is the game loop
	public void run() {
		this.game.repaint();
	}
}
