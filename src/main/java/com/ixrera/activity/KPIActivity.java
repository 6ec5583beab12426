/*
 * Shows a KPI screen with five tappable tabs. Each tab swaps one fragment into the kpi_contentview
 * container and highlights its own icon. onCreate puts the lading fragment in the container first.
 * initView then makes this activity the click listener of the five tab views, and initData fills
 * the fragment list in tab order. currentIndex records which tab is showing (1 to 5), so onClick
 * can ignore a repeat tap on the tab already shown, and each swap goes through replaceFragment.
 */
package com.ixrera.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.fragment.CustomerShipmentsFragment;
import com.ixrera.fragment.KpiArrivalFragment;
import com.ixrera.fragment.KpiDamageAndShortFragment;
import com.ixrera.fragment.KpiDeliveryFragment;
import com.ixrera.fragment.KpiLadingFragment;
import com.ixrera.fragment.KpiReceipitBillFragment;
import com.ixrera.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class KPIActivity extends BaseActivity {

	private MyViewPager viewPage;

	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img4;
	private ImageView img5;
	/**
	 * Starts at 1 to match the lading fragment that onCreate puts in the container, so a first tap
	 * on the lading tab changes nothing.
	 */
	private int currentIndex = 1;

	/**
	 * initData fills this in tab order: index 0 lading, 1 delivery, 2 damage-and-short, 3 arrival,
	 * 4 receipt bill. The pager adapter reads it by position.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Each fragment is created once with the activity, and the same instance is passed to
	 * replaceFragment every time its tab is chosen.
	 */
	private KpiArrivalFragment aFragment = new KpiArrivalFragment();
	private KpiLadingFragment lFragment = new KpiLadingFragment();
	private KpiDamageAndShortFragment daFragment = new KpiDamageAndShortFragment();
	private KpiReceipitBillFragment rFragment = new KpiReceipitBillFragment();
	private KpiDeliveryFragment dFragment = new KpiDeliveryFragment();
	private CustomerShipmentsFragment sFragment = new CustomerShipmentsFragment();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_kpi);
		setTitleText("KPI");
		// Shows the lading tab before the views are looked up; this starting state is the one
		// currentIndex = 1 describes.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.kpi_contentview, lFragment).commit();
		initView();
		initData();
	}

	public void initView() {
		img1 = (ImageView) findViewById(R.id.kpi_img1);
		img2 = (ImageView) findViewById(R.id.kpi_img2);
		img3 = (ImageView) findViewById(R.id.kpi_img3);
		img4 = (ImageView) findViewById(R.id.kpi_img4);
		img5 = (ImageView) findViewById(R.id.kpi_img5);
		// The activity itself is the listener for these five views; onClick tells them apart by
		// id.
		findViewById(R.id.kpi_arriver_view).setOnClickListener(this);
		findViewById(R.id.kpi_damageandshort_view).setOnClickListener(this);
		findViewById(R.id.kpi_delivery_view).setOnClickListener(this);
		findViewById(R.id.kpi_lading_view).setOnClickListener(this);
		findViewById(R.id.kpi_receiptbill_view).setOnClickListener(this);
	}

	public void initData() {
		fragments.add(lFragment);
		fragments.add(dFragment);
		fragments.add(daFragment);
		fragments.add(aFragment);
		fragments.add(rFragment);
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click first; ids not matched below fall to the default branch
		// and do nothing here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.kpi_lading_view:
			// Every case follows one pattern: skip if that tab is already shown, record the new
			// index, swap the fragment, then give that tab's icon its _b drawable and the other
			// icons their _g drawables.
			if (currentIndex != 1) {
				currentIndex = 1;
				replaceFragment(lFragment);
				img1.setBackgroundResource(R.drawable.kpi_thpc_b);
				img2.setBackgroundResource(R.drawable.kpi_shpc_g);
				img3.setBackgroundResource(R.drawable.kpi_hshc_g);
				img4.setBackgroundResource(R.drawable.kpi_dhsx_g);
				img5.setBackgroundResource(R.drawable.kpi_hshc_g);
			}
			break;
		case R.id.kpi_delivery_view:
			if (currentIndex != 2) {
				currentIndex = 2;
				replaceFragment(dFragment);
				img1.setBackgroundResource(R.drawable.kpi_thpc_g);
				img2.setBackgroundResource(R.drawable.kpi_shpc_b);
				img3.setBackgroundResource(R.drawable.kpi_hshc_g);
				img4.setBackgroundResource(R.drawable.kpi_dhsx_g);
				img5.setBackgroundResource(R.drawable.kpi_hshc_g);
			}
			break;
		case R.id.kpi_damageandshort_view:
			if (currentIndex != 3) {
				currentIndex = 3;
				replaceFragment(daFragment);
				img1.setBackgroundResource(R.drawable.kpi_thpc_g);
				img2.setBackgroundResource(R.drawable.kpi_shpc_g);
				img3.setBackgroundResource(R.drawable.kpi_hshc_b);
				img4.setBackgroundResource(R.drawable.kpi_dhsx_g);
				img5.setBackgroundResource(R.drawable.kpi_hshc_g);
			}
			break;
		case R.id.kpi_arriver_view:
			if (currentIndex != 4) {
				currentIndex = 4;
				replaceFragment(aFragment);
				img1.setBackgroundResource(R.drawable.kpi_thpc_g);
				img2.setBackgroundResource(R.drawable.kpi_shpc_g);
				img3.setBackgroundResource(R.drawable.kpi_hshc_g);
				img4.setBackgroundResource(R.drawable.kpi_dhsx_b);
				img5.setBackgroundResource(R.drawable.kpi_hshc_g);
			}
			break;
		case R.id.kpi_receiptbill_view:
			if (currentIndex != 5) {
				currentIndex = 5;
				replaceFragment(rFragment);
				img1.setBackgroundResource(R.drawable.kpi_thpc_g);
				img2.setBackgroundResource(R.drawable.kpi_shpc_g);
				img3.setBackgroundResource(R.drawable.kpi_hshc_g);
				img4.setBackgroundResource(R.drawable.kpi_dhsx_g);
				img5.setBackgroundResource(R.drawable.kpi_hshc_b);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Pager adapter over the fragments list; getItem maps a position straight to the list, so
	 * positions 0 to 4 follow initData's order.
	 */
	public class myPageAdapter extends FragmentPagerAdapter {

		public myPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			// A fixed count that has to equal the size of fragments, because getItem indexes the
			// list directly and a position past its end would throw.
			return 5;
		}

	}

	@Override
	public void replaceFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.kpi_contentview, fragment);
		transaction.commit();
	}
}
