/*
 * downloadAPK posts an ongoing notification, then copies the URL's body to a file in the app's
 * external files directory inside an AsyncTask. The notification's progress bar is updated once
 * per whole percent. On completion the notification is removed, and either a failure toast is
 * shown or the file is handed to the package installer. The notification object, the manager and
 * the file are shared by the task's three callbacks.
 */
package com.ixrera.updateapp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ellelio.etms.hz.R;

/**
 * 下载新版本安装包：后台下载，通知栏显示进度，下载完成后交给系统安装。
 */
public class UtilAndroid {
	/**
	 * One fixed id, so each progress update replaces the same notification and cancel removes it.
	 */
	private static final int NOTIFY_ID = 1;

	/**
	 * @param url 下载地址
	 * @param fileName 保存的文件名，为空时取下载地址里的 file_path
	 */
	public static void downloadAPK(final String url, String fileName, final Context context) {
		if (fileName == null) {
			// Example: a url ending in ?file_path=app.apk saves the download as app.apk.
			fileName = Uri.parse(url).getQueryParameter("file_path");
		}
		final File file = new File(context.getExternalFilesDir(null), fileName);
		final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification notif = new Notification();
		notif.icon = R.drawable.logo;
		notif.tickerText = "正在下载新版本";
		// Ongoing, so the user can't swipe the notification away during the download.
		notif.flags = Notification.FLAG_ONGOING_EVENT;
		notif.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_downloadapkhandler);
		manager.notify(NOTIFY_ID, notif);

		new AsyncTask<Void, Integer, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					URLConnection conn = new URL(url).openConnection();
					// This is -1 when the server sends no length; the percent then stays 0, so
					// progress is published once, and the bar is shown as indeterminate.
					int max = conn.getContentLength();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					int progress = 0;
					int shown = -1;
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
						progress += len;
						// 每多下载百分之一才刷新一次通知
						int percent = max > 0 ? (int) (progress * 100L / max) : 0;
						// Example: with max 2,000,000 and progress 25,000 the percent is 1; the
						// long multiply keeps progress*100 from overflowing int once progress
						// passes about 21 MB.
						if (percent != shown) {
							shown = percent;
							// Passes bytes so far and the total, which onProgressUpdate reads as
							// values[0] and values[1].
							publishProgress(progress, max);
						}
					}
					out.close();
					in.close();
					return true;
				} catch (IOException e) {
					e.printStackTrace();
					// Any I/O failure becomes false, which onPostExecute turns into a toast.
					return false;
				}
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				// A total of 0 or less makes the bar indeterminate.
				notif.contentView.setProgressBar(R.id.content_view_progress, values[1], values[0], values[1] <= 0);
				// Whole kilobytes by integer division: 1,536,000 bytes shows as 1500KB.
				notif.contentView.setTextViewText(R.id.tv_main_progress, values[0] / 1024 + "KB");
				notif.contentView.setTextViewText(R.id.tv_main_max, "/" + values[1] / 1024 + "KB");
				manager.notify(NOTIFY_ID, notif);
			}

			@Override
			protected void onPostExecute(Boolean done) {
				// Cancelled before either outcome, so the ongoing notification does not outlive
				// the task.
				manager.cancel(NOTIFY_ID);
				if (!done) {
					Toast.makeText(context, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				// Required when starting an activity from a context that may not be an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}.execute();
	}
}
