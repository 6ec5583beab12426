/*
 * Dialog that sets the no-title feature and its loading layout on creation, and replaces the
 * layout's text only when a non-null text was given.
 */
package com.ixrera.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ellelio.etms.hz.R;

/**
 * 加载中对话框：转圈加一行文字，text 为 null 时显示布局里的默认文字。
 */
public class LoadingDialog extends Dialog {
	private String text;

	public LoadingDialog(Context context, int theme, String text) {
		super(context, theme);
		// Stored and applied in onCreate, because the text view does not exist until the layout is
		// set.
		this.text = text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features can't be requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_loading);
		if (text != null) {
			((TextView) findViewById(R.id.content)).setText(text);
		}
	}
}
