/*
 * Opens a pull-to-load list screen and sends one request for the first page of ten attention-list
 * entries for the circle type given in the launching intent. Replies are handled by a handler that
 * only logs message 0.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

public class AttentionListActivity extends BaseActivity {

    /**
     * Only what 0 is handled, and that case just logs the string payload; nothing is put into the
     * list view.
     */
    private Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String str=(String) msg.obj;
                    Log.i("test", "ac界面的~~~~~~~~~~~"+ str);

                    break;


                default:
                    break;
            }
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention_list);
		PullToRefreshListView ptr_lv=(PullToRefreshListView) findViewById(R.id.ptr_lv);
		// PULL_FROM_END means only pulling up from the bottom triggers loading. The next calls
		// label only that end, which is why their arguments are false, true.
		ptr_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        ptr_lv.getLoadingLayoutProxy(false, true)
                .setPullLabel(getString(R.string.pull_to_load));
        ptr_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));
        ptr_lv.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));
        // getExtras() is dereferenced directly, so the launching intent must carry extras with an
        // int "typeId".
        int typeId = getIntent().getExtras().getInt("typeId");
        BaseUtils.showToast(AttentionListActivity.this, ""+typeId);
        String asign = BaseUtils.getAsignData(this);
        // The two arrays are parallel: each key is paired with the value at the same index, which
        // here asks for page "1" with "10" items per page.
        HttpUtil.getDataFromNetwork(this, "http://api.mediaapp.example/tv-web-mobile/statistic/attentionList.do",
                new String[]{"asign", "pageNum", "numPerPage","bsType","bsId"},
                new String[]{asign, "1","10","CIRCLETYPE",""+typeId}, 0, handler,10);
	}
}
