/*
 * Hosts the shipper's three-page home screen: a pager holding the home, found and more fragments,
 * switched by three tab views that also swap their icons. onCreate binds the views before building
 * the fragments, because initData attaches the adapter to the pager that initView looks up. The
 * tab handlers keep a one-based currentIndex in step with the pager's zero-based page. The back
 * key needs two presses within two seconds to end the process.
 */
package com.ixrera.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.fragment.FoundFragment;
import com.ixrera.fragment.ShipperHomeFragment;
import com.ixrera.fragment.ShipperMoreFragment;
import com.ixrera.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 货主的首页面
 */
public class ShipperMainActivity extends BaseActivity {
    private MyViewPager  viewPage;

    private List<Fragment> fragments;

    private ShipperHomeFragment homeFragment;

    private FoundFragment foundFragment;

    private ShipperMoreFragment moreFragment;

    private long mExitTime;

    /**
     * One-based tab number that starts at 1, so the home tab counts as already selected; tab n
     * shows pager page n - 1.
     */
    private int currentIndex = 1;

    private ImageView img1, img2, img3, img4, img5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The body layout must be set before initView looks up the pager and tab views inside it.
        setBodyView(R.layout.activity_shipper_main);
        setTitileBarColot(getResources().getColor(R.color.egt_text));
        showReturnTv(false);
        setTitleText("e管通");
        initView();
        initData();
    }

    private void initData() {
        homeFragment = new ShipperHomeFragment();
        foundFragment = new FoundFragment();
        moreFragment = new ShipperMoreFragment();

        fragments = new ArrayList<Fragment>();
        fragments.add(homeFragment);
        fragments.add(foundFragment);
        fragments.add(moreFragment);
        // With a limit of 3 and only three pages, the pager keeps every fragment, so switching
        // tabs does not recreate them.
        viewPage.setOffscreenPageLimit(3);
        viewPage.setAdapter(new myPageAdapter(getSupportFragmentManager()));
    }

    private void initView() {
        viewPage = (MyViewPager) findViewById(R.id.shipper_mian_viewpage);
        findViewById(R.id.shipper_home_view).setOnClickListener(this);
        findViewById(R.id.shipper_settlement_view).setOnClickListener(this);
        findViewById(R.id.shipper_more_view).setOnClickListener(this);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shipper_home_view:
                // Tapping the tab that is already active does nothing; otherwise the pager jumps
                // to page 0 with no scroll animation, the first icon takes its _b drawable and the
                // other two take _g.
                if (currentIndex != 1) {
                    viewPage.setCurrentItem(0, false);
                    currentIndex = 1;
                    img1.setBackgroundResource(R.drawable.h_sy_b);
                    img2.setBackgroundResource(R.drawable.h_fx_g);
                    img3.setBackgroundResource(R.drawable.h_zf_g);
                }
                break;
            case R.id.shipper_settlement_view:
                if (currentIndex != 2) {
                    // Same pattern for page 1, where only the second icon takes its _b drawable.
                    viewPage.setCurrentItem(1, false);
                    currentIndex = 2;
                    img1.setBackgroundResource(R.drawable.h_sy_g);
                    img2.setBackgroundResource(R.drawable.h_fx_b);
                    img3.setBackgroundResource(R.drawable.h_zf_g);
                }
                break;

            case R.id.shipper_more_view:
                if (currentIndex != 3) {
                    viewPage.setCurrentItem(2, false);
                    currentIndex = 3;
                    img1.setBackgroundResource(R.drawable.h_sy_g);
                    img2.setBackgroundResource(R.drawable.h_fx_g);
                    img3.setBackgroundResource(R.drawable.h_zf_b);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first press always shows the hint. A second press 1500
            // ms later exits, while one 2500 ms later shows the hint again and restarts the
            // window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Back is consumed in both branches, so the default handling never finishes the
            // activity by itself.
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
            // Fixed at 3 to match the three fragments added in initData, which getItem indexes
            // directly.
            return 3;
        }
    }

}
