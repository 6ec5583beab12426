/*
 * Collects a title, text and link through three setters, then show() builds a plain-text
 * ACTION_SEND intent and opens the system chooser so the user picks the target app. Every other
 * setter takes its argument and does nothing, so callers written for a richer share API still
 * compile and run.
 */
package com.ixrera.onekeyshare;

import android.content.Context;
import android.content.Intent;

/**
 * 一键分享：把标题、文字和链接交给系统的分享面板（Intent.ACTION_SEND），由用户选择分享到的应用。
 */
public class OnekeyShare {
	private String title;
	private String text;
	private String url;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	// 以下内容系统分享面板用不到
	public void setNotification(int icon, String title) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setVenueName(String venueName) {
	}

	public void setVenueDescription(String venueDescription) {
	}

	public void setLatitude(float latitude) {
	}

	public void setLongitude(float longitude) {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setTheme(OnekeyShareTheme theme) {
	}

	public void show(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// Without a url only the text is sent; with one, the link follows the text after a single
		// space.
		intent.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
		// The chooser's heading reuses the title set through setTitle.
		context.startActivity(Intent.createChooser(intent, title));
	}
}
