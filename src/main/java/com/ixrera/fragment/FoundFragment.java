/*
 * Shows a grid of tiles whose set depends on a stored role and opens a screen when a tile is
 * tapped. onActivityCreated builds the grid through initView, then reads the role from the
 * activity's shared preferences (default 1) and passes it to setRoleType, which stores it and
 * swaps the adapter's code array. The click listener maps the tapped position through the array
 * chosen by the same role to a code from 1 to 12 and starts the activity for that code. The role
 * field and the adapter's array have to stay paired, because grid positions index into that array.
 */
package com.ixrera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.activity.AssignedBillActivity;
import com.ixrera.activity.DriverListActivityEgt;
import com.ixrera.activity.DriverUpdateActivity;
import com.ixrera.activity.FeeBalanceActivity;
import com.ixrera.activity.KPIActivity;
import com.ixrera.activity.SchedulingActivity;
import com.ixrera.activity.ShipperExceptionOrderListActivity;
import com.ixrera.activity.ShipperKpiActivity;
import com.ixrera.activity.ShipperOrderListActivity;
import com.ixrera.activity.TruckListActivityEgt;
import com.ixrera.activity.WaybillActivity;
import com.ixrera.activity.WaybillShortBargeActivity;
import com.ixrera.activity.WillLadOrderListActivity;
import com.ixrera.adapter.FoundAdapter;

public class FoundFragment extends BaseFragment{
	private GridView gridView;

	/**
	 * Tile codes, not positions; each code is one case in the click switch.
	 */
	private int[] datas = { 1, 2, 3, 4, 5, 6, 7, 8};
	private int[] driverdatas = { 4, 5, 7, 8,9};
	private int[] shipperdatas = { 10, 11,12};

	private FoundAdapter mAdapter;
	
	/**
	 * Role 1 selects driverdatas, role 2 selects datas, and any other value selects shipperdatas
	 * in the click listener.
	 */
	private int role=1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_egt_settlement, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// This read comes after initView because setRoleType needs mAdapter to exist.
		int role_new = activity.getInfoSp().getInt("role", 1);
		setRoleType(role_new);
	}

	public void initView() {
		gridView = (GridView) activity.findViewById(R.id.found_grid);
		// Starts with driverdatas, matching the default role of 1.
		mAdapter = new FoundAdapter(activity,driverdatas);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int data=0;
				// Example: with role 2, position 2 gives datas[2] = 3, which opens
				// SchedulingActivity; with role 1, position 4 gives driverdatas[4] = 9.
				if (role == 1) {
					data=driverdatas[position];
				} else if (role == 2) {
					data=datas[position];
				} else {
					data=shipperdatas[position];
				}
				switch (data) {
					case 1:
						startActivity(new Intent(activity, TruckListActivityEgt.class));
						break;
					case 2:
						startActivity(new Intent(activity, DriverListActivityEgt.class));
						break;
					case 3:
						startActivity(new Intent(activity, SchedulingActivity.class));
						break;
					case 4:
						startActivity(new Intent(activity, KPIActivity.class));
						break;
					case 5:
						startActivity(new Intent(activity, FeeBalanceActivity.class));
						break;
					case 6:
						startActivity(new Intent(activity, WillLadOrderListActivity.class));
						break;
					case 7:
						startActivity(new Intent(activity, WaybillShortBargeActivity.class));
						break;
					case 8:
						startActivity(new Intent(activity, WaybillActivity.class));
						break;
					case 9:
						// A stored signIn of -1 opens DriverUpdateActivity with the MEMBER type;
						// any other value, including the default 0 when the key is absent, opens
						// AssignedBillActivity.
						if (activity.getInfoSp().getInt("signIn",0)==-1){
							startActivity(new Intent(activity, DriverUpdateActivity.class).putExtra("type", DriverUpdateActivity.MEMBER));
						} else {
							startActivity(new Intent(activity, AssignedBillActivity.class));
						}
						break;
					case 10:
						startActivity(new Intent(activity, ShipperOrderListActivity.class));
						break;
					case 11:
						startActivity(new Intent(activity, ShipperExceptionOrderListActivity.class));
						break;
					case 12:
						startActivity(new Intent(activity, ShipperKpiActivity.class));
						break;
				}
			}
		});
	}

	public void setRoleType(int type) {
		this.role=type;
		// Types other than 1 to 3 still set role but leave the adapter's array as it was.
		switch (type) {
			case 1:
				mAdapter.setDatas(driverdatas);
				mAdapter.notifyDataSetChanged();
				break;
			case 2:
				mAdapter.setDatas(datas);
				mAdapter.notifyDataSetChanged();
				break;
			case 3:
				mAdapter.setDatas(shipperdatas);
				mAdapter.notifyDataSetChanged();
				break;
		}
	}

}
