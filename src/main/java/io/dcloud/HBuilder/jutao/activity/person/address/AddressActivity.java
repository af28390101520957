/*
 * Shows the shipping addresses returned by the server and refreshes them when an add or edit page
 * reports success. onCreate requests the first page of ten addresses, and HttpUtil hands the reply
 * string to handler. The handler parses it into AddressList, fills datas, rebinds the list and
 * makes a row click open AddressAddActivity in edit mode. The add button opens the same page with
 * no extras. When either child returns RESULT_OK, onActivityResult shows the progress bar, sets
 * isRefresh and repeats the request, so the handler replaces the rows instead of appending them.
 */
package io.dcloud.HBuilder.jutao.activity.person.address;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.person.AddressAdapter;
import io.dcloud.HBuilder.jutao.bean.address.AddressDetail;
import io.dcloud.HBuilder.jutao.bean.address.AddressList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements View.OnClickListener
{

	// 实例变量
	private static final int REQUST_OK = 0;
	/**
	 * Request codes: REQUST_OK (0) tags the add page and UP_REQUST_OK (1) the edit page, and
	 * onActivityResult treats both alike.
	 */
	private static final int UP_REQUST_OK = 1;
	/**
	 * Message what for list replies; it is passed to HttpUtil.getDataFromNetwork so that
	 * handleMessage can pick this case.
	 */
	private static final int ADDRESS_LIST = 2;
	private PullToRefreshListView lv;
	/**
	 * Shared by the adapter and the row click listener, so a clicked position indexes this list.
	 */
	private List<AddressDetail> datas = new ArrayList<AddressDetail>();
	private MyProgressBar pb;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			String result = (String) msg.obj;
			switch (msg.what)
			{
			case ADDRESS_LIST:
				AddressList addressList = gson.fromJson(result,
						AddressList.class);
				String code = addressList.getReturnCode();
				// isSuccess turns the return code into text: only the exact text 成功 counts as
				// success, and any other text is shown as the toast.
				if (BaseUtils.isSuccess(code).equals("成功"))
				{
					List<AddressDetail> addressListData = addressList.getData();
					if (addressListData != null)
					{
						// On a reload the old rows are dropped first; on the first load the list
						// is still empty, so appending is enough.
						if (isRefresh)
							datas.clear();
						datas.addAll(addressListData);
						lv.setAdapter(new AddressAdapter(mContext, datas));
						if (pb.getVisibility() == View.VISIBLE)
							pb.setVisibility(View.GONE);
						lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
						{
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id)
							{
								Bundle bundle = new Bundle();
								// The pull-to-refresh list puts a header row at position 0, so
								// position - 1 is the index into datas. The chosen AddressDetail
								// goes as the addressInfo extra, whose presence puts the next page
								// in edit mode.
								bundle.putSerializable("addressInfo",
										(Serializable) datas.get(position - 1));
								Intent intent = new Intent(mContext,
										AddressAddActivity.class);
								intent.putExtras(bundle);
								startActivityForResult(intent, UP_REQUST_OK);
							}
						});
					}
				} else
				{
					BaseUtils.showToast(AddressActivity.this,
							BaseUtils.isSuccess(code));
				}
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Set once a child page returns OK and not cleared here, so every later list reply replaces
	 * datas.
	 */
	private boolean isRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		initView();

		HttpUtil.getDataFromNetwork(
				mContext,
				"http://api.shop.example/tv-web-mobile/shipAddress/addressList.do",
				new String[] { "pageNum", "numPerPage", "asign" },
				new String[] { "1", "10", BaseUtils.getAsignData(mContext) },
				ADDRESS_LIST, handler, 10);
	}

	/**
	 * 初始化//
	 */
	private void initView()
	{
		initTopView();
		initListView();
		initBottom();
	}

	/**
	 * 顶部//
	 */
	private void initTopView()
	{
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("收货地址");
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		ivBack.setOnClickListener(this);
	}

	/**
	 * 上拉刷新listView//
	 */
	private void initListView()
	{
		lv = (PullToRefreshListView) findViewById(R.id.address_lv);
		lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

	/**
	 * 底部布局//
	 */
	private void initBottom()
	{
		TextView tvAdd = (TextView) findViewById(R.id.address_add);
		tvAdd.setOnClickListener(this);
	}

	/**
	 * 接收//
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes need RESULT_OK; leaving the child by its back button sets no result,
		// so nothing is reloaded.
		if (requestCode == REQUST_OK && resultCode == RESULT_OK
				|| requestCode == UP_REQUST_OK && resultCode == RESULT_OK)
		{
			pb.setVisibility(View.VISIBLE);
			isRefresh = true;
			HttpUtil.getDataFromNetwork(
					mContext,
					"http://api.shop.example/tv-web-mobile/shipAddress/addressList.do",
					new String[] { "pageNum", "numPerPage", "asign" },
					new String[] { "1", "10",
							BaseUtils.getAsignData(mContext) }, ADDRESS_LIST,
					handler, 10);
		}
	}

	/**
	 * 点击事件//
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_back:
			finish();
			break;
		case R.id.address_add:
			Intent intent = new Intent(this, AddressAddActivity.class);// 跳转到添加地址页面
			startActivityForResult(intent, REQUST_OK);
			break;
		default:
			break;
		}
	}
}
