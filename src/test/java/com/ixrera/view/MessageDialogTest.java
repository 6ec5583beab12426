/*
 * Shows MessageDialog in a Robolectric activity and clicks both of its buttons. It checks that the
 * listener gets 1 for cancel and 2 for confirm, in click order, and that the dialog stays open.
 */
package com.ixrera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellelio.etms.hz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

	@Test
	public void cancelReportsOneAndConfirmReportsTwo() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Integer> ids = new ArrayList<Integer>();
		MessageDialog dialog = new MessageDialog(activity, R.style.logindialog,
				new MessageDialog.MessageDialogListener() {
					@Override
					public void click(int id) {
						ids.add(id);
					}
				});
		dialog.show();
		dialog.findViewById(R.id.message_cance).performClick();
		dialog.findViewById(R.id.message_ok).performClick();
		// The order shows that each click reaches the listener as it happens.
		assertEquals("[1, 2]", ids.toString());
		// 关闭由调用者决定（取消只关闭，确定退出登录后关闭）
		assertTrue(dialog.isShowing());
	}
}
