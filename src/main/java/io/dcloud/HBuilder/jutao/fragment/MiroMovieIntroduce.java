/*
 * Builds a lazily created tab that shows a micro-film's introduction. onCreateViewLazy sets the
 * layout, initView finds the views and stores the context, and doMain fills introf_content from
 * the static MiroVideoDetails.mirMovieIntro, showing fixed placeholder text when it is null.
 * getNetData requests the film's details for MiroVideoDetails.mfId and sends the response to
 * handler. Case 0 of handler parses it and either replaces the text or shows a toast.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.shizhefei.fragment.LazyFragment;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.MiroVideoDetails;
import io.dcloud.HBuilder.jutao.bean.movie.MiroMovieDetailBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

public class MiroMovieIntroduce extends LazyFragment {
    private TextView introf_content;
    private LinearLayout mll;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_movie_intro);
        // initView must run before doMain, because doMain writes to the introf_content view that
        // initView looks up.
        initView();
        initEvent();
        doMain();
    }

    private void initEvent() {

    }

    private String introduce;
    private Context mContext;
    private Gson gson = new Gson();


    private void getNetData() {
        // The response reaches handler as message 0.
        HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/microfilm/microfilmInfo.do", new String[]{"mfId", "userId"}, new String[]{MiroVideoDetails.mfId, ""}, 0, handler, 10);
    }
    private void doMain() {
        introf_content.setText(MiroVideoDetails.mirMovieIntro==null?"暂时没有简介":MiroVideoDetails.mirMovieIntro);
    }
    private void initView() {
        introf_content = (TextView) findViewById(R.id.introf_content);
        mContext = getActivity();
        mll  = (LinearLayout) findViewById(R.id.mll);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    MiroMovieDetailBean miroMovieDetailBean = gson.fromJson(result, MiroMovieDetailBean.class);
                    String code = miroMovieDetailBean.getReturnCode();
                    // The intro is replaced only when isSuccess maps the return code to the
                    // success string. Otherwise the string it maps the code to is shown as a
                    // toast.
                    if(BaseUtils.isSuccess(code).equals("成功")){
                        setData(miroMovieDetailBean);
                    }else{
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }
                    break;
            }
        }
        private void setData(MiroMovieDetailBean miroMovieDetailBean) {
            MiroMovieDetailBean.MirInfo data = miroMovieDetailBean.getData();
            // Uses the same null fallback text as doMain.
            introf_content.setText(data.getIntro()==null?"暂时没有简介":data.getIntro());
        }
    };

}
