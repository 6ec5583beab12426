/*
 * Shows a title-less dialog that places a caller-supplied view inside the dialog_time layout and
 * reports which button was pressed. Only the four-argument constructor sets the view and listener
 * that onCreate and onClick use. Cancel reports 1 and OK reports 2, and after either the dialog
 * dismisses itself.
 */
package com.ixrera.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;

import com.ellelio.etms.hz.R;

public class TimePickDialog extends Dialog implements OnClickListener {
	private LinearLayout contentview;
	private View view;
	private TimePickDialogListener listener;

	public TimePickDialog(Context context) {
		super(context);
	}

	public TimePickDialog(Context context, int theme, View view,
			TimePickDialogListener listener) {
		super(context, theme);
		this.view = view;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_time);
		contentview = (LinearLayout) findViewById(R.id.message_contentview);

		contentview.addView(view);

		findViewById(R.id.message_cance).setOnClickListener(this);
		findViewById(R.id.message_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_cance:
			listener.click(1);
			dismiss();
			break;

		case R.id.message_ok:
			listener.click(2);
			dismiss();
			break;

		default:
			break;
		}
	}

	public interface TimePickDialogListener {
		public void click(int postion);
	}

}
