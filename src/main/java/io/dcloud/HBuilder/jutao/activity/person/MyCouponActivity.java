package io.dcloud.HBuilder.jutao.activity.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.person.MyCouponAdapter;
import io.dcloud.HBuilder.jutao.bean.coupon.person.MyCoupon;
import io.dcloud.HBuilder.jutao.bean.coupon.person.MyCouponData;
import io.dcloud.HBuilder.jutao.bean.coupon.person.MyCouponDataRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 * 
 */
public class MyCouponActivity extends BaseActivity implements View.OnClickListener {
	private MyProgressBar pb;
	private PullToRefreshListView lv;
	private List<MyCouponDataRecord> datas = new ArrayList<>();
	private int pageNum = 0;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			String result = (String) msg.obj;
			BaseUtils.logInfo("coupon", result);
			lv.onRefreshComplete();
			switch (msg.what) {
			case 0:
				MyCoupon myCoupon = gson.fromJson(result, MyCoupon.class);
				String code = myCoupon.getReturnCode();
				if ((BaseUtils.isSuccess(code)).equals("成功")) {
					// 成功了
					MyCouponData myCouponData = myCoupon.getData();
					myCouponData.getCurrentPage();
					myCouponData.getPageCount();
					myCouponData.getNumPerPage();
					List<MyCouponDataRecord> mRecordList = myCouponData.getRecordList();
					datas.addAll(mRecordList);
					pageNum++;
					lv.setAdapter(new MyCouponAdapter(mContext,datas));
					pb.setVisibility(View.GONE);
				} else {
					BaseUtils.showToast(mContext,myCoupon.getReturnMsg());
				}
				break;

			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		initView();
		
		HttpUtil.getDataFromNetwork(
				mContext,
				"http://api.shop.example/tv-web-mobile/usrcpn/mycpn.do",
				new String[] { "pageNum", "numPerPage", "asign" },
				new String[] { "1", "10", BaseUtils.getAsignData(mContext) },0, handler, 10);
	}

	private void initView(){
		initTopView();
		initListView();
	}
	
	private void initTopView() {
		ImageView ivBack = (ImageView) this.findViewById(R.id.iv_back);
		TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
		tvTitle.setText("我的优惠券");
		ivBack.setOnClickListener(this);

	}
	
	private void initListView(){
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		lv = (PullToRefreshListView) findViewById(R.id.my_coupon_lv);
		lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				HttpUtil.getDataFromNetwork(
						mContext,
						"http://api.shop.example/tv-web-mobile/usrcpn/mycpn.do",
						new String[] { "pageNum", "numPerPage", "asign" },
						new String[] { String.valueOf(pageNum + 1), "10", BaseUtils.getAsignData(mContext) },0, handler, 10);
			}
		});
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		}
	}
	

}
