/*
 * Shows one delivery-bill detail, picked by the "count" extra from the serialized "detial" list,
 * and lets the user replace or delete up to four receipt photos before re-uploading them. initView
 * fills the text fields and starts four parallel downloads of the server's photos; each result
 * goes through setBitmap into slot 1 to 4. A long press on a slot stores that slot in `which` and
 * opens a bottom dialog for camera, gallery, delete or cancel. setBitmap, the delN methods and the
 * download callbacks all read `which`, and they keep the `images` bitmaps and the entity's four
 * upload files aligned slot by slot. Commit sends the entity through reUploadImage, and
 * onHttpSuccess closes the screen once the re-upload answers.
 */
package com.ellelio.etms.hz;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrera.entity.DeliveryBillDetail;
import com.ixrera.entity.SignWaybill;
import com.ixrera.net.NetClient;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.ixrera.view.LoadingDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GuijiListActivity extends BaseActivity implements View.OnLongClickListener {
	/**
	 * Carries what commit uploads: the bill id set in initData and one file per photo slot, which
	 * stays null for photos that came from the server.
	 */
	private SignWaybill entity;
	private List<DeliveryBillDetail> details;
	private final String IMAGE_URL = "/web/upload/viewImage.do?file_path=";
	/**
	 * The detail at index `count`, read for the text fields, the download paths and the
	 * tap-to-enlarge paths.
	 */
	DeliveryBillDetail detail;

	int count;

	private TextView wayBillSignDamage,
			remark;
	private TextView wayBillSignShort,
			orderNo,
			addr;
	// 接收图片
	private ImageView receiptphoto1;
	private ImageView receiptphoto2;
	private ImageView receiptphoto3;
	private ImageView receiptphoto4;
	private ImageView emptyPhoto1;
	private ImageView emptyPhoto2;
	private LinearLayout more;
	private Button commit;

	/**
	 * Static so the camera file name set before the capture intent can be rebuilt in
	 * onActivityResult.
	 */
	private static String localTempImageFileName = "";

	/**
	 * Request codes for the gallery pick and the camera capture, matched in onActivityResult.
	 */
	private static final int FLAG_CHOOSE_IMG = 5;
	private static final int FLAG_CHOOSE_PHONE = 6;
	public static final String IMAGE_PATH = "EGT";
	public static final File FILE_SDCARD = Environment
			.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);

	private static final String URL =NetClient.BASE_URL.split(":")[0] + ":"
			+ NetClient.BASE_URL.split(":")[1];

	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,
			"images/screenshots");
	public Dialog ChooseImgDialog;
	/**
	 * Bitmaps keyed by slot 1 to 4. Deletions can leave a key mapped to null, so size() counts
	 * keys, not photos; getImageSize counts the non-null values.
	 */
	private HashMap<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();
	/**
	 * Slot chosen by the last long press, default 1; setBitmap and the delN methods act on this
	 * slot.
	 */
	private int which = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		entity = new SignWaybill();
		setTitleText("订单详情");
		setBodyView(R.layout.activity_way_bill_detial);

		// initData must run first, since initView reads details.get(count).
		initData();
		initView();
	}

	private void initData() {
		details = (List<DeliveryBillDetail>) getIntent().getSerializableExtra(
				"detial");
		// Index into the list, defaulting to 0. An intent with no list, or with a count past its
		// end, makes get(count) throw IndexOutOfBoundsException.
		count = getIntent().getIntExtra("count", 0);

		if (details == null) {
			details = new ArrayList<DeliveryBillDetail>();
		}
		// Only the id is copied onto the upload entity; its photo files stay null until the user
		// picks a new image.
		entity.setId(details.get(count).getId());
	}

	/*
	 * 处理已经完成运输 的 重传订单信息
	 */
	private void isEnd() {
		// Runs after each download, so the hidden slot is decided again as more images arrive.
		boolean isEnd = getIntent().getBooleanExtra("isEnd", false);
		if (isEnd) {
			commit.setVisibility(View.GONE);
			// One more than the number of loaded images, and the slot after the last filled one is
			// hidden. With 0 images count is 1 and slot 2 hides; with 2 images count is 3 and slot
			// 4 hides; with 3 or 4 images nothing hides.
			int count = getImageSize() + 1;
			switch (count) {
			case 1:
				receiptphoto2.setVisibility(View.GONE);
				break;
			case 2:
				receiptphoto3.setVisibility(View.GONE);
				break;
			case 3:
				receiptphoto4.setVisibility(View.GONE);
				break;
			case 4:
				break;
			default:
				break;
			}

			// setOnClickListener had made these views clickable, so this turns off tap-to-enlarge.
			// Long-press handling is set separately and is not touched here.
			receiptphoto1.setClickable(false);
			receiptphoto2.setClickable(false);
			receiptphoto3.setClickable(false);
			receiptphoto4.setClickable(false);

		}
	}

	private void initView() {
		commit = (Button) findViewById(R.id.waybillsign_commit);
		commit.setOnClickListener(this);
		detail = details.get(count);
		orderNo = (TextView) findViewById(R.id.waybillsign_inquiryno);
		addr = (TextView) findViewById(R.id.waybillsign_addr);
		wayBillSignDamage = (TextView) findViewById(R.id.waybillsign_damage);
		wayBillSignShort = (TextView) findViewById(R.id.waybillsign_short);
		remark = (TextView) findViewById(R.id.waybillsign_remark);

		// 入库单号
		orderNo.setText(detail.getOrderNo() + "");
		wayBillSignDamage.setText(detail.getDamagePiece() + "");// 破损件数
		wayBillSignShort.setText(detail.getShortPiece() + "");// 短件件数
		addr.setText(detail.getShipCityDesc() + "" + detail.getShipAddress());// 收货地址
		remark.setText(detail.getRemark() + "");// 备注

		// 接收文件图片
		receiptphoto1 = (ImageView) findViewById(R.id.waybillsign_receiptphoto1);
		receiptphoto2 = (ImageView) findViewById(R.id.waybillsign_receiptphoto2);
		receiptphoto3 = (ImageView) findViewById(R.id.waybillsign_receiptphoto3);
		receiptphoto4 = (ImageView) findViewById(R.id.waybillsign_receiptphoto4);
		emptyPhoto1 = (ImageView) findViewById(R.id.null1);
		emptyPhoto2 = (ImageView) findViewById(R.id.null2);
		more = (LinearLayout) findViewById(R.id.more);
		receiptphoto1.setOnClickListener(this);
		receiptphoto2.setOnClickListener(this);
		receiptphoto3.setOnClickListener(this);
		receiptphoto4.setOnClickListener(this);
		receiptphoto1.setOnLongClickListener(this);
		receiptphoto2.setOnLongClickListener(this);
		receiptphoto3.setOnLongClickListener(this);
		receiptphoto4.setOnLongClickListener(this);

		// A null path on the detail becomes the text "null" in the URL; that download then gives a
		// null bitmap, or a non-image stream that decodes to null.
		urlPic1 = URL + "/web/upload/viewImage.do?file_path="
				+ detail.getReceiptPhoto();
		urlPic2 = URL + "/web/upload/viewImage.do?file_path="
				+ detail.getReceiptPhoto2();
		urlPic3 = URL + "/web/upload/viewImage.do?file_path="
				+ detail.getReceiptPhoto3();
		urlPic4 = URL + "/web/upload/viewImage.do?file_path="
				+ detail.getReceiptPhoto4();
		Log.e("yxl", urlPic1);

		dialog = new LoadingDialog(this, R.style.logindialog, "laoding");
		// Dismissed by the download callback that sees downloadCount reach 4.
		dialog.show();

		// Each task carries its slot number, so its callback can fill the right view whatever
		// order the downloads finish in.
		task1 = new NewsAynsTaskImgView(1).execute(urlPic1);
		task2 = new NewsAynsTaskImgView(2).execute(urlPic2);
		task3 = new NewsAynsTaskImgView(3).execute(urlPic3);
		task4 = new NewsAynsTaskImgView(4).execute(urlPic4);
	}

	AsyncTask<String, Void, Bitmap> task1, task2, task3, task4;
	String urlPic1, urlPic2, urlPic3, urlPic4;

	Dialog dialog;

	@Override
	protected void onDestroy() {
		Log.e("yxl", "进入Ondestroy");
		// Walks keys 1 to size() and recycles every bitmap still held, whether it was downloaded
		// or picked locally.
		for (int i = 1; i < images.size() + 1; i++) {
			Bitmap bt = images.get(i);
			if (bt != null && !bt.isRecycled()) {
				Log.e("yxl", "回收BitMap");
				bt.recycle();// 回收图片所占的内存
			}
		}
		super.onDestroy();
	}

	/**
	 * Runs on a background thread from doInBackground. A bad URL or an I/O error leaves bitmap
	 * null, and null is returned. The counter still goes up, so failed downloads also count toward
	 * dismissing the loading dialog.
	 */
	public Bitmap getBitmapFromURL(String urlString) {
		downloadCount++;
		Bitmap bitmap = null;
		InputStream is = null;
		URL url;
		try {
			url = new URL(urlString);
			HttpURLConnection conn;
			conn = (HttpURLConnection) url.openConnection();
			// Waits at most 5 seconds to connect and 30 seconds for data.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(30000);
			is = new BufferedInputStream(conn.getInputStream());
			bitmap = BitmapFactory.decodeStream(is);
			conn.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	int downloadCount = 0;

	private class NewsAynsTaskImgView extends AsyncTask<String, Void, Bitmap> {
		private int count;

		public NewsAynsTaskImgView(int count) {
			this.count = count;
		}

		/**
		 * Runs off the UI thread; the bitmap is handed to onPostExecute, which runs on the UI
		 * thread.
		 */
		protected Bitmap doInBackground(String... params) {
			Log.e("yxl", "xiazai");
			String url = params[0];
			Bitmap bitmap = null;
			bitmap = getBitmapFromURL(url);
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// downloadCount is incremented once per download in getBitmapFromURL. The loading dialog
			// is dismissed only by a post-execute that sees all four downloads counted.
			if (downloadCount == 4) {
				dialog.dismiss();
			}
			// setBitmap routes by `which`, so the slot number is set for the call, and the slot a
			// long press chose is put back after it. Passing a null file marks a server image as
			// shown but not changed, which keeps it out of the commit check. A null bitmap from a
			// failed download leaves its slot on the placeholder.
			int chosen = which;
			which = count;
			if (bitmap != null) {
				setBitmap(bitmap, null);
			} else {
				Log.e("yxl", "null");
			}
			which = chosen;
			// Re-applies the finished-transport view after each image, because the count of loaded
			// images has just changed.
			isEnd();
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		// A re-upload reply closes the detail screen once the toast is shown.
		case SHORTBARGE_REUPLOADPIC:// 重传图片
			showToast("重传完成");
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.waybillsign_receiptphoto1: {
			// Opens the full-size view with the server path rather than the full URL, and only
			// when the detail has a path; a photo picked locally in this session is not shown this
			// way.
			if (detail.getReceiptPhoto() != null
					&& !"".equals(detail.getReceiptPhoto())) {
				startActivity(new Intent(this, BigPicActivity.class).putExtra(
						"url", detail.getReceiptPhoto()));
			}
		}
			break;
		case R.id.waybillsign_receiptphoto2: {
			if (detail.getReceiptPhoto2() != null
					&& !"".equals(detail.getReceiptPhoto2())) {
				startActivity(new Intent(this, BigPicActivity.class).putExtra(
						"url", detail.getReceiptPhoto2()));
			}
		}
			break;
		case R.id.waybillsign_receiptphoto3: {
			if (detail.getReceiptPhoto3() != null
					&& !"".equals(detail.getReceiptPhoto3())) {
				startActivity(new Intent(this, BigPicActivity.class).putExtra(
						"url", detail.getReceiptPhoto3()));
			}
		}
			break;
		case R.id.waybillsign_receiptphoto4: {
			if (detail.getReceiptPhoto4() != null
					&& !"".equals(detail.getReceiptPhoto4())) {
				startActivity(new Intent(this, BigPicActivity.class).putExtra(
						"url", detail.getReceiptPhoto4()));
			}
		}
			break;

		case R.id.waybillsign_commit: {// 重新上传
			// All four files null means nothing was picked since the screen opened, because
			// downloaded photos are stored with a null file.
			if (entity.getReceiptPhoto() == null
					&& entity.getReceiptPhoto_2() == null
					&& entity.getReceiptPhoto_3() == null
					&& entity.getReceiptPhoto_4() == null) {// 没更新
				Toast.makeText(getApplicationContext(), "无更新", Toast.LENGTH_SHORT)
						.show();
				Log.e("yxl", "nullgengxin");
				return;
			}
			getNetClient().reUploadImage(getUid(), entity);
			showLoadingDialog(null);
		}
			break;
		case R.id.dialog_photo: {// 从相册选取
			ChooseImgDialog.dismiss();
			Intent intentPhoto = new Intent();
			intentPhoto.setAction(Intent.ACTION_PICK);
			intentPhoto.setType("image/*");
			// The picked URI comes back to onActivityResult under FLAG_CHOOSE_IMG.
			startActivityForResult(intentPhoto, FLAG_CHOOSE_IMG);
		}
			break;
		case R.id.dialog_pic:
			ChooseImgDialog.dismiss();
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					localTempImageFileName = "";
					// Names the capture file by the current time in milliseconds, so each capture
					// gets a new file in the screenshots folder.
					localTempImageFileName = String.valueOf((new Date())
							.getTime()) + ".png";
					File filePath = FILE_PIC_SCREENSHOT;
					if (!filePath.exists()) {
						filePath.mkdirs();
					}
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(filePath, localTempImageFileName);

					Uri u = Uri.fromFile(f);
					intent.putExtra("orientation", 0);
					// The camera app writes the full image to this file. Nothing comes back in the
					// result intent, so onActivityResult rebuilds the path from
					// localTempImageFileName.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);

					startActivityForResult(intent, FLAG_CHOOSE_PHONE);
				} catch (ActivityNotFoundException e) {
					showToast("没有找到相机");
				}
			}
			break;
		case R.id.dialog_del:
			ChooseImgDialog.dismiss();
			// The current photo count picks the delN method, because it decides how many later
			// slots have to move down. `which` then picks the slot inside that method.
			switch (getImageSize()) {
			case 1:
				del1();
				break;
			case 2:
				del2();
				break;
			case 3:
				del3();
				break;
			case 4:
				del4();
				break;
			default:
				break;
			}
			break;
		case R.id.dialog_cance: {// 取消
			ChooseImgDialog.dismiss();
		}
			break;
		}
	}

	/**
	 * 获取图片数量
	 */
	private int getImageSize() {
		int count = 0;
		// Visits keys 1 to size(), so a key mapped to null adds to the loop range but not to the
		// count.
		for (int i = 1; i < images.size() + 1; i++) {
			if (images.get(i) != null) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Only slot 1 is filled, so clearing it restores the placeholder, hides slot 2 again and
	 * brings back its spacer.
	 */
	private void del1() {
		switch (which) {
		case 1: {// delt1
			images.remove(1);
			receiptphoto1.setImageResource(R.drawable.img_signpic);
			receiptphoto2.setVisibility(View.GONE);
			emptyPhoto1.setVisibility(View.VISIBLE);
			entity.setReceiptPhoto(null);
		}
			break;
		}
	}

	private void del2() {
		switch (which) {
		case 1: {// delt1
			// Example with {1:a, 2:b}: remove gives {2:b}, then the loop puts key 1 to b. That
			// raises size to 2, so the loop runs again and puts key 2 to null, leaving {1:b,
			// 2:null}.
			images.remove(1);
			receiptphoto1.setImageBitmap(images.get(2));
			for (int i = 1; i < images.size() + 1; i++) {
				images.put(i, images.get(i + 1));
			}
			images.put(2, null);

			receiptphoto2.setImageResource(R.drawable.img_signpic);
			more.setVisibility(View.GONE);
			// Moves the upload files down one slot too, keeping them aligned with the shifted
			// bitmaps.
			entity.setReceiptPhoto(entity.getReceiptPhoto_2());
			entity.setReceiptPhoto_2(null);
		}
			break;
		case 2: {// delt2
			images.remove(2);
			receiptphoto2.setImageResource(R.drawable.img_signpic);
			more.setVisibility(View.GONE);
			entity.setReceiptPhoto_2(null);
		}
			break;
		}
	}

	private void del3() {
		switch (which) {
		case 1: {// delt1
			// Each slot view takes the next slot's bitmap before the map is shifted, so the views
			// use the old keys. The loop then moves every value down one key, and the last key is
			// set to null.
			images.remove(1);
			receiptphoto1.setImageBitmap(images.get(2));
			receiptphoto2.setImageBitmap(images.get(3));
			for (int i = 1; i < images.size() + 1; i++) {
				images.put(i, images.get(i + 1));
			}
			images.put(3, null);

			receiptphoto3.setImageResource(R.drawable.img_signpic);
			emptyPhoto2.setVisibility(View.VISIBLE);
			receiptphoto4.setVisibility(View.GONE);
			entity.setReceiptPhoto(entity.getReceiptPhoto_2());
			entity.setReceiptPhoto_2(entity.getReceiptPhoto_3());
			entity.setReceiptPhoto_3(null);
		}
			break;
		case 2: {// delt2
			images.remove(2);
			receiptphoto2.setImageBitmap(images.get(3));
			// Shifting starts at the deleted slot, so slot 1 and its file stay as they are.
			for (int i = 2; i < images.size() + 1; i++) {
				images.put(i, images.get(i + 1));
			}
			images.put(3, null);

			receiptphoto3.setImageResource(R.drawable.img_signpic);
			emptyPhoto2.setVisibility(View.VISIBLE);
			receiptphoto4.setVisibility(View.GONE);
			entity.setReceiptPhoto_2(entity.getReceiptPhoto_3());
			entity.setReceiptPhoto_3(null);
		}
			break;
		case 3: {// delt3
			images.remove(3);
			receiptphoto3.setImageResource(R.drawable.img_signpic);
			receiptphoto4.setVisibility(View.GONE);
			emptyPhoto2.setVisibility(View.VISIBLE);
			entity.setReceiptPhoto_3(null);
		}
			break;
		}
	}

	/**
	 * All four slots are filled, so only the last view returns to the placeholder. No slot is
	 * hidden, and both spacers stay hidden.
	 */
	private void del4() {
		switch (which) {
		case 1: {// delt1
			images.remove(1);
			receiptphoto1.setImageBitmap(images.get(2));
			receiptphoto2.setImageBitmap(images.get(3));
			receiptphoto3.setImageBitmap(images.get(4));
			for (int i = 1; i < images.size() + 1; i++) {
				images.put(i, images.get(i + 1));
			}
			images.put(4, null);

			receiptphoto4.setImageResource(R.drawable.img_signpic);
			entity.setReceiptPhoto(entity.getReceiptPhoto_2());
			entity.setReceiptPhoto_2(entity.getReceiptPhoto_3());
			entity.setReceiptPhoto_3(entity.getReceiptPhoto_4());
			entity.setReceiptPhoto_4(null);
		}
			break;
		case 2: {// delt2
			images.remove(2);
			receiptphoto2.setImageBitmap(images.get(3));
			receiptphoto3.setImageBitmap(images.get(4));
			for (int i = 2; i < images.size() + 1; i++) {
				images.put(i, images.get(i + 1));
			}
			images.put(4, null);

			receiptphoto4.setImageResource(R.drawable.img_signpic);
			entity.setReceiptPhoto_2(entity.getReceiptPhoto_3());
			entity.setReceiptPhoto_3(entity.getReceiptPhoto_4());
			entity.setReceiptPhoto_4(null);
		}
			break;
		case 3: {// delt3
			images.remove(3);
			receiptphoto3.setImageBitmap(images.get(4));
			// Only slot 4 moves down to slot 3; the loop's extra pass puts key 4 to null, which
			// the next line repeats.
			for (int i = 3; i < images.size() + 1; i++) {
				images.put(i, images.get(i + 1));
			}
			images.put(4, null);

			receiptphoto4.setImageResource(R.drawable.img_signpic);
			entity.setReceiptPhoto_3(entity.getReceiptPhoto_4());
			entity.setReceiptPhoto_4(null);
		}
			break;

		case 4: {// delt4
			images.remove(4);
			receiptphoto4.setImageResource(R.drawable.img_signpic);
			entity.setReceiptPhoto_4(null);
		}
			break;
		}
	}

	public void showDialog() {
		// Built once and kept, so the four option listeners are set a single time. Window gravity,
		// width and animation are set again on every show.
		if (ChooseImgDialog == null) {
			ChooseImgDialog = new Dialog(this, R.style.logindialog);
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_chooseimg, null);
			view.findViewById(R.id.dialog_pic).setOnClickListener(this);
			view.findViewById(R.id.dialog_photo).setOnClickListener(this);
			view.findViewById(R.id.dialog_cance).setOnClickListener(this);
			view.findViewById(R.id.dialog_del).setOnClickListener(this);
			ChooseImgDialog.setContentView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		Window window = ChooseImgDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		// Uses the full display width, so the sheet spans the bottom of the screen.
		window.setLayout(d.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.popup_anim_style);
		ChooseImgDialog.setCancelable(true);
		ChooseImgDialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case FLAG_CHOOSE_IMG:
			// A cancelled pick returns no intent and changes nothing; resultCode is not checked.
			if (data != null) {
				Uri uri = data.getData();
				// A content URI (one with an authority) is turned into a file path through the
				// media DATA column; otherwise the URI path is used directly as the file path.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = getContentResolver().query(uri,
							new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					if (null == cursor) {
						showToast("图片没有找到");
						return;
					}
					int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// A missing column, an empty cursor or a null value all give null and lead to
					// the not-found toast.
					String path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
					cursor.close();
					if (null == path) {
						showToast("图片没有找到");
						return;
					}
					Log.i(TAG, "path=" + path);
					File f = new File(path);
					Log.e("yxl", "weiyasuo" + f.length());
					// Decodes at a reduced size bounded by the screen width and height from Util.
					Bitmap b = Util.decodeSampledBitmapFromFile(path,
							Util.getWidth(this), Util.getHeight(this));
					// The upload uses a file of the app's own, built from the downsampled,
					// re-encoded bitmap; the picked original stays as it is.
					if (b != null) {
						f = Util.getFileFromBytes(Util.Bitmap2Bytes(b),
								new File(getCacheDir(), new Date().getTime() + ".jpg").getPath());
						Log.e("yxl", "yasuo" + f.length());
						setBitmap(b, f);
					}
				} else {
					Log.i(TAG, "path=" + uri.getPath());
					File f = new File(uri.getPath());
					Log.e("yxl", "weiyasuo" + f.length());
					Bitmap b = Util.decodeSampledBitmapFromFile(uri.getPath(),
							Util.getWidth(this), Util.getHeight(this));
					if (b != null) {
						// The same downsample and re-encode as the content-URI branch, giving a
						// separate cache file to upload.
						f = Util.getFileFromBytes(Util.Bitmap2Bytes(b),
								new File(getCacheDir(), new Date().getTime() + ".jpg").getPath());
						Log.e("yxl", "yasuo" + f.length());
						setBitmap(b, f);
					}
				}
			}
			break;

		case FLAG_CHOOSE_PHONE:
			// Rebuilds the capture path from the static name set before the camera started;
			// resultCode is not checked, and a null decode skips the slot update.
			File f = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
			Log.e("yxl", "weiyasuo" + f.length());
			Bitmap b = Util.decodeSampledBitmapFromFile(f.getAbsolutePath(),
					Util.getWidth(this), Util.getHeight(this));
			if (b != null) {
				// The re-encoded bitmap becomes the upload file in place of the raw capture.
				f = Util.getFileFromBytes(Util.Bitmap2Bytes(b),
						FILE_PIC_SCREENSHOT + localTempImageFileName);
				Log.e("yxl", "yasuohou" + f.length());
				setBitmap(b, f);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Filling slot 1 reveals slot 2. Filling slot 2 shows the row holding slots 3 and 4. Filling
	 * slot 3 reveals slot 4. The emptyPhoto1 and emptyPhoto2 spacers hide as their neighbouring slot is shown.
	 */
	private void setBitmap(Bitmap bitmap, File file) {
		// A null file, as passed by the download callbacks, clears that slot's upload file, so
		// only locally picked images count as changes.
		switch (which) {
		case 1: {
			entity.setReceiptPhoto(file);

			images.put(1, bitmap);

			receiptphoto1.setImageBitmap(bitmap);
			emptyPhoto1.setVisibility(View.GONE);
			receiptphoto2.setVisibility(View.VISIBLE);

		}
			break;
		case 2: {
			entity.setReceiptPhoto_2(file);
			images.put(2, bitmap);
			receiptphoto2.setImageBitmap(bitmap);

			// `more` is the row holding slots 3 and 4.
			more.setVisibility(View.VISIBLE);

		}
			break;
		case 3: {
			entity.setReceiptPhoto_3(file);
			images.put(3, bitmap);
			receiptphoto3.setImageBitmap(bitmap);
			emptyPhoto2.setVisibility(View.GONE);
			receiptphoto4.setVisibility(View.VISIBLE);
		}
			break;
		case 4: {
			entity.setReceiptPhoto_4(file);
			images.put(4, bitmap);
			receiptphoto4.setImageBitmap(bitmap);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Only the four photo views have this listener; the slot is stored before the dialog opens
		// so its options act on that slot.
		switch (v.getId()) {
		case R.id.waybillsign_receiptphoto1: {
			which = 1;
			showDialog();
		}
			break;
		case R.id.waybillsign_receiptphoto2: {
			which = 2;
			showDialog();
		}
			break;
		case R.id.waybillsign_receiptphoto3: {
			which = 3;
			showDialog();
		}
			break;
		case R.id.waybillsign_receiptphoto4: {
			which = 4;
			showDialog();
		}
			break;

		}
		// Returning true consumes the long press, so no click follows on release.
		return true;
	}
}
