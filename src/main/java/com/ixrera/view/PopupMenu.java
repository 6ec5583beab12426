/*
 * PopupWindow built from the popup_menu layout with two clickable rows. A click maps the row to
 * ITEM1 or ITEM2, passes it with the row's text to the listener, and dismisses the menu.
 * showLocation shows the menu below a view found by id in the activity given at construction.
 */
package com.ixrera.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellelio.etms.hz.R;

/**
 * 标题栏右侧的下拉菜单，两项：ITEM1 物流信息，ITEM2 短驳轨迹。
 */
public class PopupMenu extends PopupWindow implements OnClickListener {
	/**
	 * Kept to look up the anchor view by id in showLocation.
	 */
	private Activity activity;
	private OnItemClickListener listener;

	public enum MENUITEM {
		ITEM1, ITEM2
	}

	public PopupMenu(Activity activity) {
		super(activity);
		this.activity = activity;
		View view = LayoutInflater.from(activity).inflate(R.layout.popup_menu, null);
		view.findViewById(R.id.ly_item1).setOnClickListener(this);
		view.findViewById(R.id.ly_item2).setOnClickListener(this);
		setContentView(view);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// 点击菜单外部或返回键时关闭
		setFocusable(true);
		setOutsideTouchable(true);
		// A background is set because PopupWindow needs one for outside touches and the back key
		// to dismiss it on older Android versions; it is transparent so the layout's own look
		// shows.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setAnimationStyle(R.style.popup_anim_style);
	}

	/**
	 * 显示在当前页面 id 为 anchorViewId 的控件下方
	 */
	public void showLocation(int anchorViewId) {
		showAsDropDown(activity.findViewById(anchorViewId));
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Any view other than the first row counts as the second.
		MENUITEM item = v.getId() == R.id.ly_item1 ? MENUITEM.ITEM1 : MENUITEM.ITEM2;
		if (listener != null) {
			// The clicked view is cast to TextView to read its label.
			listener.onClick(item, ((TextView) v).getText().toString());
		}
		// Dismissed even when no listener is set.
		dismiss();
	}

	public interface OnItemClickListener {
		public void onClick(MENUITEM item, String text);
	}
}
