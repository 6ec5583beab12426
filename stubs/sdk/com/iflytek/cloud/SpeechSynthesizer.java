// Stand-in for the iFlytek speech SDK: hands each text on to Android's TextToSpeech (speed, pitch, volume, stream from the parameters) and calls the listener back.
package com.iflytek.cloud;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

public class SpeechSynthesizer extends UtteranceProgressListener implements TextToSpeech.OnInitListener {
	private TextToSpeech tts;
	private InitListener initListener;
	private boolean ready;
	private Map<String, String> params = new HashMap<String, String>();
	// 引擎就绪前要说的内容（utterance id -> 文本）
	private Map<String, String> waiting = new LinkedHashMap<String, String>();
	private Map<String, SynthesizerListener> listeners = new HashMap<String, SynthesizerListener>();
	private int count;
	private Handler handler = new Handler(Looper.getMainLooper());

	public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
		SpeechSynthesizer synthesizer = new SpeechSynthesizer();
		synthesizer.initListener = listener;
		synthesizer.tts = new TextToSpeech(context, synthesizer);
		synthesizer.tts.setOnUtteranceProgressListener(synthesizer);
		return synthesizer;
	}

	public void onInit(int status) {
		ready = status == TextToSpeech.SUCCESS;
		initListener.onInit(status);
		if (ready) {
			for (Map.Entry<String, String> entry : waiting.entrySet()) {
				speak(entry.getValue(), entry.getKey());
			}
		} else {
			for (String id : waiting.keySet()) {
				failed(id, "语音引擎初始化失败");
			}
		}
		waiting.clear();
	}

	/** "params" with null clears every parameter. */
	public boolean setParameter(String key, String value) {
		if ("params".equals(key)) {
			params.clear();
		} else {
			params.put(key, value);
		}
		return true;
	}

	public int startSpeaking(String text, SynthesizerListener listener) {
		String id = String.valueOf(++count);
		listeners.put(id, listener);
		if (TextUtils.isEmpty(text)) {
			failed(id, "没有要合成的文本");
			return TextToSpeech.ERROR;
		}
		if (!ready) {
			waiting.put(id, text);
			return TextToSpeech.SUCCESS;
		}
		return speak(text, id);
	}

	private int speak(String text, String id) {
		// speed and pitch 0..100, 50 is normal; volume 0..100
		tts.setSpeechRate(Integer.parseInt(param("speed", "50")) / 50f);
		tts.setPitch(Integer.parseInt(param("pitch", "50")) / 50f);
		Bundle bundle = new Bundle();
		bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Integer.parseInt(param("volume", "50")) / 100f);
		bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, Integer.parseInt(param("stream_type", "3")));
		int result = tts.speak(text, TextToSpeech.QUEUE_ADD, bundle, id);
		if (result != TextToSpeech.SUCCESS) {
			failed(id, "语音合成失败");
		}
		return result;
	}

	private String param(String key, String defaultValue) {
		String value = params.get(key);
		return value == null ? defaultValue : value;
	}

	public void stopSpeaking() {
		waiting.clear();
		tts.stop();
	}

	public void destroy() {
		tts.shutdown();
	}

	// TextToSpeech reports on its own thread; the listener hears it on the main thread.
	@Override
	public void onStart(final String id) {
		handler.post(new Runnable() {
			public void run() {
				SynthesizerListener listener = listeners.get(id);
				if (listener != null) {
					listener.onSpeakBegin();
				}
			}
		});
	}

	@Override
	public void onDone(final String id) {
		handler.post(new Runnable() {
			public void run() {
				SynthesizerListener listener = listeners.remove(id);
				if (listener != null) {
					listener.onCompleted(null);
				}
			}
		});
	}

	@Override
	public void onError(String id) {
		failed(id, "语音播放出错");
	}

	private void failed(final String id, final String description) {
		handler.post(new Runnable() {
			public void run() {
				SynthesizerListener listener = listeners.remove(id);
				if (listener != null) {
					listener.onCompleted(new SpeechError(description));
				}
			}
		});
	}
}
