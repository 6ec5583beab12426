/*
 * Builds waybill blocks on demand inside the waybill_content container. Each tap on the test view
 * inflates one include_egt_waybill block at the current index, labels it with that number and
 * increments the index. Tapping a block's count label shows or hides that block's message panel.
 */
package com.ixrera.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;

public class WaybillBreakUp extends BaseActivity {
	private LinearLayout layout;
	private RelativeLayout relativeLayout;
	/**
	 * Position for the next inserted block, and the number shown in its label.
	 */
	private int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_egt_waybillbreakup);
		initView();
		initData();
	}

	private void initData() {

	}

	private void initView() {
		layout = (LinearLayout) findViewById(R.id.waybill_content);

		// Passing this works because onClick below handles the test view's id.
		findViewById(R.id.test).setOnClickListener(this);
	}

	private void addView(int index) {
		layout.addView(LayoutInflater.from(this).inflate(R.layout.include_egt_waybill, null), index);
		TextView waybillcount=(TextView) layout.getChildAt(index).findViewById(R.id.waybillcount);
		// The tag keeps the block's insertion index so the shared click listener can find the same
		// child again.
		waybillcount.setTag(index);
		waybillcount.setText("运单" + index);
		waybillcount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The found panel is stored in the shared field, which each click overwrites.
				relativeLayout = (RelativeLayout) layout.getChildAt((Integer)v.getTag()).findViewById(R.id.waybill_messageview);
				if(relativeLayout.getVisibility()==View.GONE)
				{
					relativeLayout.setVisibility(View.VISIBLE);
				}else
				{
					relativeLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The base class handles its own clicks first; only the test id is handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.test:
			addView(index);
			index++;
			break;
		default:
			break;
		}
	}

}
