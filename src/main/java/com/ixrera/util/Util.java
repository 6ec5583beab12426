/*
 * Static helpers shared by the screens. The only state is lastClickTime, which isFastDoubleClick
 * reads and updates. The date helpers build a new SimpleDateFormat on each call. The bitmap
 * helpers read an image's bounds first so that decodeSampledBitmapFromFile can pick a power-of-two
 * sample size.
 */
package com.ixrera.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrera.net.NetClient;
import com.ixrera.net.NetRequest;

/**
 * 各界面共用的小工具:日期、数字的显示,图片地址与图片压缩,分页数据合并,防重复点击。
 */
public class Util {

	/** 界面上显示、时间选择器返回的时间格式 */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";
	/** 两次点击间隔小于此值(毫秒)算重复点击 */
	private static final long DOUBLE_CLICK_INTERVAL = 1000;
	/**
	 * Time of the last click that was let through; only accepted clicks update it, so taps at 0,
	 * 600 and 1100 ms give false, true, false.
	 */
	private static long lastClickTime;

	/**
	 * 服务器返回的时间(如 "2015-03-01 08:30:00")显示为 "yyyy-MM-dd HH:mm";
	 * 不是这种格式的原样返回,null 返回 ""。
	 */
	public static String printDate(String date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
		// Parsing with a ParsePosition returns null instead of throwing, and stops after the
		// minutes, so a value that also has seconds is reprinted without them.
		Date d = format.parse(date, new ParsePosition(0));
		return d == null ? date : format.format(d);
	}

	/** 时间选择器选出的时间("yyyy-MM-dd HH:mm")是否早于现在 */
	public static boolean isBeforePresent(String time) {
		Date d = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(time, new ParsePosition(0));
		return d.before(new Date());
	}

	/** 当前时间,"yyyy-MM-dd HH:mm" */
	public static String getTime() {
		return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
	}

	/** 数字显示:最多两位小数(四舍五入),去掉末尾的 0,如 10.0 显示 "10" */
	public static String printnumber(float number) {
		// Going through Float.toString rounds from the shortest decimal text: 1.005f becomes
		// "1.005" and then "1.01", where the exact binary value would give "1.00". toPlainString
		// keeps a stripped 10 from printing as 1E+1.
		return new BigDecimal(Float.toString(number)).setScale(2, RoundingMode.HALF_UP)
				.stripTrailingZeros().toPlainString();
	}

	/** 数字文字(可为科学计数法,如 "1.0E-4")保留两位小数(四舍五入),如 "0.125" 得 "0.13" */
	public static String getNumber(String number) {
		// Trailing zeros are kept, so "5" gives "5.00"; text that is not a number throws
		// NumberFormatException.
		return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** 服务器上图片路径对应的下载地址 */
	public static String getImgUrl(String path) {
		return NetClient.URL + NetRequest.IMAGE_DOWNING.uri + "?file_path=" + path;
	}

	/** 屏幕宽度(像素) */
	public static int getWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	/** 屏幕高度(像素) */
	public static int getHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}

	/** 图片宽高都不小于要求的宽高时,每次缩小一半,返回缩小倍数 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// Example: a 4000x3000 image with 1000x700 required. Halving to 2000x1500 passes and
		// 1000x750 passes, but 500x375 fails, so 4 is returned and neither side falls below what
		// was required.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/** 按要求的宽高缩小读入图片文件 */
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth,
			int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight without allocating pixels; the second
		// pass decodes at the chosen sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 图片压缩为 JPEG 字节 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG quality 80 out of 100.
		bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}

	/** 字节写入 path 处的文件(覆盖),返回该文件 */
	public static File getFileFromBytes(byte[] bytes, String path) {
		File file = new File(path);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The File is returned whether or not the write worked; failures are only printed.
		return file;
	}

	/** 新取到的一页数据接在已有数据后面,返回合并后的列表 */
	public static <T> List<T> addDatas(List<T> newDatas, List<T> datas) {
		// datas is changed in place and returned; newDatas is left as it was.
		datas.addAll(newDatas);
		return datas;
	}

	/** 距上次(未被拦下的)点击不到 1 秒,算重复点击 */
	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < DOUBLE_CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	/** null、空串或只有空白 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
