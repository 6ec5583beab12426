/*
 * Shows one image file full screen in a DragImageView: onCreate reads the path extra, decodes a
 * bitmap sampled down to the screen size and gives it to the view. When a bitmap was decoded, a
 * layout listener then tells the view its usable area, which is the window height minus the status
 * bar. The static getBitmap helper rescales a bitmap to the screen width.
 */
package com.ixrera.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.util.Util;
import com.ixrera.view.DragImageView;

/** 
 * ClassName:ShowBigImgAcitvity 
 * Description:显示大图
 */
public class ShowBigImgAcitvity extends BaseActivity {
	private DragImageView imgview;
	private Bitmap bitmap;
	private String path;
	private int window_width, window_height;// 屏幕宽度、高度
	private int state_height;// 状态栏的高度
	private ViewTreeObserver viewTreeObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_showbigimg);
		path = getIntent().getStringExtra("path");
		System.out.println("path" + path);
		window_width = Util.getWidth(this);
		window_height = Util.getHeight(this);
		bitmap = Util.decodeSampledBitmapFromFile(path, Util.getWidth(this), Util.getHeight(this));
		System.out.println("bitmap=" + bitmap);
		initView();
	}

	public void initView() {
		System.out.println("bitmap" + bitmap);
		imgview = (DragImageView) findViewById(R.id.imgview);
		imgview.setImageBitmap(bitmap);
		imgview.setmActivity(this);
		if (bitmap != null) {
			viewTreeObserver = imgview.getViewTreeObserver();
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The status bar height is only known after layout. While it reads 0, the size
					// is measured again on every layout pass; once it is nonzero, the view's
					// screen size is never updated again.
					if (state_height == 0) {
						// 获取状况栏高度
						Rect frame = new Rect();
						getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
						state_height = frame.top;
						// For example, a 1920-pixel-high window with a 72-pixel status bar gives
						// the view 1848.
						imgview.setScreen_H(window_height - state_height);
						imgview.setScreen_W(window_width);
					}
				}
			});// end listener
		}
	}

	/**
	 * 根据屏幕大小 变化图片大小
	 * 
	 * @param bitmap
	 *            源图片
	 * @param screenWidth
	 *            屏幕宽度
	 * @param screenHight
	 *            屏幕高度
	 * @return 修改大小的图片
	 */
	public static Bitmap getBitmap(Bitmap bitmap, int screenWidth, int screenHight) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Log.e("jj", "图片宽度" + w + ",screenWidth=" + screenWidth);
		Matrix matrix = new Matrix();
		// Both axes use this width ratio, so the aspect ratio is kept: a 540-wide image on a
		// 1080-wide screen gets scale 2.0.
		float scale = (float) screenWidth / w;
		float scale2 = (float) screenHight / h;
		matrix.postScale(scale, scale); // 长和宽放大缩小的比例
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		return bitmap;
	}
}
