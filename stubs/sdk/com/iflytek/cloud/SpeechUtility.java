// Stand-in for the iFlytek speech SDK: speech goes to Android's own TextToSpeech, so there is no separate service to set up or install.
package com.iflytek.cloud;

public class SpeechUtility {
	private static SpeechUtility utility = new SpeechUtility();

	public static SpeechUtility getUtility() {
		return utility;
	}

	public boolean checkServiceInstalled() {
		return true;
	}
}
