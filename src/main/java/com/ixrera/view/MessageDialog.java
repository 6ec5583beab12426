/*
 * Dialog with cancel and confirm buttons that reports the pressed button to its listener as 1 or
 * 2. Nothing here dismisses it, so closing is left to the listener.
 */
package com.ixrera.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.ellelio.etms.hz.R;

/**
 * 确认对话框（退出登录）：取消回调 click(1)，确定回调 click(2)，关闭由调用者决定。
 */
public class MessageDialog extends Dialog implements OnClickListener {
	/**
	 * Called on every button press without a null check, so it must be set once the dialog can be
	 * clicked.
	 */
	private MessageDialogListener listener;

	public MessageDialog(Context context, int theme, MessageDialogListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_message);
		findViewById(R.id.message_cance).setOnClickListener(this);
		findViewById(R.id.message_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this handler, and the view id tells them apart.
		switch (v.getId()) {
		case R.id.message_cance:
			listener.click(1);
			break;
		case R.id.message_ok:
			listener.click(2);
			break;
		default:
			break;
		}
	}

	public interface MessageDialogListener {
		/**
		 * id 为 1 取消，2 确定。
		 */
		public void click(int id);
	}
}
