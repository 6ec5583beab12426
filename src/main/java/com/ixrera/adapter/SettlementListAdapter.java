package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.FeeBalance;

import java.util.List;

/**
 * Binds FeeBalance entries to item_settlementlist rows.
 */
public class SettlementListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<FeeBalance> coll;

	public SettlementListAdapter(Context context, List<FeeBalance> coll){
		this.context = context;
		this.coll = coll;
		this.mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list gives a count of zero.
		return coll == null ? 0 : coll.size();
	}

	public List<FeeBalance> getColl() {
		return coll;
	}

	public void setColl(List<FeeBalance> coll) {
		this.coll = coll;
	}
	
	@Override
	public Object getItem(int position) {
		return coll.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeeBalance entity = coll.get(position);
		ViewHolder vh=null;
		if (convertView == null) {		
			convertView = mInflater.inflate(R.layout.item_settlementlist, null);			
			vh = new ViewHolder();
			vh.waybillNo = (TextView) convertView.findViewById(R.id.settlement_waybillNo);
			vh.invoiceNo = (TextView) convertView.findViewById(R.id.settlement_invoiceNo);
			vh.settlementNo = (TextView) convertView.findViewById(R.id.settlement_setNo);
			vh.price = (TextView) convertView.findViewById(R.id.settlement_price);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		// The fee follows a ￥ sign, and the waybillNo view carries the invoice number with its
		// label. A null fee or invoice prints as "null".
		vh.price.setText("￥" + entity.getTotalFee());	
		vh.waybillNo.setText("发票号码："+ entity.getInvoiceNO());
		return convertView;
	}

	class ViewHolder {
		TextView waybillNo;
		TextView invoiceNo;
		TextView settlementNo;
		TextView price;
	}
}
