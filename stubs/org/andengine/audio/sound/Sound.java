// Stand-in for AndEngine's Sound: plays through Android's SoundPool.
package org.andengine.audio.sound;

public class Sound {

	private final SoundManager mSoundManager;
	private final int mSoundID;

	Sound(final SoundManager pSoundManager, final int pSoundID) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
	}

	public void play() {
		mSoundManager.mSoundPool.play(mSoundID, 1, 1, 1, 0, 1);
	}
}
