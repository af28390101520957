/*
 * Shows the shop's discounted goods in a pull-to-refresh grid. onViewCreated builds the request
 * URL from the shopId argument and sends it. The handler parses the reply into UpProduct and then
 * either fills the grid with a new adapter or shows the failure text as a toast.
 */
package io.dcloud.HBuilder.jutao.fragment.store;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.store.StoreSaleGridListAdapter;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProduct;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductData;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

public class StoreSaleFragment extends BaseFragment {

    private String url;

    private PullToRefreshGridView storeSaleGv;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            // The raw reply is logged before parsing, whatever its request code.
            BaseUtils.logInfo("discount", result);
            switch (msg.what) {
                // 0 is the request code passed to HttpUtil in onViewCreated.
                case 0:
                    UpProduct upProduct = gson.fromJson(result, UpProduct.class);

                    String code = upProduct.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {

                        UpProductData upProductData = upProduct.getData();
                        if (upProductData != null) {
                            BaseUtils.logInfo("discount", upProductData.toString());
                            // Each successful reply replaces the whole adapter with the new record
                            // list instead of adding to the old one; a null data object leaves the
                            // grid as it was.
                            storeSaleGv.setAdapter(new StoreSaleGridListAdapter(mContext,
                                    upProductData.getRecordList()));
                        }
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }
                    break;
            }
        }
    };

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_store_sale;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be present; a missing shopId reads as 0 and is still sent.
        int shopId = getArguments().getInt("shopId");
        // Example: shopId 5 gives a URL ending in listDiscountGoods.do?shopId=5.
        url = "http://interface1.store-api.example/tv-web-mobile/goods/listDiscountGoods.do?" + "shopId=" + shopId;

        BaseUtils.logInfo("shopId", shopId + "");
        // The grid is looked up before the request is sent, because the handler uses it when the
        // reply arrives.
        storeSaleGv = (PullToRefreshGridView) view.findViewById(R.id.store_sale_grid);
        storeSaleGv.setFocusable(false);
        HttpUtil.getDataFromNetwork(mContext, url, null, null, 0, handler, 11);
    }
}
