/*
 * Collects a refund or return request for an order and submits it to the server. onCreate reads
 * the order and ids from the intent extras and picks the refund or return layout from the url
 * extra. It builds a drop-down list of reasons that writes the chosen text into tvReason. On
 * submit, the form fields go out through HttpUtil, and handler parses the JSON reply; on success
 * it broadcasts RefundMoneyAction, opens RefundDetailActivity and finishes. A static image list is
 * filled by camera results and by "com.photo.choose" broadcasts, and the remaining photo quota is
 * worked out from its size.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralvotro.multiphotopicker.model.ImageItem;
import com.ralvotro.multiphotopicker.view.ImageBucketChooseActivity;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.my.order.PopupWindowListAdapter;
import io.dcloud.HBuilder.jutao.bean.order.OrderList;
import io.dcloud.HBuilder.jutao.bean.order.RefundMoney;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款或退货
 */
public class RefundMoneyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Anchor row that opens the reason list and under which the popup drops down.
     */
    private LinearLayout ll;
    /**
     * Created lazily by showPopupWindow and kept so later clicks can toggle it.
     */
    private PopupWindow mPop;
    private TextView tvReason;
    private EditText tvexp;

    /**
     * Order-detail id sent as "orderDtlIds"; it is also the id handed to the detail screen in
     * return mode.
     */
    private String orderdtid;
    /**
     * Request address from the intent; it decides both the layout and where the submit goes.
     */
    private String mUrl;
    /**
     * path holds the file the camera was told to write, read back in onActivityResult.
     */
    private String goodsid,path;
    /**
     * 6 in refund mode, 7 in return mode; it picks the reason list and which id the detail screen
     * receives.
     */
    private int mIndex;
    private ProgressDialog progressDialog;
    private OrderList order;
    private String orderId;
    /**
     * Static, so every instance of this activity shares the list and it outlives any one screen;
     * camera results and broadcasts only ever add to it.
     */
    public static List<ImageItem> mDataList = new ArrayList<ImageItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        order = (OrderList) b.getSerializable("order");

        // String concatenation turns the order id into the text sent as "orderId".
        orderId = "" + order.getId();
        orderdtid = b.getString("orderdtid");
        goodsid = b.getString("goodsid");
        mUrl = b.getString("url");
        // Only an exact match with the refund address gives refund mode; any other url, including
        // a return address, gives return mode.
        if (mUrl.equals("http://api.shop.example/tv-web-mobile/refundment/add.do")) {
            setContentView(R.layout.activity_refund_money);
            ((TextView) findViewById(R.id.tv_title)).setText("申请退款");
            mIndex = 6;
        } else {
            setContentView(R.layout.activity_refund_goods);
            ((TextView) findViewById(R.id.tv_title)).setText("申请退货");
            mIndex = 7;
        }
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvReason = (TextView) findViewById(R.id.order_refund_reason);
        tvexp = (EditText) findViewById(R.id.order_refund_describe);
        // The receiver is registered before any picker can send "com.photo.choose", and onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter("com.photo.choose");
        registerReceiver(broadcastReceiver, filter);

        ll = (LinearLayout) findViewById(R.id.refund_reason_pop);
        ll.setOnClickListener(this);

        initView();
        // This first call only builds the popup because mPop is still null; it does not show it.
        showPopupWindow();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }



    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null or missing "image_list" extra is ignored, so nothing is added.
            List<ImageItem> incomingDataList = (List<ImageItem>) intent.getSerializableExtra("image_list");
            if (incomingDataList != null) {
                mDataList.addAll(incomingDataList);
            }
        }

    };

    private int getDataSize() {
        // Returns 0 when the list is null, otherwise its size.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    private void initView() {
        initThreeElementView();
        initBottom();
    }


    private void initThreeElementView() {
        TextView etamount = (TextView) findViewById(R.id.order_refund_money);
        // Fills the amount text from the order's amount.
        etamount.setText(order.getAmount());
    }

    private void initBottom() {
        TextView submit = (TextView) findViewById(R.id.order_refund_submit);
        submit.setOnClickListener(this);
    }

    /**
     * Static so any screen can reuse it: it inflates a ListView of strs, sized to the full screen
     * width and to its content height.
     */
    public static PopupWindow getPopWindow(Context mContext, View view, final TextView tv, String[] strs) {
        View inflateView = LayoutInflater.from(mContext).inflate(R.layout.pop_order_refund, null);
        ListView lv = (ListView) inflateView.findViewById(R.id.pop_refund_lv);
        lv.setAdapter(new PopupWindowListAdapter(mContext, strs));
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        final PopupWindow pop = new PopupWindow(inflateView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Giving the popup a background lets it be dismissed by outside touches and the back key.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row is expected to be a TextView; its trimmed text replaces tv's text
                // before the popup closes.
                String text = ((TextView) view).getText().toString().trim();
                tv.setText(text);
                pop.dismiss();
            }
        });
        return pop;
    }

    private void showPopupWindow() {
        // In refund mode the popup gets three reasons; in any other mode it gets six return
        // reasons.
        if (mPop == null) {
            if (mIndex == 6) {
                mPop = getPopWindow(mContext, ll, tvReason,
                        new String[]{"卖家缺货", "拍错了/订单信息错误", "不想要了"});
            } else {
                mPop = getPopWindow(mContext, ll, tvReason,
                        new String[]{"商品过期退回", "商品送错退回", "搬运途中损坏退货", "质量问题退货", "协议退货", "其它原因"});
            }
        } else {
            // Once built, each click toggles the popup: it closes if open, or opens 5 pixels up
            // under ll.
            if (mPop.isShowing()) {
                mPop.dismiss();
            } else {
                mPop.showAsDropDown(ll, 0, -5);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.refund_reason_pop:
                showPopupWindow();
                break;
            case R.id.order_refund_submit:
                // Blank text or the refund placeholder means no reason was picked, so a toast asks
                // for one and nothing is sent.
                if (tvReason.getText().toString().equals("") || tvReason.getText().toString().equals("退款原因")) {
                    BaseUtils.showToast(mContext, "请选择退款原因");
                    return;
                } else if (tvReason.getText().toString().equals("退货原因")) {
                    BaseUtils.showToast(mContext, "请选择退货原因");
                    return;
                } else {
                    // The dialog stays open until handler receives the reply.
                    progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
                    progressDialog.setMessage("提交中,请稍候...");
                    progressDialog.show();
                    // The two arrays pair by position: orderId, orderDtlIds, itmIds, refundCause,
                    // refundExplain and asign. The description may be empty.
                    HttpUtil.getDataFromNetwork(mContext, mUrl, new String[]{"orderId", "orderDtlIds",
                            "itmIds", "refundCause", "refundExplain", "asign"}, new String[]{orderId,
                            orderdtid, goodsid, tvReason.getText().toString(), tvexp.getText().toString(),
                            BaseUtils.getAsignData(mContext)}, 0, handler, 10);
                }

                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj carries the raw JSON text of the reply, parsed into RefundMoney.
            String result = (String) msg.obj;
            Gson gson = new Gson();
            RefundMoney baseClass = gson.fromJson(result, RefundMoney.class);
            String code = baseClass.getReturnCode();
            // The dialog closes whatever code comes back.
            progressDialog.dismiss();
            if (BaseUtils.isSuccess(code).equals("成功")) {
                Toast.makeText(mContext, "操作成功!", Toast.LENGTH_SHORT).show();
                // The broadcast lets other screens listening for RefundMoneyAction react to the
                // change.
                Intent intent = new Intent(ActionConstant.RefundMoneyAction);
                sendBroadcast(intent);
                Bundle bd = new Bundle();
                // The detail screen gets the order id in refund mode and the order-detail id in
                // return mode, along with mIndex.
                if (mIndex == 6) {
                    bd.putString("id", orderId);
                } else {
                    bd.putString("id", orderdtid);
                }
                bd.putInt("index", mIndex);
                StartActivityUtil.startActivity(mContext, RefundDetailActivity.class, bd);
                finish();
            } else {
                // On failure the server's own message is shown and the form stays open for another
                // try.
                BaseUtils.showToast(mContext, baseClass.getReturnMsg());
            }
        }
    };


    /**
     * Builds a cancelable sheet whose first item is the camera and whose second is the album.
     */
    private void showActionSheet(){
        ActionSheetDialog asd = new ActionSheetDialog(mContext)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        asd.txt_0.setText("拍摄照片");
        asd.txt_1.setText("从相册选择");
        asd.show(new actionListner());
    }
    private class actionListner implements ActionSheetDialog.OnSheetItemClickListener {

        @Override
        public void onClick(int which) {
            // Item 1 is the camera and item 2 is the album picker; any other value does nothing.
            switch (which) {
                case 1:

                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The name comes from the current time in milliseconds, under myimage on
                    // external storage.
                    File vFile = new File(Environment.getExternalStorageDirectory()
                            + "/myimage/", String.valueOf(System.currentTimeMillis())
                            + ".jpg");
                    // A new name creates the folder if needed; an existing file of that name is
                    // deleted first.
                    if(!vFile.exists()){
                        File vDirPath = vFile.getParentFile();
                        vDirPath.mkdirs();
                    }else{
                        if(vFile.exists()){
                            vFile.delete();
                        }
                    }
                    // Saved so onActivityResult can add the photo, since the camera writes to the
                    // file and returns no path.
                    path = vFile.getPath();
                    Uri cameraUri = Uri.fromFile(vFile);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(openCameraIntent, 0);

                    break;
                case 2:
                    Intent intent = new Intent(mContext,ImageBucketChooseActivity.class);
                    // Tells the picker how many more images may be chosen.
                    intent.putExtra("can_add_image_size", getAvailableSize());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 获取可选择张数
     */
    private int getAvailableSize(){
        // At most three images: with 1 stored this gives 2, and with 5 stored it gives -2, which
        // is clamped to 0.
        int availSize = 3 - mDataList.size();
        if(availSize < 0) availSize = 0;
        return availSize;
    }
    @Override
    protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        switch (requestCode) {
            case 0:
                // A camera result is kept only while fewer than three images are stored, the
                // capture succeeded and a target path was set.
                if(mDataList.size()<3){
                    if (resultCode == Activity.RESULT_OK) {
                        if(!TextUtils.isEmpty(path)){
                            ImageItem item = new ImageItem();
                            item.sourcePath = path;
                            mDataList.add(item);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
