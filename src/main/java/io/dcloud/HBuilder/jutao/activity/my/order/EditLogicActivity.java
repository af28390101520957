/*
 * Form for changing the courier and tracking number of a goods return. onCreate reads the "index"
 * and "id" extras, requests the return record for that order detail id, and opens the courier
 * dropdown. Both network calls reply to one handler, which tells them apart by msg.what: 1 stores
 * the record id in rId and hides the progress bar, and 0 is the submit result. A successful submit
 * shows a toast and closes the screen. Any failure shows the server's return message.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.order.RefundMoney;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

/**
 * 修改物流界面
 *
 */
public class EditLogicActivity extends BaseActivity {

    private PopupWindow mPop;
    private LinearLayout ll;
    private TextView tvReason;
    private EditText order_refund_money;
    private TextView order_refund_submit;
    private int mIndex;
    private String mId;
    /**
     * This is replaced only after a successful reply to the load request; until then, submit sends
     * its initial value.
     */
    private String rId="";
    private MyProgressBar rd_progressbar;
    /**
     * A Handler created without a Looper binds to the thread that builds the activity (the main
     * thread), so the UI work in handleMessage is allowed.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            String result = (String)msg.obj;
            switch (msg.what) {
                case 0:
                    Collection baseClass = gson.fromJson(result, Collection.class);
                    String code =  baseClass.getReturnCode();
                    // Only a code that BaseUtils.isSuccess maps to the literal "成功" counts as
                    // success.
                    if(BaseUtils.isSuccess(code).equals("成功")){
                        Toast.makeText(mContext, "操作成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        BaseUtils.showToast(mContext,baseClass.getReturnMsg());
                    }
                    break;
                case 1:
                    RefundMoney refundMoney = gson.fromJson(result, RefundMoney.class);
                    String codem = refundMoney.getReturnCode();
                    if(BaseUtils.isSuccess(codem).equals("成功")) {
                        rId = refundMoney.getData().getId();
                        // On failure the progress bar stays visible, and only a toast reports the
                        // error.
                        rd_progressbar.setVisibility(View.GONE);
                    }else{
                        BaseUtils.showToast(mContext,refundMoney.getReturnMsg());
                    }
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_logic);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        rd_progressbar = (MyProgressBar) findViewById(R.id.rd_progressbar);
        ll = (LinearLayout) findViewById(R.id.refund_reason_pop);
        order_refund_money = (EditText) findViewById(R.id.order_refund_money);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
        Bundle bd = getIntent().getExtras();
        mIndex = bd.getInt("index");
        mId = bd.getString("id");
        tv_title.setText("修改物流");
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        order_refund_submit = (TextView) findViewById(R.id.order_refund_submit);
        order_refund_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The courier must be chosen first: text that is empty or still the prompt fails
                // before the tracking number is checked, so leaving both blank shows only the
                // courier message.
                if(!tvReason.getText().toString().equals("选择快递公司")&&!TextUtils.isEmpty(tvReason.getText().toString())){
                    if (TextUtils.isEmpty(order_refund_money.getText().toString())) {
                        BaseUtils.showToast(mContext, "请输入运单号");
                    } else {
                        // The reply arrives on the handler with what = 0 and carries the stored
                        // rId, the chosen courier, the typed number and the asign value.
                        HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/refundGoods/lgsc.do", new String[]{"Id", "logisticsCorp", "logisticsNo", "asign"},
                                new String[]{rId, tvReason.getText().toString(), order_refund_money.getText().toString(), BaseUtils.getAsignData(mContext)}, 0, handler, 10);
                    }
                }else{
                    BaseUtils.showToast(mContext,"请选择快递公司");
                }
            }
        });
        // The record load starts at once, and its reply uses what = 1, so the handler can tell it
        // apart from the submit.
        HttpUtil.getDataFromNetwork(mContext,"http://api.shop.example/tv-web-mobile/refundGoods/getRefundGoods.do",new String[]{"orderDtlId","asign"}
                ,new String[]{mId,BaseUtils.getAsignData(mContext)},1,handler,10);
        // This first call also assigns tvReason, which the submit listener reads when clicked.
        showPopupWindow();
    }

    private void showPopupWindow(){
        // The first call only builds the popup through RefundMoneyActivity.getPopWindow, anchored
        // to ll and writing the chosen courier into tvReason; later calls toggle it.
        if(mPop==null){
            tvReason = (TextView) findViewById(R.id.order_refund_reason);
            mPop = RefundMoneyActivity.getPopWindow(mContext,ll,tvReason,new String[]{"顺丰速递", "申通速递", "圆通速递", "中通速递", "韵达快递"
                    , "天天快递", "汇通快递", "全峰快递", "德邦物流", "宅急送", "EMS"});
        }else{
            if(mPop.isShowing()){
                mPop.dismiss();
            }else{
                // The popup opens below the row, shifted up by 5 pixels.
                mPop.showAsDropDown(ll,0,-5);
            }
        }
    }
}
