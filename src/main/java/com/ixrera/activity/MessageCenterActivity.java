/*
 * Hosts three message tabs (error, service and notice), switched by tapping their titles, with one
 * fragment at a time placed in the message_contentview container. currIndex holds the active tab
 * (0 error, 1 service, 2 notice). It decides both where the cursor image slides and which fragment
 * the right-hand edit button acts on. The cursor moves between x offsets of 0, one third and two
 * thirds of the screen width. The button text toggles between edit and done, and goes back to edit
 * on every tab change.
 */
package com.ixrera.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.fragment.MessageCenterErrorFragment;
import com.ixrera.fragment.MessageCenterNoticeFragment;
import com.ixrera.fragment.MessageCenterServiceFragment;
import com.ixrera.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity{
	private ImageView mTabImg;// 动画图片
	private TextView errorTv, noticeTv,serviceTv; // 三个选项卡标题
	private int zero = 0;
	private int one;
	private int two;
	private List<Fragment> fragments;		//储存Fragment的集合
	private int currIndex = 0;
	private ViewPager myViewPage;			//ViewPager
	private MessageCenterErrorFragment errorFragment;
	private MessageCenterNoticeFragment noticeFragment;
	private MessageCenterServiceFragment serviceFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_messagecenter );
		// Each tab is one third of the width. If Util.getWidth returns 1080, one is 360 and two is
		// 720; with 1000, integer division gives 333 and 666.
		one = Util.getWidth(this) / 3;
		two = one * 2;
		setRightText("编辑");
		initView();
		
		initData();
		// The screen starts on the error tab, which matches the initial currIndex of 0. initData
		// must run first, or errorFragment would still be null here.
		getSupportFragmentManager().beginTransaction().replace(R.id.message_contentview, errorFragment).commit();

	}

	private void initView() {
		errorTv = (TextView) findViewById(R.id.message_error);
		noticeTv = (TextView) findViewById(R.id.message_nortice);
		serviceTv = (TextView) findViewById(R.id.message_service);
	
		// The activity itself is the listener, and onClick tells the three titles apart by view
		// id.
		errorTv.setOnClickListener(this);
		noticeTv.setOnClickListener(this);
		serviceTv.setOnClickListener(this);

		mTabImg = (ImageView) findViewById(R.id.message_cursor_iv);
		
	}

	private void initData() {
		
		errorFragment = new MessageCenterErrorFragment();
		noticeFragment = new MessageCenterNoticeFragment();
		serviceFragment = new MessageCenterServiceFragment();
		// The list order is error, service, notice, the same as the currIndex values 0, 1 and 2.
		fragments = new ArrayList<Fragment>();
		fragments.add(errorFragment);
		fragments.add(serviceFragment);
		fragments.add(noticeFragment);
	}


	//在“编辑”和“完成”之间切换右侧按钮文字
	public void showDeletImg(){
		// The current button text is the only record of edit mode, so this toggle decides by
		// reading it.
		if(rightTv.getText().toString().equals("编辑")){
			setRightText("完成");
		}else{
			setRightText("编辑");
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		Animation anim = null;
		switch (v.getId()) {
		case R.id.base_right_tv:
			// Only the fragment of the visible tab gets deleteItem, and the other two get
			// resetType. Index 1 is the service tab and index 2 the notice tab.
			switch (currIndex) {
			case 0:
				showDeletImg();
			errorFragment.deleteItem();
			noticeFragment.resetType();
			serviceFragment.resetType();
			break;
			case 1:
				showDeletImg();
			errorFragment.resetType();
			noticeFragment
			.resetType();
			serviceFragment
			.deleteItem();
			break;
			case 2:
				showDeletImg();
			noticeFragment.deleteItem();
			errorFragment.resetType();
			serviceFragment.resetType();
			break;
			default :
				break;
			}
			
			break;
		case R.id.message_error:
			// Tapping the tab already shown does nothing. Otherwise the old title goes back to
			// text_color2 and the cursor slides from the old tab's offset to 0, for example from
			// two (notice) to zero.
			if (currIndex != 0) {
				setRightText("编辑");
				replaceFragment(errorFragment);
				// Only the error fragment has initView called again after being put back; the
				// other two tabs are shown as they are.
				errorFragment.initView();
				errorTv.setTextColor(getResources().getColor(
						R.color.egt_text));
				// currIndex still holds the old tab here. In this branch it can only be 1 or 2, so
				// anim is always assigned before it is used below.
				if (currIndex == 1) {
					anim = new TranslateAnimation(one, 0, 0, 0);
					serviceTv.setTextColor(getResources().getColor(
							R.color.text_color2));
				} else if (currIndex == 2) {
					anim = new TranslateAnimation(two, 0, 0, 0);
					noticeTv.setTextColor(getResources().getColor(
							R.color.text_color2));
				}
				// The index is updated only after the animation is chosen, because that choice
				// needs the old index.
				currIndex = 0;
				// setFillAfter keeps the cursor at its end offset after the 150 ms slide, so the
				// next slide starts from where this one stopped.
				anim.setFillAfter(true);
				anim.setDuration(150);
				mTabImg.startAnimation(anim);
			}
			break;
		case R.id.message_nortice:
			if (currIndex != 2) {
				setRightText("编辑");
				replaceFragment(noticeFragment);
				noticeTv.setTextColor(getResources().getColor(
						R.color.egt_text));
				if (currIndex == 0) {
					// The cursor moves from zero to two when leaving the error tab, or from one to
					// two when leaving the service tab.
					anim = new TranslateAnimation(zero, two, 0, 0);
					errorTv.setTextColor(getResources().getColor(
							R.color.text_color2));
				} else if (currIndex == 1) {
					anim = new TranslateAnimation(one, two, 0, 0);
					serviceTv.setTextColor(getResources().getColor(
							R.color.text_color2));
				}

				currIndex = 2;
				anim.setFillAfter(true);
				anim.setDuration(150);
				mTabImg.startAnimation(anim);
			}
			break;
		case R.id.message_service:
			if (currIndex != 1) {
				setRightText("编辑");
				replaceFragment(serviceFragment);
				serviceTv.setTextColor(getResources().getColor(
						R.color.egt_text));
				if (currIndex == 0) {
					// The cursor moves from zero to one when leaving the error tab, or from two to
					// one when leaving the notice tab.
					anim = new TranslateAnimation(zero, one, 0, 0);
					errorTv.setTextColor(getResources().getColor(
							R.color.text_color2));
				} else if (currIndex == 2) {
					anim = new TranslateAnimation(two, one, 0, 0);
					noticeTv.setTextColor(getResources().getColor(
							R.color.text_color2));
				}
				currIndex = 1;
				anim.setFillAfter(true);
				anim.setDuration(150);
				mTabImg.startAnimation(anim);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void replaceFragment(Fragment fragment) {
		
		// Each call swaps the content container to the given fragment. Nothing is added to the
		// back stack, so Back does not return to the previous tab.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.message_contentview, fragment);
		transaction.commit();
	}
	
	
	
	
}
