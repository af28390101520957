/*
 * Lists shipping addresses with contact name, phone, region and detail, marks the default address,
 * and deletes an entry after a confirmation dialog. Deletion is a two-step chain through one
 * handler. On a successful reply to the delete request, the handler asks for page 1 of the address
 * list with 10 per page. That second reply clears and refills the shared list in place, then
 * notifyDataSetChanged redraws the rows. Because the list object is reused, the caller holding it
 * sees the reloaded data too.
 */
package io.dcloud.HBuilder.jutao.adapter.person;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.address.AddressDetail;
import io.dcloud.HBuilder.jutao.bean.address.AddressList;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
	private Context mContext;
	private List<AddressDetail> addressDeatailList;
	private Gson gson = new Gson();

	/**
	 * Request codes passed to HttpUtil; the handler tells the two replies apart by matching
	 * msg.what against them.
	 */
	private static final int DELETE = 2;
	private static final int ADDRESS_LIST = 3;

	/**
	 * An address flagged "Y" as default gets type 0 and any other gets type 1. Both values stay
	 * below the count of 2 returned by getViewTypeCount, as the adapter contract requires.
	 */
	private static final int TYPE_SPE = 0;
	private static final int TYPE_NOR = 1;

	public AddressAdapter(Context mContext, List<AddressDetail> addressList) {
		super();
		this.mContext = mContext;
		addressDeatailList = addressList;
	}

	@Override
	public int getCount() {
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
		// equals is called on the flag itself, so every AddressDetail must carry a non-null
		// default flag.
		return addressDeatailList.get(position).getDefaultAddr().equals("Y") ? TYPE_SPE
				: TYPE_NOR;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Both view types inflate the same layout; the type only decides whether the default label
		// is shown.
		int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Passing the parent with attachToRoot false gives the row layout params from the list
			// without adding it to the list.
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
			// Only the default type sets the label visible; type 1 has no branch here.
			viewHolder.moren.setVisibility(View.VISIBLE);
			break;
		}
		viewHolder.name.setText(addressDeatailList.get(position).getLinkman());
		viewHolder.phone.setText(addressDeatailList.get(position)
				.getLinkphone());
		viewHolder.address.setText(addressDeatailList.get(position)
				.getAddressName());
		viewHolder.detail
				.setText(addressDeatailList.get(position).getAddress());
		// position is final so the listener can pass it on to the confirmation dialog.
		viewHolder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(position);
			}
		});
		return convertView;
	}

	/**
	 * The negative button has a null listener, so it only closes the dialog. The positive button
	 * sends the delete request.
	 */
	private void showDialog(final int index) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("删除");
		builder.setMessage("亲,确定要删除么?");
		builder.setPositiveButton("残忍的删除", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The index is looked up when the button is pressed, so the request uses the id of
				// whatever entry sits at that position at that moment.
				HttpUtil.getDataFromNetwork(
						mContext,
						"http://api.tv-shop.example/tv-web-mobile/shipAddress/delShopCar.do",
						new String[] { "id", "asign" },
						new String[] {
								addressDeatailList.get(index).getId()+ "",
								BaseUtils.getAsignData(mContext) }, DELETE,
						handler, 10);
			}
		});
		builder.setNegativeButton("点错了哦~", null);
		builder.show();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			String result = (String) msg.obj;
			switch (msg.what) {
			case DELETE:
				Collection data = gson.fromJson(result, Collection.class);
				String code = data.getReturnCode();
				// Shows the parsed reply's toString through BaseUtils.testToast before the result
				// is checked.
				BaseUtils.testToast(mContext, data.toString());
				// A success result chains the reload. Any other code shows the text isSuccess
				// returned for that code.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					HttpUtil.getDataFromNetwork(
							mContext,
							"http://api.tv-shop.example/tv-web-mobile/shipAddress/addressList.do",
							new String[] { "pageNum", "numPerPage", "asign" },
							new String[] { "1", "10",
									BaseUtils.getAsignData(mContext) },
							ADDRESS_LIST, handler, 10);
				} else {
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
				}

				break;

			case ADDRESS_LIST:
				AddressList addressList = gson.fromJson(result,
						AddressList.class);
				if (BaseUtils.isSuccess(addressList.getReturnCode()).equals(
						"成功")) {
					// Clearing and refilling keeps the same list object, so the adapter and the
					// caller still share it after a reload.
					addressDeatailList.clear();
					addressDeatailList.addAll(addressList.getData());
					notifyDataSetChanged();
				} else {
					BaseUtils.showToast(mContext,
							BaseUtils.isSuccess(addressList.getReturnCode()));
				}
				break;

			default:
				break;
			}
		};
	};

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
