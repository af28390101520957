/*
 * Shows the same address rows as the deletable address list, but read-only. The delete icon is
 * hidden on every bind and no click or network handling is attached. Addresses flagged "Y" as
 * default use view type 0 and show the default label; all others use type 1. The caller's list is
 * kept by reference and read again on each getView.
 */
package io.dcloud.HBuilder.jutao.adapter.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.address.AddressDetail;

import java.util.List;

public class AddressSelectAdapter extends BaseAdapter {
	private Context mContext;
	private List<AddressDetail> addressDeatailList;
	private Gson gson = new Gson();

	private static final int TYPE_SPE = 0;
	private static final int TYPE_NOR = 1;

	public AddressSelectAdapter(Context mContext, List<AddressDetail> addressList) {
		super();
		this.mContext = mContext;
		addressDeatailList = addressList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return addressDeatailList == null ? 0 : addressDeatailList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// equals is called on the default flag itself, so each AddressDetail needs a non-null
		// value there.
		return addressDeatailList.get(position).getDefaultAddr().equals("Y") ? TYPE_SPE
				: TYPE_NOR;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// The row layout is shared with the deletable address list, so it still contains the
			// delete icon handled below.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.address_list_item, parent, false);
			viewHolder = new ViewHolder(convertView);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.address_list_item_name);
			viewHolder.phone = (TextView) convertView
					.findViewById(R.id.address_list_item_phone);
			viewHolder.address = (TextView) convertView
					.findViewById(R.id.address_list_item_address);
			viewHolder.detail = (TextView) convertView
					.findViewById(R.id.address_list_item_detail);
			viewHolder.moren = (TextView) convertView
					.findViewById(R.id.address_list_item_moren);
			viewHolder.delete = (ImageView) convertView
					.findViewById(R.id.address_list_item_delete);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		switch (type) {
		case TYPE_SPE:
			// Only default addresses set the label visible; type 1 rows get no explicit setting
			// here.
			viewHolder.moren.setVisibility(View.VISIBLE);
			break;
		}
		// The delete icon is hidden on every bind, including recycled rows, so this list never
		// offers deletion.
		viewHolder.delete.setVisibility(View.GONE);
		viewHolder.name.setText(addressDeatailList.get(position).getLinkman());
		viewHolder.phone.setText(addressDeatailList.get(position)
				.getLinkphone());
		viewHolder.address.setText(addressDeatailList.get(position)
				.getAddressName());
		viewHolder.detail
				.setText(addressDeatailList.get(position).getAddress());
		return convertView;
	}
	/**
	 * Caches the row's views; the constructor stores the holder as the view's tag for reuse in
	 * getView.
	 */
	public class ViewHolder {
		TextView name;
		TextView phone;
		TextView address;
		TextView detail;
		TextView moren;
		ImageView delete;

		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}

	}
}
