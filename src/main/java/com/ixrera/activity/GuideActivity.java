/*
 * Shows a swipeable row of guide pages with the title bar hidden; the page count and each page's
 * colour come from pageColors. The start button opens the role-choice screen and finishes this
 * one, so Back does not return to the guide.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;

/**
 * 首次启动的引导页，点击开始进入角色选择
 */
public class GuideActivity extends BaseActivity {

	/** 每一页的底色，一页一种 */
	private int[] pageColors = { 0xFF3366CC, 0xFF339966, 0xFFFF9933 };
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_guide);
		showTitileBar(false);
		viewPager = (ViewPager) findViewById(R.id.viewPager1);
		viewPager.setAdapter(new GuideAdapter());
		findViewById(R.id.guide_start_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.guide_start_btn:
			startActivity(new Intent(this, ChoiceRoleActivity.class));
			finish();
			break;
		}
	}

	public class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// One page per colour, so adding a colour adds a page.
			return pageColors.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself is the key returned by instantiateItem, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = LayoutInflater.from(GuideActivity.this).inflate(R.layout.item_guide, container, false);
			page.setBackgroundColor(pageColors[position]);
			// The adapter, not the pager, attaches the page here; destroyItem detaches the same
			// view.
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
