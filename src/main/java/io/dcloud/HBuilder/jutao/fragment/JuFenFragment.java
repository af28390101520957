/*
 * Shows a horizontal row of circle types loaded from the server, hosts a child fragment for the
 * selected type, and starts a keyword search for that type. onViewCreated posts a request through
 * getDataFromNetwork. Volley hands the response to handler with what 0, which parses it with Gson,
 * drops id 108 and passes the list to addCircleType to build the row. Selecting an item runs
 * changeColor, which moves the highlight, recreates the child JuFenQuanBaseFragment through
 * replaceFragment and sets searchType for onClick. The child is given this fragment as its refresh
 * listener, and getJuFenClassify reloads the row while keeping selectedTypeId.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import io.dcloud.HBuilder.jutao.activity.jufenquan.JuFenSearchActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.JuFenStarSearchActivity;
import io.dcloud.HBuilder.jutao.bean.jufen.CircleListClass;
import io.dcloud.HBuilder.jutao.bean.jufen.CircleListData;
import io.dcloud.HBuilder.jutao.fragment.jufenquan.JuFenQuanBaseFragment;
import io.dcloud.HBuilder.jutao.interf.OnJuFenRefreshListener;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JuFenFragment extends BaseFragment implements View.OnClickListener, OnJuFenRefreshListener {

    private LinearLayout ll_top;
    private HorizontalScrollView horizontalScroll;
    private FrameLayout jufans_container;
    /**
     * The single child fragment shown in jufans_container. replaceFragment removes it and makes a
     * new one on every selection, so child state is not kept across selections.
     */
    private JuFenQuanBaseFragment mJuFenQuanBaseFragment;
    /**
     * The item currently highlighted, kept so changeColor can reset its colours. It is null before
     * the first selection and after getJuFenClassify.
     */
    private RelativeLayout preView;
    private LinearLayout ll_top_search;
    // search type used when the search button is pressed, set by the selected circle type
    private int searchType;
    private EditText et_search;
    /**
     * Created lazily by getDataFromNetwork and reused for every request. onDestroy stops it and
     * sets it back to null.
     */
    private RequestQueue queues;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_jufen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The search button is handled in onClick, which reads the keyword from et_search.
        view.findViewById(R.id.iv_new_search).setOnClickListener(this);
        et_search = (EditText) view.findViewById(R.id.et_search);
        ll_top_search = (LinearLayout) view.findViewById(R.id.ll_top_search);
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);

        jufans_container = (FrameLayout) view.findViewById(R.id.jufans_container);
        // Uses flag 0, so the response is handled by case 0 of handler, which fills ll_top.
        getDataFromNetwork("http://api.videoshop.example/tv-web-mobile/circleType/circleList.do", new String[]{""}, new String[]{""}, 0);
    }

    /**
     * Rebuilds the row from scratch on every load. While selectedTypeId is -1 the first item is
     * selected. After that, the item whose id equals selectedTypeId is selected again, so a reload
     * keeps the user's choice. Selecting an item also reloads the child fragment.
     */
    private void addCircleType(LinearLayout view, List<CircleListData> data) {
        // Clearing first keeps a reload from adding a second copy of every item.
        view.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View topView = View.inflate(getActivity(), R.layout.item_jufenquan_top, null);
            final RelativeLayout rl_item = (RelativeLayout) topView.findViewById(R.id.rl_item);

            TextView tv_quanzi = (TextView) topView.findViewById(R.id.tv_quanzi);
            tv_quanzi.setText(data.get(i).getTypeName());

            final int id = data.get(i).getId();
            // Example: on the first load with ids [109, 121], selectedTypeId is -1, so item 0
            // (109) is highlighted and its child fragment is loaded. selectedTypeId stays -1 until
            // a tap, because changeColor never sets it, so a later reload again selects the first
            // item.
            if (selectedTypeId == -1 && i == 0) {
                changeColor(rl_item, id);
            } else if (selectedTypeId == id) {
                changeColor(rl_item, selectedTypeId);
            }
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stored before changeColor so that a reload through getJuFenClassify selects
                    // this id again. Tapping the item that is already selected still recreates its
                    // child fragment.
                    selectedTypeId = id;
                    changeColor(rl_item, id);
                }

            });
            view.addView(topView);
        }
    }


    /**
     * Child 0 of each item must be a TextView and child 1 the indicator view. The previously
     * highlighted item is reset before the new one is highlighted. An id that matches no case
     * still changes the colours, but leaves the child fragment and searchType unchanged.
     */
    private void changeColor(RelativeLayout view, int classifyId) {
        // Skipped on the first selection, when nothing is highlighted yet.
        if (preView != null) {
            ((TextView) preView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
            preView.getChildAt(1).setVisibility(View.INVISIBLE);
        }
        ((TextView) view.getChildAt(0)).setTextColor(getResources().getColor(R.color.red));
        view.getChildAt(1).setVisibility(View.VISIBLE);
        preView = view;
        // Example: classifyId 113 recreates the child fragment with id 113 and sets searchType to
        // 120, so a later search opens JuFenSearchActivity with typeId 120. Ids 151, 152 and 154
        // each map to themselves.
        switch (classifyId) {
            case 109:
            case 110:
            case 113:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 126:
                replaceFragment(classifyId, 1);
                searchType = 120;
                break;
            case 121:
            case 122:
            case 123:
            case 124:
            case 125:
            case 127:
            case 150:
                replaceFragment(classifyId, 1);
                searchType = 150;
                break;
            case 151:
                replaceFragment(classifyId, 1);
                searchType = 151;
                break;
            case 152:
                replaceFragment(classifyId, 1);
                searchType = 152;
                break;
            case 154:
                replaceFragment(classifyId, 1);
                searchType = 154;
                break;
        }
    }

    /**
     * Only flag 1 swaps the fragment; any other flag commits an empty transaction. The id reaches
     * the new fragment through its arguments under the key "id".
     */
    private void replaceFragment(int classifyId, int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", classifyId);
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        switch (flag) {
            case 1:
                if (mJuFenQuanBaseFragment != null) {
                    beginTransaction.remove(mJuFenQuanBaseFragment);
                    mJuFenQuanBaseFragment = null;
                }
                mJuFenQuanBaseFragment = new JuFenQuanBaseFragment();
                mJuFenQuanBaseFragment.setOnJuFenRefreshListener(this);
                beginTransaction.replace(R.id.jufans_container, mJuFenQuanBaseFragment);
                // Set before the commit, which runs asynchronously, so the arguments are in place
                // when the fragment is attached.
                mJuFenQuanBaseFragment.setArguments(bundle);
                break;
        }
        // Lets the swap go ahead even after the host's state has been saved, for example when a
        // response arrives late. The swap is then not kept in the saved state.
        beginTransaction.commitAllowingStateLoss();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0: {
                    Gson gson = new Gson();
                    CircleListClass circleListInfo = gson.fromJson(result,
                            CircleListClass.class);
                    final List<CircleListData> data = circleListInfo.getData();

                    // the circle type with id 108 is not shown
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getId() == 108) {
                            data.remove(i);
                        }
                    }
                    Log.i("demo", circleListInfo.toString());
                    addCircleType(ll_top, data);
                }
                break;
            }
        }
    };
    /**
     * Posts key[i]/value[i] as form parameters. value must be at least as long as key. A null
     * array sends no parameters, and a repeated key keeps its last value. The RequestQueue is
     * made on the first call and reused. A success hands the response to handler; a failure only
     * shows a toast.
     */
    protected void getDataFromNetwork(String url, final String[] key, final String[] value, final int flag) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseUtils.logInfo("demo", "成功");
                // The flag becomes msg.what and selects the branch in handler; the response body
                // travels as msg.obj.
                handler.obtainMessage(flag, response)
                        .sendToTarget();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BaseUtils.logInfo("demo", "失败");
                // Nothing is sent to handler, so the row keeps whatever it showed before.
                BaseUtils.showToast(getActivity(), "请求错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                if (key != null && value != null) {
                    for (int i = 0; i < key.length; i++) {
                        map.put(key[i], value[i]);
                    }
                }
                return map;
            }

        };
        // Every request from this fragment carries this tag, so onDestroy can cancel all pending
        // ones in a single call.
        request.setTag("testPost");
        if (queues == null) {
            queues = Volley.newRequestQueue(getActivity());
        }
        queues.add(request);
    }

    @Override
    public void onDestroy() {
        // Cancelling first means no listener runs after destruction. Stopping and clearing the
        // field makes a later getDataFromNetwork call build a fresh queue.
        if (queues != null) {
            queues.cancelAll("testPost");
            queues.stop();
            queues = null;
        }
        super.onDestroy();
    }

    /**
     * -1 means no item has been tapped yet; addCircleType then selects the first item.
     */
    private int selectedTypeId = -1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_new_search:
                String myKeys = et_search.getText().toString();
                // Stops on an empty keyword, so no search screen is opened with a blank query.
                if (TextUtils.isEmpty(myKeys)) {
                    BaseUtils.testToast(mContext, "亲! 您的关键字不能为空哦!");
                    return;
                }
                // A searchType value that matches no branch does nothing. This includes 0, its
                // value before any circle type is selected.
                if (searchType == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("myKeys", myKeys);
                    StartActivityUtil.startActivity(getActivity(), JuFenStarSearchActivity.class, bundle);
                } else if (searchType == 120) {
                    Bundle bundle = new Bundle();
                    bundle.putString("myKeys", myKeys);
                    bundle.putInt("typeId", 120);
                    StartActivityUtil.startActivity(getActivity(), JuFenSearchActivity.class, bundle);
                } else if (searchType == 150) {
                    Bundle bundle = new Bundle();
                    bundle.putString("myKeys", myKeys);
                    bundle.putInt("typeId", 150);
                    StartActivityUtil.startActivity(getActivity(), JuFenSearchActivity.class, bundle);
                } else if (searchType == 151) {
                    Bundle bundle = new Bundle();
                    bundle.putString("myKeys", myKeys);
                    bundle.putInt("typeId", 151);
                    StartActivityUtil.startActivity(getActivity(), JuFenSearchActivity.class, bundle);
                } else if (searchType == 152) {
                    Bundle bundle = new Bundle();
                    bundle.putString("myKeys", myKeys);
                    bundle.putInt("typeId", 152);
                    StartActivityUtil.startActivity(getActivity(), JuFenSearchActivity.class, bundle);
                } else if (searchType == 154) {
                    Bundle bundle = new Bundle();
                    bundle.putString("myKeys", myKeys);
                    bundle.putInt("typeId", 154);
                    StartActivityUtil.startActivity(getActivity(), JuFenSearchActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void getJuFenClassify() {
        // Cleared because the reload rebuilds every item view, and the old preView is no longer on
        // screen. selectedTypeId is kept, so the current choice is selected again and its child
        // fragment is recreated.
        preView = null;
        // The same request as in onViewCreated, so the response rebuilds ll_top through case 0 of
        // handler.
        getDataFromNetwork("http://api.videoshop.example/tv-web-mobile/circleType/circleList.do", new String[]{""}, new String[]{""}, 0);
    }
}
