/*
 * Two-tab screen that swaps a pickup fragment and a delivery fragment in view_content. currIndex
 * (1 or 2) records the visible tab, and the intent sets its start value. Tapping the other tab
 * swaps the fragment, recolours both labels and slides the cursor image half the screen width.
 * Tapping the current tab does nothing.
 */
package com.ixrera.activity;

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
import com.ixrera.fragment.DeliveryBillFragment;
import com.ixrera.fragment.LadingBillFragment;
import com.ixrera.util.Util;

public class WaybillShortBargeActivity extends BaseActivity {
	
	/**
	 * Cursor offset of the second tab; a 1080 px wide screen gives 540.
	 */
	private int halfWidth;
	private TextView pickUp,sendCargo;
	private ImageView mTabImg;
	private int currIndex = 1;
	/**
	 * Both fragments are created once and reused on every switch.
	 */
	private LadingBillFragment lFragment = new LadingBillFragment();//提货
	private DeliveryBillFragment dFragment = new DeliveryBillFragment();//送货
	private View contentView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_waybill_shortbarge);
		setTitleText("短驳中心");
		halfWidth = (Util.getWidth(WaybillShortBargeActivity.this)/2);
		// Any value other than 1 opens on the delivery tab.
		currIndex = getIntent().getIntExtra("currIndex", 1);
		initView();
		if(currIndex==1){
			getSupportFragmentManager().beginTransaction().replace(R.id.view_content, lFragment).commit();
		}else{
			getSupportFragmentManager().beginTransaction().replace(R.id.view_content, dFragment).commit();
			pickUp.setTextColor(getResources().getColor(R.color.text_color1));
			sendCargo.setTextColor(getResources().getColor(R.color.egt_text));
			// With no duration the cursor jumps at once. fillAfter keeps it drawn at halfWidth,
			// since the view itself never moves.
			anim = new TranslateAnimation(0, halfWidth,0,0);
			anim.setFillAfter(true);
			mTabImg.startAnimation(anim);
		}
	}

	
	private void initView() {
		pickUp = (TextView) findViewById(R.id.shortbarge_pickUp);
		sendCargo = (TextView) findViewById(R.id.shortbarge_sendMenu);
		mTabImg = (ImageView) findViewById(R.id.shortbarge_cursor_iv);
		sendCargo.setOnClickListener(this);
		pickUp.setOnClickListener(this);
	}
	Animation anim = null;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.shortbarge_pickUp:
			if(currIndex == 2){
				replaceFragment(lFragment);
				currIndex = 1;
				pickUp.setTextColor(getResources().getColor(R.color.egt_text));
				sendCargo.setTextColor(getResources().getColor(R.color.text_color1));
				// Runs from halfWidth back to 0. Offsets are relative to the cursor's unmoved
				// layout position, so these two values mirror the switch to tab 2.
				anim = new TranslateAnimation(halfWidth,0,0,0);
				anim.setFillAfter(true);
				anim.setDuration(150);
				mTabImg.startAnimation(anim);
			}
			break;
		case R.id.shortbarge_sendMenu:
			if(currIndex == 1){
				replaceFragment(dFragment);
				currIndex = 2;
				pickUp.setTextColor(getResources().getColor(R.color.text_color1));
				sendCargo.setTextColor(getResources().getColor(R.color.egt_text));
				anim = new TranslateAnimation(0,halfWidth,0,0);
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
	public void replaceFragment(Fragment tag){
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.view_content, tag);
		transaction.commit();
	}
}
