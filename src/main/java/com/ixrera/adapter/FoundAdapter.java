/*
 * Builds a grid of function entries from an array of integer codes, showing an icon and a title
 * for each code. A static map from code to Fx, an icon plus a title, is filled in the constructor.
 * getView looks up each cell's code in that map. Cells are reused through a ViewHolder tag, and
 * setDatas swaps the codes without refreshing the grid.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelio.etms.hz.R;

import java.util.HashMap;

/**
 * 功能入口网格适配器
 * 
 */
public class FoundAdapter extends BaseAdapter {

	private Context context;
	private int[] datas;
	private LayoutInflater mInflater;
	/**
	 * Static, so every FoundAdapter instance shares one map. Each constructor call puts the same
	 * twelve entries again, and each put overwrites the equal key.
	 */
	private static HashMap<Integer, Fx> maps = new HashMap<Integer, Fx>();


	public FoundAdapter(Context ctx, int[] datas) {
		this.context = ctx;
		this.datas = datas;
		this.mInflater = LayoutInflater.from(context);
		// Keys 1 to 12 are the only codes with an entry; any value in datas must be one of them.
		maps.put(1, new Fx("卡车", R.drawable.fx_kc));
		maps.put(2, new Fx("司机", R.drawable.fx_sj));
		maps.put(3, new Fx("干线调度", R.drawable.fx_dd));
		maps.put(4, new Fx("KPI", R.drawable.fx_kpi));
		maps.put(5, new Fx("账单", R.drawable.fx_js));
		maps.put(6, new Fx("短驳调度", R.drawable.fx_ddd));
		maps.put(7, new Fx("短驳中心", R.drawable.fx_db));
		maps.put(8, new Fx("我的运单", R.drawable.fx_yd));
		maps.put(9, new Fx("指派单", R.drawable.fx_tyd));
		maps.put(10, new Fx("订单列表", R.drawable.fx_tyd));
		maps.put(11, new Fx("告警订单", R.drawable.fx_tyd));
		maps.put(12, new Fx("KPI", R.drawable.fx_kpi));
		
	}


	public int[] getDatas() {
		return datas;
	}


	public void setDatas(int[] datas) {
		this.datas = datas;
	}


	@Override
	public int getCount() {
		// This adapter has no null guard, so datas must be non-null before the grid asks for a
		// count.
		return datas.length;
	}

	@Override
	public Object getItem(int position) {
		return datas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cell shows the entry for the code stored at this position, not for the position
		// itself. For example, datas {3, 8} puts code 3's icon and title first.
		int code = datas[position];
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_grid, null);

			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.grid_img);
			holder.text = (TextView) convertView.findViewById(R.id.grid_text);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		// maps.get returns null for a code with no entry, so the .id access then throws.
		holder.img.setBackgroundResource(maps.get(code).id);
		holder.text.setText(maps.get(code).text);
		return convertView;
	}


	class ViewHolder {
		ImageView img;
		TextView text;
	}

	/**
	 * Pairs a title with a drawable resource id; FoundAdapter reads both fields directly.
	 */
	static class Fx {
		private String text;
		private int id;

		public Fx(String text, int id) {
			this.id = id;
			this.text = text;
		}
	}
}
