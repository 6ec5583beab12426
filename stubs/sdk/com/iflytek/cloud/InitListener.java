// Stand-in for the iFlytek speech SDK: told once the synthesizer's engine (Android's TextToSpeech) is ready; code 0 means success.
package com.iflytek.cloud;

public interface InitListener {

	void onInit(int code);
}
