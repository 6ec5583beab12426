/*
 * Shows PopupMenu under a view carrying the title bar's right-button id. It then clicks the second
 * item and checks that the listener gets ITEM2 with its label and that the menu closes itself.
 */
package com.ixrera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ellelio.etms.hz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {

	@Test
	public void secondItemReportsItem2AndCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView right = new TextView(activity);
		right.setId(R.id.base_right_tv);
		// The anchor is placed in the activity's layout first, since showLocation is given only
		// its id.
		activity.setContentView(right);
		// 同 DetailActivityTwo：标题栏右侧按钮下弹出
		PopupMenu popupMenu = new PopupMenu(activity);
		popupMenu.showLocation(R.id.base_right_tv);
		assertTrue(popupMenu.isShowing());
		final StringBuilder got = new StringBuilder();
		// The listener is set after showing, so it only has to be in place by the time of the
		// click.
		popupMenu.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
			@Override
			public void onClick(PopupMenu.MENUITEM item, String text) {
				got.append(item).append(' ').append(text);
			}
		});
		popupMenu.getContentView().findViewById(R.id.ly_item2).performClick();
		assertEquals("ITEM2 短驳轨迹", got.toString());
		assertFalse(popupMenu.isShowing());
	}
}
