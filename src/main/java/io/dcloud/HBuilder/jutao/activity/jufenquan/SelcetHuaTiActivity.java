/*
 * Lets the user pick a topic type from a wheel and returns it to the calling screen. onCreate
 * posts a request for the type list, and the Volley response is forwarded through a Handler keyed
 * by the request flag. The handler parses the JSON, drops a fixed set of type names and fills the
 * wheel. Pressing complete returns the wheel's current name under "item" with result code 1, but
 * only after the list has arrived.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.jufen.CircleListClass;
import io.dcloud.HBuilder.jutao.bean.jufen.CircleListData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.createtopic.view.ArrayWheelAdapter;
import kankan.wheel.createtopic.view.OnWheelChangedListener;
import kankan.wheel.createtopic.view.WheelView;

public class SelcetHuaTiActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener{
    private ImageView iv_back;
    private TextView tv_complete;
    private WheelView wl_huati;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selcethuati);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_complete = (TextView) findViewById(R.id.tv_complete);
        wl_huati = (WheelView) findViewById(R.id.wl_huati);

        iv_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        wl_huati.setOnClickListener(this);
        wl_huati.addChangingListener(this);
        // Flag 0 becomes msg.what in the handler, which selects the branch that parses the topic
        // list.
        getDataFromNetwork("http://api.app.example/tv-web-mobile/circleType/circleList.do", new String[]{""}, new String[]{""}, 0);

    }
    private String[] mTopicNames;

    private void initProvinceDatas() {
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_complete:

                // mTopicNames is filled only by the handler after the list response arrives.
                if (mTopicNames == null) {
                    break;
                }
                int currentitem = wl_huati.getCurrentItem();
                // The wheel is filled from mTopicNames itself, so the current item indexes the
                // same array that backs the displayed names.
                String item = mTopicNames[currentitem];
                Intent data = new Intent();
                data.putExtra("item", item);
                // Result code 1 together with the "item" extra is what the caller receives in
                // onActivityResult.
                setResult(1,data);
                finish();

                break;

            default:
                break;

        }

    }


    private String[] myDatas;
    private static RequestQueue sQueue;
    /**
     * The Handler is created on the main thread, so the wheel is updated on the UI thread no
     * matter which thread posts the message.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    CircleListClass circleListInfo = gson.fromJson(result, CircleListClass.class);
                    List<CircleListData> data = circleListInfo.getData();
                    List<String> myTopic = new ArrayList<String>();

                    // The removals run after every add, so any of the listed names is dropped as
                    // soon as it is added. The final list keeps the server order of the remaining
                    // names.
                    for (int i = 0; i < data.size(); i++) {
                        String typeName = data.get(i).getTypeName();
                        myTopic.add(typeName);
                        myTopic.remove("明星");
                        myTopic.remove("女神");
                        myTopic.remove("男神");
                        myTopic.remove("探班会");
                        myTopic.remove("见面会");
                        myTopic.remove("发布会");
                        myTopic.remove("品牌");
                        myTopic.remove("拍卖");
                    }

                    // The list is copied into a plain array because ArrayWheelAdapter takes an
                    // array.
                    myDatas = new String[myTopic.size()];
                    for(int j =0;j<myTopic.size();j++){
                        myDatas[j] = myTopic.get(j);
                    }

                    mTopicNames= myDatas;
                    wl_huati.setViewAdapter(new ArrayWheelAdapter<>(SelcetHuaTiActivity.this, mTopicNames));


                    break;

            }
        }
    };

    /**
     * The flag passes through unchanged as the message's what value and picks the parsing branch
     * in handleMessage.
     */
    protected void getDataFromNetwork(final String url, final String[] keys, final String[] values, final int flag) {
        StringRequest request = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                BaseUtils.logInfo("demo", "成功");
                handler.obtainMessage(flag, result).sendToTarget();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BaseUtils.logInfo("demo", "失败");
                BaseUtils.showToast(SelcetHuaTiActivity.this,"请求错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Keys and values are paired by index, so values must have at least as many
                // entries as keys. Null arrays send no parameters.
                if (keys != null && values != null) {
                    for (int i = 0; i < keys.length; i++) {
                        map.put(keys[i], values[i]);
                    }
                }
                return map;
            }
        };
        request.setTag("testPost");
        // One queue is built once and shared by every call.
        if (sQueue == null) {
            // The application context is used so that the static queue does not hold on to this
            // activity after it finishes.
            sQueue = Volley.newRequestQueue(getApplicationContext());
        }
        sQueue.add(request);
    }
}
