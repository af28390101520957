package io.dcloud.HBuilder.jutao.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.news.NewsClassifyBean;
import io.dcloud.HBuilder.jutao.fragment.news.NewsListFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.HashMap;
import java.util.Map;

public class NewsFragment extends BaseFragment implements View.OnClickListener{

    private TextView tv_zanwo_count;
    private TextView tv_pinlun_count;
    private TextView tv_yipinlun_count;
    private TextView tv_attention_count;
    private TextView tv_system_count;
    private NewsListFragment mNewsListFragment;
    private FrameLayout news_fragment_container;
    private FrameLayout fl_one;
    private FrameLayout fl_two;
    private FrameLayout fl_three;
    private FrameLayout fl_four;
    private FrameLayout fl_system;
    //下划条
    private View v_one;
    private View v_two;
    private View v_three;
    private View v_four;
    private View v_white_bg;
    //各分类的消息类型
    private String SPRAISE;
    private String COMMENT;
    private String COMMENTED;
    private String ATTENTION;
    private String SYSTEM;
    private String asign;//判断登录用的asign
    private NewsReceiver receiver;
    private RequestQueue queues;

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what){
                case 0:
                    Log.i("test","分类列表"+result);
                    Gson gson = new Gson();
                    NewsClassifyBean  NewsClassifyInfos= gson.fromJson(result, NewsClassifyBean.class);
                    if (NewsClassifyInfos.getReturnCode().equals("1001")){
                        BaseUtils.showToast(mContext,"亲! 请先登录哦!");
                    }else {
                        if(NewsClassifyInfos.getData().getSPRAISE().getNotReadCount()==0){
                            tv_zanwo_count.setVisibility(View.INVISIBLE);//用来隐藏控件
                        }else {
                            tv_zanwo_count.setVisibility(View.VISIBLE);
                            tv_zanwo_count.setText(NewsClassifyInfos.getData().getSPRAISE().getNotReadCount()+"");
                        }
                        if(NewsClassifyInfos.getData().getCOMMENT().getNotReadCount()==0){
                            tv_pinlun_count.setVisibility(View.INVISIBLE);//用来隐藏控件
                        }else {
                            tv_pinlun_count.setVisibility(View.VISIBLE);
                            tv_pinlun_count.setText(NewsClassifyInfos.getData().getCOMMENT().getNotReadCount()+"");
                        }
                        if(NewsClassifyInfos.getData().getCOMMENTED().getNotReadCount()==0){
                            tv_yipinlun_count.setVisibility(View.INVISIBLE);//用来隐藏控件
                        }else {
                            tv_yipinlun_count.setVisibility(View.VISIBLE);
                            tv_yipinlun_count.setText(NewsClassifyInfos.getData().getCOMMENTED().getNotReadCount()+"");
                        }
                        if(NewsClassifyInfos.getData().getATTENTION().getNotReadCount()==0){
                            tv_attention_count.setVisibility(View.INVISIBLE);//用来隐藏控件
                        }else {
                            tv_attention_count.setVisibility(View.VISIBLE);
                            tv_attention_count.setText(NewsClassifyInfos.getData().getATTENTION().getNotReadCount()+"");
                        }
                        if(NewsClassifyInfos.getData().getSYSTEM().getNotReadCount()==0){
                            tv_system_count.setVisibility(View.INVISIBLE);//用来隐藏控件
                        }else {
                            tv_system_count.setVisibility(View.VISIBLE);
                            tv_system_count.setText(NewsClassifyInfos.getData().getSYSTEM().getNotReadCount()+"");
                        }
                        SPRAISE = NewsClassifyInfos.getData().getSPRAISE().getType();
                        COMMENT=  NewsClassifyInfos.getData().getCOMMENT().getType();
                        COMMENTED= NewsClassifyInfos.getData().getCOMMENTED().getType();
                        ATTENTION=NewsClassifyInfos.getData().getATTENTION().getType();
                        SYSTEM =  NewsClassifyInfos.getData().getSYSTEM().getType();
                        setTabSelection(0);//设置默认的tab显示
                    }
                    break;
            }
        }
    };


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_news;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);//找控件
        tv_zanwo_count = (TextView) view.findViewById(R.id.tv_zanwo_count);
        tv_pinlun_count = (TextView) view.findViewById(R.id.tv_pinlun_count);
        tv_yipinlun_count = (TextView) view.findViewById(R.id.tv_yipinlun_count);
        tv_attention_count = (TextView) view.findViewById(R.id.tv_attention_count);
        tv_system_count = (TextView) view.findViewById(R.id.tv_system_count);
        news_fragment_container = (FrameLayout) view.findViewById(R.id.news_fragment_container);
        fl_one = (FrameLayout) view.findViewById(R.id.fl_one);
        fl_two = (FrameLayout) view.findViewById(R.id.fl_two);
        fl_three = (FrameLayout) view.findViewById(R.id.fl_three);
        fl_four = (FrameLayout) view.findViewById(R.id.fl_four);
        fl_system = (FrameLayout) view.findViewById(R.id.fl_system);
        fl_one.setOnClickListener(this);
        fl_two.setOnClickListener(this);
        fl_three.setOnClickListener(this);
        fl_four.setOnClickListener(this);
        fl_system.setOnClickListener(this);
        v_one = view.findViewById(R.id.v_one);
        v_two = view.findViewById(R.id.v_two);
        v_three = view.findViewById(R.id.v_three);
        v_four = view.findViewById(R.id.v_four);
        v_white_bg = view.findViewById(R.id.v_white_bg);
        asign = BaseUtils.getAsignData(mContext);//登录标志
        getDataFromNetwork("http://api.service.example/tv-web-mobile/msg/stat.do",new String[]{"asign",},new String[]{asign},0);
        IntentFilter filter = new IntentFilter();//获取广播
        filter.addAction("tell");
        receiver = new NewsReceiver();
        getActivity().registerReceiver(receiver,filter);
    }

    private void setTabSelection(int index){
        mNewsListFragment = new NewsListFragment();
        switch (index){
            case 0:
                v_one.setVisibility(View.VISIBLE);
                v_two.setVisibility(View.INVISIBLE);
                v_three.setVisibility(View.INVISIBLE);
                v_four.setVisibility(View.INVISIBLE);
                v_white_bg.setVisibility(View.INVISIBLE);
                replaceFragment(SPRAISE,1);
                break;
            case 1:
                v_two.setVisibility(View.VISIBLE);
                v_one.setVisibility(View.INVISIBLE);
                v_three.setVisibility(View.INVISIBLE);
                v_four.setVisibility(View.INVISIBLE);
                v_white_bg.setVisibility(View.INVISIBLE);
                replaceFragment(COMMENT,1);
                break;
            case 2:
                v_three.setVisibility(View.VISIBLE);
                v_one.setVisibility(View.INVISIBLE);
                v_two.setVisibility(View.INVISIBLE);
                v_four.setVisibility(View.INVISIBLE);
                v_white_bg.setVisibility(View.INVISIBLE);
                replaceFragment(COMMENTED,1);
                break;
            case 3:
                v_four.setVisibility(View.VISIBLE);
                v_one.setVisibility(View.INVISIBLE);
                v_two.setVisibility(View.INVISIBLE);
                v_three.setVisibility(View.INVISIBLE);
                v_white_bg.setVisibility(View.INVISIBLE);
                replaceFragment(ATTENTION,1);
                break;
            case 4:
                v_four.setVisibility(View.INVISIBLE);
                v_one.setVisibility(View.INVISIBLE);
                v_two.setVisibility(View.INVISIBLE);
                v_three.setVisibility(View.INVISIBLE);
                v_white_bg.setVisibility(View.VISIBLE);
                replaceFragment(SYSTEM,1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_one:
                setTabSelection(0);
                break;
            case R.id.fl_two:
                setTabSelection(1);
                break;
            case R.id.fl_three:
                setTabSelection(2);
                break;
            case R.id.fl_four:
                setTabSelection(3);
                break;
            case R.id.fl_system:
                setTabSelection(4);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
        if (queues != null) {
            queues.stop();
            queues = null;
        }
    }

    private void replaceFragment(String mode,int type){
        Bundle bundle = new Bundle();//要设置的参数:msgType

        bundle.putString("msgType",mode);
        switch (type){
            case 1:
                //开启一个事务
                getChildFragmentManager().beginTransaction().replace(R.id.news_fragment_container, mNewsListFragment).commit();
                mNewsListFragment.setArguments(bundle);
                break;

        }
    }

    protected void getDataFromNetwork(final String url, final String[] key, final String[] value, final int what){
        StringRequest request = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseUtils.logInfo("demo", "成功");
                handler.obtainMessage(what,response).sendToTarget();//通过handler处理得到的数据
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                BaseUtils.logInfo("demo", "失败");
                BaseUtils.showToast(getActivity(), "请求错误");
            }
        }) {
            @Override    //重写父类方法给服务器传输参数
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                if(key!=null&&value!=null){
                    for(int i = 0;i<key.length;i++){
                        params.put(key[i], value[i]);
                    }
                }


                return params;
            }
        };

        request.setTag("testPost");//请求的标签,可用于取消请求
        if (queues == null) {
            queues = Volley.newRequestQueue(mContext);
        }
        queues.add(request);//加到队列中
    }

    public class NewsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getDataFromNetwork("http://api.service.example/tv-web-mobile/msg/stat.do",new String[]{"asign",},new String[]{asign},0);

        }
    }
}
