/*
 * Fetches one list of point records from a URL chosen by the subclass and shows it in a list that
 * can only be pulled from the bottom. onViewCreated binds the list and the spinner, then sends a
 * single request carrying the asign value and the subclass flag, with handler as the reply target.
 * handler parses the JSON as PointGetRecord. On success it installs a fresh PointRecordAdapter and
 * hides the spinner; otherwise it toasts the status text. Subclasses only supply getUrl and
 * getFlag.
 */
package io.dcloud.HBuilder.jutao.fragment.point;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.person.PointRecordAdapter;
import io.dcloud.HBuilder.jutao.bean.point.get.PointGetRecord;
import io.dcloud.HBuilder.jutao.bean.point.get.PointGetRecordData;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.List;

public abstract class PointBaseFragment extends BaseFragment {
    private PullToRefreshListView lv;
    private MyProgressBar pb;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.point_record_base;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //找到ListView，设置为只能上拉
        lv = (PullToRefreshListView) rootView.findViewById(R.id.point_record_lv);
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //旋转ProgressBar
        pb = (MyProgressBar) rootView.findViewById(R.id.progressbar_loading);
        //获取网络数据
        HttpUtil.getDataFromNetwork(mContext, getUrl(), new String[]{"asign"}, new String[]{BaseUtils.getAsignData(mContext)}, getFlag(), handler, 10);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                // Both flags take the same path, so the subclasses differ only in the URL they
                // request.
                case 1:
                    //分析数据
                    PointGetRecord pointGetRecord = gson.fromJson(result, PointGetRecord.class);
                    String code = pointGetRecord.getReturnCode();
                    // isSuccess turns the return code into text, and only the exact text "成功"
                    // counts as success; any other text becomes the toast.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        List<PointGetRecordData> getRecordList = pointGetRecord.getData();
                        // A null data list leaves the spinner visible and no adapter set.
                        if (getRecordList != null) {
                            lv.setAdapter(new PointRecordAdapter(mContext, getRecordList));
                            if (pb.getVisibility() == View.VISIBLE) pb.setVisibility(View.GONE);
                        }
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }
                    break;
            }
        }
    };

    protected abstract String getUrl();

    protected abstract int getFlag();
}
