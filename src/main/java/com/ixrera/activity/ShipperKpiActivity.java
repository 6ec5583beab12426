/*
 * Shows three KPI views, switching one of three fragments into a single content container as the
 * user taps one of three header views. currentIndex records which tab is showing, starting at 1 to
 * match the fragment committed in onCreate. onClick uses it to skip taps on the current tab;
 * otherwise it swaps the fragment through replaceFragment and moves the highlight drawable to the
 * tapped tab's image. The three fragment instances are created once and reused for every switch.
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
import com.ixrera.fragment.CustomerComplaintFragment;
import com.ixrera.fragment.CustomerShipmentsFragment;
import com.ixrera.fragment.ProfitStatisticsFragment;
import com.ixrera.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ShipperKpiActivity extends BaseActivity {
	/**
	 * Values 1, 2 and 3 stand for csFragment, ccFragment and psFragment.
	 */
	private int currentIndex = 1;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private CustomerShipmentsFragment csFragment = new CustomerShipmentsFragment();
	private CustomerComplaintFragment ccFragment = new CustomerComplaintFragment();
	private ProfitStatisticsFragment psFragment = new ProfitStatisticsFragment();
	
	private MyViewPager viewPage;
	private ImageView img1,img2,img3,img4,img5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_shipper_kpi);
		setTitleText("KPI");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.shipperkpi_contentview, csFragment).commit();
		initView();
		initData();
	}
	
	public void initView(){
		img1 = (ImageView)findViewById(R.id.shipperkpi_img1);
		img2 = (ImageView)findViewById(R.id.shipperkpi_img2);
		img3 = (ImageView)findViewById(R.id.shipperkpi_img3);
		
		// Passing this compiles only because BaseActivity implements View.OnClickListener; taps on
		// these views reach the onClick override below.
		findViewById(R.id.shipperkpi_damageandshort_view).setOnClickListener(this);
		findViewById(R.id.shipperkpi_delivery_view).setOnClickListener(this);
		findViewById(R.id.shipperkpi_lading_view).setOnClickListener(this);
	}
	
	public void initData() {
		// Insertion order sets the positions returned by getItem: 0 is csFragment, 1 is
		// ccFragment, and 2 is psFragment.
		fragments.add(csFragment);
		fragments.add(ccFragment);
		fragments.add(psFragment);
	}
	
		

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
			return 5;
		}
	}



	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each case follows the same steps: update currentIndex, swap the fragment, then set the
		// tapped tab's image to its "_b" drawable and the other two to "_g". For example, tapping
		// the delivery view while index is 1 sets index to 2, puts ccFragment in place, and gives
		// img2 kpi_shpc_b.
		switch (v.getId()) {
		// 提货执行率
		case R.id.shipperkpi_lading_view:
			
			if(currentIndex != 1){
				currentIndex = 1;
				replaceFragment(csFragment);
				img1.setBackgroundResource(R.drawable.kpi_thpc_b);
				img2.setBackgroundResource(R.drawable.kpi_shpc_g);
				img3.setBackgroundResource(R.drawable.kpi_hshc_g);
			}
			break;
		// 送货及时率/准时率
		case R.id.shipperkpi_delivery_view:
			if(currentIndex != 2){
				currentIndex = 2;
				replaceFragment(ccFragment);
				img1.setBackgroundResource(R.drawable.kpi_thpc_g);
				img2.setBackgroundResource(R.drawable.kpi_shpc_b);
				img3.setBackgroundResource(R.drawable.kpi_hshc_g);
			}
			break;
		// 货损率/残损率
		case R.id.shipperkpi_damageandshort_view:
			if(currentIndex != 3){
				currentIndex = 3;
				replaceFragment(psFragment);
				img1.setBackgroundResource(R.drawable.kpi_thpc_g);
				img2.setBackgroundResource(R.drawable.kpi_shpc_g);
				img3.setBackgroundResource(R.drawable.kpi_hshc_b);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void replaceFragment(Fragment tag) {
		// The transaction is never added to the back stack, so Back does not undo a tab switch.
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.shipperkpi_contentview, tag);
		ft.commit();
	}
}
