/*
 * Shows one refund record, either refund only (index 6) or refund with goods return (index 7). The
 * index picks the layout, the endpoint and the name of the id parameter. onCreate sends the id and
 * asign. The Handler parses the RefundMoney reply into six text fields, or shows the failure
 * message as a toast.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.order.RefundMoney;
import io.dcloud.HBuilder.jutao.bean.order.RefundMoneyData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

public class RefundDetailActivity extends BaseActivity {
	private String mUrl;
	private String mId;
	private MyProgressBar rd_progressbar;
	private int mIndex;
	/**
	 * Name of the id parameter, which depends on the endpoint: orderId or orderDtlId.
	 */
	private String paramStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bd = this.getIntent().getExtras();
		mIndex = bd.getInt("index");
		String titleStr = "";
		// 仅退款
		if (mIndex == 6) {
			setContentView(R.layout.activity_refunding_detail);
			mUrl = "http://api.shop.example/tv-web-mobile/refundment/getRefundment.do";
			paramStr = "orderId";
			titleStr = "退款详情";
		} else if (mIndex == 7) {
			// 退款退货
			setContentView(R.layout.activity_refundgood_detail);
			mUrl = "http://api.shop.example/tv-web-mobile/refundGoods/getRefundGoods.do";
			paramStr = "orderDtlId";
			titleStr = "退货详情";
		}
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		mId = bd.getString("id");
		tv_title.setText(titleStr);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RefundDetailActivity.this.finish();
			}
		});
		rd_progressbar = (MyProgressBar) findViewById(R.id.rd_progressbar);
		RoundImageView rd_riv = (RoundImageView) findViewById(R.id.rd_riv);
		rd_riv.setType(RoundImageView.TYPE_ROUND);
		TextView rd_ac = (TextView) findViewById(R.id.rd_ac);
		SpannableStringBuilder builder = new SpannableStringBuilder(rd_ac
				.getText().toString());
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
		// Colours characters 10 to 14 red, with the end index exclusive. The layout text must be
		// at least 15 characters long or setSpan throws.
		builder.setSpan(redSpan, 10, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		rd_ac.setText(builder);
		// Sends the id and asign under the chosen parameter name. The 0 here is the value the
		// handler's case 0 matches.
		HttpUtil.getDataFromNetwork(mContext, mUrl, new String[] { paramStr,
				"asign" }, new String[] { mId,
				BaseUtils.getAsignData(mContext) }, 0, handler, 10);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			// Only what 0 is handled. Any other message is ignored.
			switch (msg.what) {
			case 0:
				RefundMoney refundMoney = gson.fromJson(result,
						RefundMoney.class);
				String code = refundMoney.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					RefundMoneyData rmd = refundMoney.getData();
					TextView rd_tklx = (TextView) findViewById(R.id.rd_tklx);
					TextView rd_tkje = (TextView) findViewById(R.id.rd_tkje);
					TextView rd_tkyy = (TextView) findViewById(R.id.rd_tkyy);
					TextView rd_tksm = (TextView) findViewById(R.id.rd_tksm);
					TextView rd_tkbh = (TextView) findViewById(R.id.rd_tkbh);
					TextView rd_tksj = (TextView) findViewById(R.id.rd_tksj);
					// 6 shows refund only; any other index shows refund and return.
					if (mIndex == 6) {
						rd_tklx.setText("仅退款");
					} else {
						rd_tklx.setText("退款退货");
					}
					rd_tkje.setText(rmd.getAmount());
					rd_tkyy.setText(rmd.getRefundCause());
					rd_tksm.setText(rmd.getRefundExplain());
					rd_tkbh.setText(rmd.getId());
					rd_tksj.setText(rmd.getCreationtime());
					// The progress bar is hidden only on success. On failure the toast shows and
					// the bar stays visible.
					rd_progressbar.setVisibility(View.GONE);
				} else {
					Toast.makeText(mContext, BaseUtils.isSuccess(code),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
}
