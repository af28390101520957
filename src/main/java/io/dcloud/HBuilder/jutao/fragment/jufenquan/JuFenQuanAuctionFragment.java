/*
 * Shows an auction grid: once the view exists, it asks the circle list endpoint for page one, with
 * ten records, of the typeId passed in the arguments. A tap on any grid item opens the auction
 * activity.
 */
package io.dcloud.HBuilder.jutao.fragment.jufenquan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.jufenquan.AuctionActivity;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

public class JuFenQuanAuctionFragment extends BaseFragment {
    private PullToRefreshGridView auctionGv;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.item_jufenquan_auction;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        auctionGv = (PullToRefreshGridView) view.findViewById(R.id.auction_gv);
        Bundle argument = getArguments();
        // Without arguments no request is sent, yet the item click listener below is still
        // attached.
        if(argument!=null){
            // A missing typeId key yields null, which is passed on to HttpUtil as the typeId
            // value.
            String id = argument.getString("typeId");
            HttpUtil.getDataFromNetwork(mContext,"http://api.ojutao.com/tv-web-mobile/circle/listData.do",
                                            new String[]{"pageNum","numPerPage","typeId"},new String[]{"1","10",id}
            ,0,handler, 10);
        }
        auctionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is ignored: every item opens the same activity with no
                // extras.
                StartActivityUtil.startActivity(mContext,AuctionActivity.class,null);
            }
        });
    }

    private Handler handler =new Handler(){

    };
}
