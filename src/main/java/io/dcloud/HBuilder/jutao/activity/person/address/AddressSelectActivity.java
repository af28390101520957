/*
 * Lets the user pick one shipping address and hands it back to the calling page. onCreate requests
 * the first page of ten addresses; handler parses the reply, binds a new AddressSelectAdapter and
 * makes a row click return that AddressDetail as the addressDetail extra with RESULT_OK. The
 * manage button opens AddressActivity, and when it returns, whatever its result, the list is
 * fetched again so changes made there show up.
 */
package io.dcloud.HBuilder.jutao.activity.person.address;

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
import io.dcloud.HBuilder.jutao.adapter.person.AddressSelectAdapter;
import io.dcloud.HBuilder.jutao.bean.address.AddressDetail;
import io.dcloud.HBuilder.jutao.bean.address.AddressList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.List;

public class AddressSelectActivity extends BaseActivity implements
		View.OnClickListener
{

	// 实例变量//
	private PullToRefreshListView plv;
	private MyProgressBar pb;

	// 跳转标识//
	private static final int REQUEST_ADDRESS = 0x00;

	// 地址选择页面的Handler//
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			String result = (String) msg.obj;
			switch (msg.what)
			{
			// REQUEST_ADDRESS (0) serves both as the message what for list replies and as the
			// request code for the manage page, so changing it changes both.
			case REQUEST_ADDRESS:// 收货地址页面
				AddressList addressList = gson.fromJson(result,
						AddressList.class);
				String code = addressList.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功"))
				{
					BaseUtils.logInfo("address", "地址获取成功");
					final List<AddressDetail> addressListData = addressList
							.getData();
					// 地址数据不为null//
					if (addressListData != null)
					{
						// Each reply binds a new adapter over the fetched list, so a reload
						// replaces the rows instead of appending them.
						plv.setAdapter(new AddressSelectAdapter(mContext,
								addressListData));
						pb.setVisibility(View.GONE);
						plv.setOnItemClickListener(new AdapterView.OnItemClickListener()
						{
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id)
							{
								// The pull-to-refresh header takes position 0, so position - 1
								// indexes addressListData, the list captured when this reply was
								// bound.
								AddressDetail addressDetail = addressListData
										.get(position - 1);
								Intent data = new Intent();
								// The caller reads the chosen address back under the key
								// addressDetail.
								data.putExtra("addressDetail", addressDetail);
								setResult(RESULT_OK, data);
								finish();
							}
						});
					}
				} else
				{
					BaseUtils.showToast(AddressSelectActivity.this,
							BaseUtils.isSuccess(code));
				}
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_select);
		initView();

		// The same first-page request as the manage page: page 1, ten per page.
		HttpUtil.getDataFromNetwork(
				mContext,
				"http://api.shop.example/tv-web-mobile/shipAddress/addressList.do",
				new String[] { "pageNum", "numPerPage", "asign" },
				new String[] { "1", "10", BaseUtils.getAsignData(mContext) },
				REQUEST_ADDRESS, handler, 10);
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
	 * 顶部布局初始化//
	 */
	private void initTopView()
	{
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("选择收货地址");
		tvTitle.setTextColor(this.getResources().getColor(R.color.white));
		ivBack.setOnClickListener(this);
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
	}

	/**
	 * 初始化LISTVIEW//
	 */
	private void initListView()
	{
		plv = (PullToRefreshListView) findViewById(R.id.address_select_plv);
		plv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

	/**
	 * 底部布局//
	 */
	private void initBottom()
	{
		TextView addressManage = (TextView) findViewById(R.id.address_select_manage);
		addressManage.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked, so leaving the manage page by its back button also
		// fetches the list again.
		if (requestCode == REQUEST_ADDRESS)
		{
			pb.setVisibility(View.VISIBLE);
			HttpUtil.getDataFromNetwork(
					mContext,
					"http://api.shop.example/tv-web-mobile/shipAddress/addressList.do",
					new String[] { "pageNum", "numPerPage", "asign" },
					new String[] { "1", "10",
							BaseUtils.getAsignData(mContext) },
					REQUEST_ADDRESS, handler, 10);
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
		case R.id.iv_back:// 返回
			finish();
			break;
		// 去地址管理页//
		case R.id.address_select_manage:
			Intent intent = new Intent(mContext, AddressActivity.class);
			startActivityForResult(intent, REQUEST_ADDRESS);
			break;
		default:
			break;
		}
	}

}
