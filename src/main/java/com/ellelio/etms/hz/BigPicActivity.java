/*
 * Shows one server image full screen. onCreate reads the "url" extra, shows a loading dialog and
 * starts a background thread that downloads the image twice: first it reads only the bounds to
 * choose a sample size for the screen, then it decodes the image at that reduced size. The result
 * goes to a Handler on the main thread, which closes the dialog and displays the bitmap, and
 * onDestroy recycles it. Tapping the image or its container closes the screen.
 */
package com.ellelio.etms.hz;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrera.net.NetClient;
import com.ixrera.util.Util;
import com.ixrera.view.LoadingDialog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BigPicActivity extends Activity implements View.OnClickListener {

	/**
	 * Rejoins the pieces before and after the first colon and drops everything from a second colon
	 * on, so a base URL with a port keeps only its scheme and host.
	 */
	private static final String URL = new StringBuilder(
			NetClient.BASE_URL.split(":")[0]).append(":").append(NetClient.BASE_URL.split(":")[1]).toString();
    private final String IMAGE_URL = "/web/upload/viewBigImage.do?file_path=";
	private String picUrl;
	private ImageView bigPic;
	private RelativeLayout rll;
	private Dialog dialog;
	private Bitmap bitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_big_pic);
		picUrl = getIntent().getStringExtra("url");
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	private void initView() {
		bigPic = (ImageView) findViewById(R.id.big_pic);
		rll = (RelativeLayout) findViewById(R.id.pic);
		bigPic.setOnClickListener(this);
		rll.setOnClickListener(this);
		dialog = new LoadingDialog(this, R.style.logindialog, "loading");
		dialog.show();
		new Thread() {
			public void run() {
				// The "url" extra goes in unencoded as the file_path query value.
				bitmap = getBitmapFromURL(URL + IMAGE_URL + picUrl);
				Message message = new Message();
				message.obj = bitmap;
				mHandler.sendMessage(message);
			};
		}.start();
	}

	/**
	 * Created on the main thread with the activity, so handleMessage runs there and may touch
	 * views; the dialog closes even when the download failed and the bitmap is null.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog != null) {
				dialog.dismiss();
			}
			bitmap = (Bitmap) msg.obj;
			if (bitmap != null) {
				bigPic.setImageBitmap(bitmap);
			}
		};
	};

	public Bitmap getBitmapFromURL(String src) {
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			// A separate first request reads only the image header to compute the sample size; the
			// image is then fetched again below.
			int size = getSize(src);

			URL url = new URL(src);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(30 * 1000);
			in = new BufferedInputStream(conn.getInputStream());
			BitmapFactory.Options options = new BitmapFactory.Options();
			Log.e("BigPicActivity", "bi li" + size);
			// For example, a sample size of 2 keeps every second pixel in each direction, using
			// about a quarter of the memory.
			options.inSampleSize = size;
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeStream(in, null, options);
			conn.disconnect();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return bitmap;
	}

	private int getSize(String src) {
		InputStream in = null;

		try {
			URL url = new URL(src);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(30 * 1000);
			in = new BufferedInputStream(conn.getInputStream());
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			int size = Util.calculateInSampleSize(options, Util.getWidth(this), Util.getHeight(this));
			conn.disconnect();

			return size;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// Falls back to a sample size of 3 when the bounds request fails.
			return 3;
		} catch (IOException e) {
			e.printStackTrace();
			return 3;
		} finally {
			try {
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pic:
			finish();
			break;
		case R.id.big_pic:
			finish();
			break;
		default:
			break;
		}
	}

}
