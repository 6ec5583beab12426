/*
 * Shows two order-list fragments in one container, switched by two tab labels, with a cursor image
 * that slides between the tabs. currIndex records which fragment is showing, and right-text taps
 * go to that fragment. The right title text doubles as selection state: "选择" means idle and "取消"
 * means selecting. A tab switch resets it to "选择".
 */
package com.ixrera.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.fragment.DeliveryOrderListFragment;
import com.ixrera.fragment.LadOrderListFragment;
import com.ixrera.util.Util;

public class WillLadOrderListActivity extends BaseActivity {
	@SuppressWarnings("unused")
	private View contentView;
	private TextView ladOrderTv, deliveryOrderTv;// 运单类型切换按钮
	private ImageView mTabImg; 
	private int one;// 单个宽度
	/**
	 * 1 is the lading tab and 2 is the delivery tab; it starts at 1 because onCreate shows
	 * lFragment first.
	 */
	private int currIndex = 1; // current item
	/**
	 * Both fragments are created once and reused on every tab switch.
	 */
	private DeliveryOrderListFragment dFragment = new DeliveryOrderListFragment();
	private LadOrderListFragment lFragment = new LadOrderListFragment();
	

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_shortbargeorde);
		setRightText("选择");
		setTitleText("托运单");
		// The cursor slides by half the width Util.getWidth returns, so with 1080 the shift is
		// 540.
		one = Util.getWidth(WillLadOrderListActivity.this) / 2;
		getSupportFragmentManager().beginTransaction().replace(R.id.view_content, lFragment).commit();//默认主界面
		initView();
	}

	private void initView() {
		contentView = findViewById(R.id.view_content); 
		ladOrderTv = (TextView) findViewById(R.id.ladingOrder);
		deliveryOrderTv = (TextView) findViewById(R.id.deliveryOrder); 
		mTabImg = (ImageView) findViewById(R.id.scheduling_cursor_iv);  
		ladOrderTv.setOnClickListener(this);
		deliveryOrderTv.setOnClickListener(this);
 
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Title-bar right text tap, routed to whichever fragment currIndex says is showing.
		case R.id.base_right_tv :
			switch (currIndex) {
			case 1: 
				// showCheckBox is called both to enter and to leave selection mode, so the label
				// text decides which way it goes.
				if (rightTv.getText().toString().equals("取消")) {
					lFragment.showCheckBox();
					setRightText("选择");
				} else if (rightTv.getText().toString().equals("选择")) {
					lFragment.showCheckBox();
					setRightText("取消");
				} else {
					setRightText("选择");
					lFragment.syntheticcommit();
				}
				break;
			case 2:
				if (rightTv.getText().toString().equals("取消")) {
					dFragment.showCheckBox();
					setRightText("选择");
				} else if (rightTv.getText().toString().equals("选择")) {
					dFragment.showCheckBox();
					setRightText("取消");
				} else {
					setRightText("选择");
					dFragment.syntheticcommit();
				} 
				break; 
			}
			break; 
		case R.id.ladingOrder:
			// Only switches from the other tab, so tapping the current tab neither replaces the
			// fragment nor replays the slide. A tab left in selection mode leaves it first.
			if (currIndex == 2) {
				// Any label except "选择" means the outgoing fragment may be selecting, so
				// showCheckBox is called once more before it is replaced.
				if (!rightTv.getText().toString().equals("选择")) {
					dFragment.showCheckBox();
				}
				setRightText("选择");
				replaceFragment(lFragment);
				currIndex = 1;
				ladOrderTv.setTextColor(getResources().getColor(
						R.color.egt_text));
				deliveryOrderTv.setTextColor(getResources().getColor(
						R.color.text_color1));
				// Slides the cursor from x = one back to 0, under the lading tab.
				Animation animation = new TranslateAnimation(one, 0, 0, 0);
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(150);
				mTabImg.startAnimation(animation);
			}
			break;
		case R.id.deliveryOrder:
			if (currIndex == 1) {
				if (!rightTv.getText().toString().equals("选择")) {
					lFragment.showCheckBox();
				}
				setRightText("选择");
				replaceFragment(dFragment);
				currIndex = 2; 
				ladOrderTv.setTextColor(getResources().getColor(
						R.color.text_color1));
				deliveryOrderTv.setTextColor(getResources().getColor(
						R.color.egt_text));
				// Slides the cursor from 0 to x = one, under the delivery tab.
				Animation animation = new TranslateAnimation(0, one, 0, 0);
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(150);
				mTabImg.startAnimation(animation);
			}
			break; 
		default: break;
		} 
		
	} 
 
	// 替换fragment
	@Override
	public void replaceFragment(Fragment fragment) {
		// Uses the same container, view_content, that onCreate fills, so the new fragment replaces
		// the one shown.
		FragmentTransaction mFTransaction = getSupportFragmentManager().beginTransaction();
		mFTransaction.replace(R.id.view_content, fragment);
		mFTransaction.commit();// 提交
	} 
}
