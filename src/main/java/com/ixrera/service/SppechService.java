/*
 * Speaks text aloud through a speech synthesizer. onCreate builds the synthesizer and opens the
 * "com.iflytek.setting" preferences, so it must run before any start command. Each start command
 * reads the "text" extra, reapplies parameters through setParam and starts speaking with
 * mTtsListener. That listener only records buffering and playing percentages. onDestroy stops
 * speech and releases the synthesizer, and binding is not supported because onBind returns null.
 */
package com.ixrera.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ellelio.etms.hz.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 该类实现科大讯飞控件的功能，语音播放内容
 * 
 */
public class SppechService extends Service {

	private static String TAG = "TtsDemo";
	// 语音合成对象
	private SpeechSynthesizer mTts;

	// 默认云端发音人
	private String voicer = "xiaoyan";
	/**
	 * Last buffering percentage reported by mTtsListener; it is written but not read in this
	 * class.
	 */
	private int mPercentForBuffering = 0;
	private int mPercentForPlaying = 0;
	private Toast mToast;
	private RadioGroup mRadioGroup;
	// 引擎类型
	private String mEngineType = "cloud";
	private String[] cloudVoicersEntries;
	private String[] cloudVoicersValue;
	private SharedPreferences mSharedPreferences;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SpeechUtility.getUtility().checkServiceInstalled();
		// 使用SpeechSynthesizer 进行语音合成。
		mTts = SpeechSynthesizer.createSynthesizer(SppechService.this,
				mTtsInitListener);
		cloudVoicersEntries = this.getResources().getStringArray(
				R.array.voicer_cloud_entries);
		cloudVoicersValue = this.getResources().getStringArray(
				R.array.voicer_cloud_values);
		mSharedPreferences = getSharedPreferences("com.iflytek.setting",
				MODE_PRIVATE);
		// Forces the cloud engine, so setParam always takes the cloud branch while this assignment
		// stands.
		mEngineType = "cloud";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mTts.stopSpeaking();
		// 退出时释放连接
		mTts.destroy();
	}

	/**
	 * 初始化监听。
	 */
	private InitListener mTtsInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			Log.d(TAG, "InitListener init() code = " + code);
			// A nonzero init code is only logged; the synthesizer is kept and used anyway.
			if (code != 0) {
				Log.e(TAG, "error code = " + code);
			}
		}
	};

	/**
	 * 合成回调监听。
	 */
	private SynthesizerListener mTtsListener = new SynthesizerListener() {
		@Override
		public void onSpeakBegin() {
		}

		@Override
		public void onSpeakPaused() {
		}

		@Override
		public void onSpeakResumed() {
		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos,
				String info) {
			// 合成进度
			mPercentForBuffering = percent;
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
			// 播放进度
			mPercentForPlaying = percent;
		}

		@Override
		public void onCompleted(SpeechError error) {

		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("\u8bed\u97f3\u670d\u52a1\u6d4b\u8bd5");
		// Stays "" if reading the extra throws, for example on a null intent; a missing extra
		// returns null instead.
		String text = "";
		try {
			text = intent.getStringExtra("text");
		} catch (Exception e) {

		}

		// 设置参数
		setParam();
		// setParam runs before every utterance, so changes to the preferences take effect on the
		// next message without restarting the service.
		mTts.startSpeaking(text, mTtsListener);
		// Returns the default start mode from Service.
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 参数设置
	 */
	private void setParam() {
		// 清空参数
		mTts.setParameter("params", null);
		// 根据合成引擎设置相应参数
		if (mEngineType.equals("cloud")) {
			// Speed, pitch and volume default to "50" and the stream type to "3" when the
			// preferences hold no value; they are read as strings and passed through unchanged.
			mTts.setParameter("engine_type",
					"cloud");
			// 设置在线合成发音人
			mTts.setParameter("voice_name", voicer);
			// 设置合成语速
			mTts.setParameter("speed",
					mSharedPreferences.getString("speed_preference", "50"));
			// 设置合成音调
			mTts.setParameter("pitch",
					mSharedPreferences.getString("pitch_preference", "50"));
			// 设置合成音量
			mTts.setParameter("volume",
					mSharedPreferences.getString("volume_preference", "50"));
			// 设置播放器音频流类型
			mTts.setParameter("stream_type",
					mSharedPreferences.getString("stream_preference", "3"));
		} else {
			// In the local branch the voice name is set to an empty string rather than the cloud
			// voicer.
			mTts.setParameter("engine_type",
					"local");
			// 设置本地合成发音人
			mTts.setParameter("voice_name", "");
		}
	}
}
