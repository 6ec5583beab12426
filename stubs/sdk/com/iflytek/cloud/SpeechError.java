// Stand-in for the iFlytek speech SDK: why a text could not be spoken.
package com.iflytek.cloud;

public class SpeechError extends Exception {

	SpeechError(String description) {
		super(description);
	}
}
