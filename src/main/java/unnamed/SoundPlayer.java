/*
 * Loads one looping MIDI track when the sound setting is "true" and starts or stops it on request.
 * Play and stop do nothing while sound is off or the player failed to load.
 */
package unnamed;

import telviVel.TelviVel;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer {

	private Player player;

	public SoundPlayer() {
		
		if (TelviVel.isSoundOn.equals("true")) {
			try {
				player = Manager.createPlayer(this.getClass().getResourceAsStream("/res/sound/horse.mid"), "audio/midi");
			} catch (IOException e1) {
				e1.printStackTrace();
				return;
			} catch (MediaException e1) {
				e1.printStackTrace();
				return;
			}

			// A loop count of -1 repeats the track without end. Realizing and prefetching here
			// takes resources in advance, so start() begins with less delay.
			player.setLoopCount(-1);

			try {
				player.realize();
			} catch (MediaException e) {
				e.printStackTrace();
			}

			try {
				player.prefetch();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}

	}

	public void play(int loopCount) {
		if (TelviVel.isSoundOn.equals("true") && player != null) {
			try {
				player.start();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
	}

	public void stop(int loopCount) {
		if (TelviVel.isSoundOn.equals("true") && player != null) {
			try {
				player.stop();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
	}
}
