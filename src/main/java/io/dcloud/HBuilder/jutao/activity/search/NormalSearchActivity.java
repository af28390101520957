/*
 * Runs the search entry screen. It fetches hot-search terms into a flow layout and keeps a
 * per-category search history in the SQLite table "search". It then starts SearchResultActivity
 * with the chosen term. The category picked in a popup is held in the flag field, which filters
 * every history query, insert and clear. The database is opened in onCreate or onResume and closed
 * in onPause, and it is also closed right after a search is written. Because of this, onResume
 * reopens it and reloads the history list when the user returns from the results screen.
 */
package io.dcloud.HBuilder.jutao.activity.search;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.search.NormalSearchListViewAdapter;
import io.dcloud.HBuilder.jutao.bean.search.SearchCache;
import io.dcloud.HBuilder.jutao.bean.search.normal.HotSearch;
import io.dcloud.HBuilder.jutao.db.MySQLiteOpenHelper;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.FlowLayout;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class NormalSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText edit;
    private PopupWindow popupWindow;
    private LinearLayout ivPop;
    private TextView tvTitle;
    /**
     * Search category, where 0 means goods, 1 brand, 2 star and 3 TV series, as set by the popup
     * listener. It selects which history rows are shown, written and cleared.
     */
    private int flag = 0;//商品
    private ListView lv;
    /**
     * History rows of the current category, in the order the query returns them. It is refilled
     * from the database on every reload.
     */
    private List<SearchCache> cacheDatas = new ArrayList<SearchCache>();
    private SQLiteDatabase database;
    private MyProgressBar pb;

    private static final int HOT_SEARCH = 0;//热搜

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case HOT_SEARCH:
                    // The hot-search reply carries its terms as one comma-separated string in
                    // data.
                    HotSearch hotSearchData = gson.fromJson(result, HotSearch.class);
                    String code = hotSearchData.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        String data = hotSearchData.getData();
                        if (data != null) {
                            // For example, "a,b" becomes ["a","b"], and each element becomes one
                            // tag in the flow layout.
                            String[] values = splitString(data);
                            initFlowLayout(values);
                        }
                    } else {
                        BaseUtils.showToast(NormalSearchActivity.this, BaseUtils.isSuccess(code));
                    }
                    // Runs on both the success and failure paths, so the progress bar is hidden in
                    // either case.
                    pb.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_search);
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(mContext);
        // Opened here so that initView can already read the history. onPause closes it again.
        database = helper.getWritableDatabase();
        initView();
        HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/hotSearch/hotSearch.do", null, null, HOT_SEARCH, handler, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause closes the database and sets it to null, so it is reopened here. On first start,
        // onCreate has already opened it.
        if (database == null || !database.isOpen()) {
            MySQLiteOpenHelper helper = new MySQLiteOpenHelper(mContext);
            database = helper.getWritableDatabase();
        }
        // Reloads the history on every resume. This includes the return from SearchResultActivity,
        // which shows the rows reordered or added before leaving.
        initClearListView();
    }

    /**
     * 初始化顶部搜索
     * 初始化历史搜索记录
     */
    private void initView() {
        initTopSearchView();
        initClearListView();
    }

    /**
     * 初始化顶部搜索所有控件
     */
    private void initTopSearchView() {
        tvTitle = (TextView) findViewById(R.id.normal_search_title);
        ivPop = (LinearLayout) findViewById(R.id.normal_search_ll_pop);
        edit = (EditText) findViewById(R.id.normal_search_et);
        ImageView ivSearch = (ImageView) findViewById(R.id.normal_search_iv);
        TextView tvCancel = (TextView) findViewById(R.id.normal_search_cancel);
        pb = (MyProgressBar) findViewById(R.id.progressbar_loading);

        tvTitle.setOnClickListener(this);
        ivPop.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        edit.setOnClickListener(this);

        lv = (ListView) findViewById(R.id.normal_search_history_lv);
    }

    /**
     * 初始化热搜布局
     */
    private void initFlowLayout(String[] values) {
        LinearLayout flowContainer = (LinearLayout) findViewById(R.id.normal_search_flow_container);
        FlowLayout flowLayout = (FlowLayout) findViewById(R.id.normal_search_flow_layout);

        if (values != null) {
            flowContainer.setVisibility(View.VISIBLE);
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            //自定义热搜
            LinearLayout rsL = (LinearLayout) mInflater.inflate(R.layout.normal_search_resou, flowLayout, false);
            // The header view is inserted at index 0 and each term at i + 1, so the header stays
            // first and the terms keep the order of the split string.
            flowLayout.addView(rsL, 0);

            for (int i = 0; i < values.length; i++) {
                TextView tv = (TextView) mInflater.inflate(R.layout.normal_search_tv, flowLayout, false);
                tv.setText(values[i]);
                flowLayout.addView(tv, i + 1);
            }
        }
    }

    /**
     * 初始化历史记录布局
     */
    private void initClearListView() {
        cacheDatas.clear();//清空数据源
        if (database.isOpen()) {
            // No ORDER BY is given, so the rows come back in SQLite's own order. The list, the
            // item-click mapping and the "oldest" delete all rely on this order.
            Cursor cursor = database.query("search", null, "flag=?", new String[]{flag + ""}, null, null, null);
            while (cursor.moveToNext()) {
                // Reads the first three columns by position as creation time, category and term.
                // This matches the insert only if the table declares them in that order.
                String creatTime = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(0)));
                int flag1 = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(1)));
                String searchName = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(2)));
                SearchCache searchCache = new SearchCache(flag1, searchName, creatTime);
                cacheDatas.add(searchCache);
            }
            cursor.close();
            BaseUtils.testToast(mContext, "查询数据成功!");
        }
        // The same click listener is set up again on every reload and reads cacheDatas when a row
        // is clicked. Because of this, it always sees the latest rows.
        lv.setAdapter(new NormalSearchListViewAdapter(mContext, cacheDatas));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The top row maps to the last record read. For example, with 4 records, position
                // 0 reads index 3 and position 3 reads index 0.
                SearchCache searchCache = cacheDatas.get(cacheDatas.size() - 1 - position);
                int itemFlag = searchCache.getFlag();
                String searchName = searchCache.getSearchName();
                edit.setText(searchName);
                //将点击的记录更新为最新:(1)查询(2)删除原数据(3)重新插入
                if (database.isOpen()) {
                    // Every row of this category with the clicked term is deleted by its
                    // create_time and inserted again with a new time, so the term is written as
                    // the most recent.
                    Cursor cursor1 = database.query("search", null, "flag=? and search_name=?", new String[]{flag + "", searchName}, null, null, null);
                    while (cursor1.moveToNext()) {
                        String creatTime = cursor1.getString(cursor1.getColumnIndex(cursor1.getColumnName(0)));
                        //(1)删除
                        database.delete("search", "create_time=?", new String[]{creatTime});
                        //(2)插入
                        ContentValues contentValues = new ContentValues();
                        // uptimeMillis counts milliseconds since boot. The value also serves as
                        // the key that later delete calls match on.
                        contentValues.put("create_time", SystemClock.uptimeMillis() + "");
                        contentValues.put("flag", flag);
                        contentValues.put("search_name", searchName);
                        database.insert("search", null, contentValues);
                    }
                    cursor1.close();
                    BaseUtils.testToast(mContext, "查询数据成功!");
                }
                //跳转界面
                judgeFlag(itemFlag, searchName);
            }
        });

        TextView tvClear = (TextView) findViewById(R.id.tv_clear);
        // The clear button also shares this activity's onClick.
        tvClear.setOnClickListener(this);
    }

    /**
     * 显示pop
     */
    private void showPopupWindow(View view) {
        //将pop布局设为PopupWindow的内容
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_window_layout, null);
        Button productButton = (Button) popView.findViewById(R.id.normal_search_pop_product);
        Button brandButton = (Button) popView.findViewById(R.id.normal_search_pop_brand);
        Button starButton = (Button) popView.findViewById(R.id.normal_search_pop_star);
        Button teleButton = (Button) popView.findViewById(R.id.normal_search_pop_tele);
        productButton.setOnClickListener(listener);
        brandButton.setOnClickListener(listener);
        starButton.setOnClickListener(listener);
        teleButton.setOnClickListener(listener);
        // The popup is 240 by 400 pixels and focusable, so it takes touches and key events while
        // it is shown.
        popupWindow = new PopupWindow(popView, 240, 400, true);
        // On older Android versions a popup closes on an outside touch only if it has a
        // background, so an empty drawable is set together with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // The anchor view only provides the window token. With NO_GRAVITY the popup is placed at
        // the fixed offset 100,200.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 100, 200);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.normal_search_pop_product://商品
                    tvTitle.setText("商品");
                    flag = 0;
                    break;
                case R.id.normal_search_pop_brand://品牌
                    tvTitle.setText("品牌");
                    flag = 1;
                    break;
                case R.id.normal_search_pop_star://明星
                    tvTitle.setText("明星");
                    flag = 2;
                    break;
                case R.id.normal_search_pop_tele://电视剧
                    tvTitle.setText("电视剧");
                    flag = 3;
                    break;
            }
            //选中pop显示不同数据源
            initClearListView();
            popupWindow.dismiss();
        }
    };

    /**
     * 分割字符串到字符串数组
     */
    private String[] splitString(String str) {
        return str.split(",");
    }

    /**
     * Kept as a field and reused by every judgeFlag call, so keys from earlier calls stay in it
     * alongside the new ones.
     */
    Bundle bundle = new Bundle();

    /**
     * 根据不同搜索类型进行不同搜索
     */
    private void judgeFlag(int flag, String content) {
        // Category 1 adds no name key. A brand search typed into the box never gets here, but one
        // clicked from the history list does.
        bundle.putInt("searchFlag", flag);
        switch (flag) {
            case 0:
                bundle.putString("goodsName", content);
                break;
            case 2:
                bundle.putString("starName", content);
                break;
            case 3:
                bundle.putString("mtName", content);
                break;
        }
        StartActivityUtil.startActivity(mContext, SearchResultActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.normal_search_ll_pop://点击搜索类型选择
                showPopupWindow(ivPop);
                break;
            case R.id.normal_search_iv://点击搜索
                final String content = edit.getText().toString().trim();
                //不能进行品牌搜索
                if (flag == 1) {
                    BaseUtils.showToast(this, "品牌正在入驻,敬请期待~");
                    edit.setText("");
                    return;
                }
                //非空验证
                if (TextUtils.isEmpty(content)) {
                    BaseUtils.showToast(this, "请输入要搜索的内容!");
                    return;
                }
                //写入数据库
                if (database.isOpen()) {
                    // The history is read again here instead of relying on cacheDatas, since the
                    // list may be out of date after a history click has reordered rows.
                    cacheDatas.clear();
                    //(1)先查询
                    Cursor cursor = database.query("search", null, "flag=?", new String[]{flag + ""}, null, null, null);
                    while (cursor.moveToNext()) {
                        String creatTime = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(0)));
                        // This local flag shadows the field inside the loop. Outside the loop,
                        // flag refers to the field again, as in the insert below.
                        int flag = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(1)));
                        String searchName = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(2)));
                        SearchCache searchCache = new SearchCache(flag, searchName, creatTime);
                        cacheDatas.add(searchCache);
                    }
                    cursor.close();
                    //判断原列表cacheDatas是否有和现在查询的content相同的数据
                    boolean isSame = false;
                    String sameCreatTime = null;
                    for (SearchCache searchCache : cacheDatas) {
                        int flag = searchCache.getFlag();
                        String searchName = searchCache.getSearchName();
                        // this.flag is the current category. Since the query already filters on
                        // it, the check in effect compares only the term.
                        if (flag == this.flag && searchName.equals(content)) {
                            isSame = true;
                            sameCreatTime = searchCache.getCreatTime();
                            break;
                        }
                        isSame = false;
                    }
                    //(2)若有相同则删除原来数据,若不同且已有10条则删除最早的数据
                    if (isSame) {
                        database.delete("search", "create_time=?", new String[]{sameCreatTime});
                    } else if (cacheDatas.size() == 10) {
                        String oldCreatTime = cacheDatas.get(0).getCreatTime();
                        database.delete("search", "create_time=?", new String[]{oldCreatTime});
                    }
                    BaseUtils.testToast(mContext, "进行插入数据库操作");
                    //(3)插入
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("create_time", SystemClock.uptimeMillis() + "");
                    contentValues.put("flag", flag);
                    contentValues.put("search_name", content);
                    database.insert("search", null, contentValues);
                    BaseUtils.testToast(mContext, "添加数据成功!");
                    // After this the database is closed but not null. onPause then skips it, and
                    // onResume reopens it because isOpen is false.
                    database.close();
                }
                //不同搜索方式的数据传递
                judgeFlag(flag, content);
                break;
            case R.id.normal_search_cancel://点击返回
                finish();
                break;
            case R.id.tv_clear://点击清空按钮
                if (database.isOpen()) {
                    BaseUtils.testToast(mContext, "点击了清空操作");
                    // Deletes only the rows of the current category. The list is emptied directly
                    // instead of being read again.
                    database.delete("search", "flag=?", new String[]{flag + ""});
                    cacheDatas.clear();
                    lv.setAdapter(new NormalSearchListViewAdapter(mContext, cacheDatas));
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null is set only when the database was still open. A database already closed by a search
        // stays in the field, and onResume checks for both cases.
        if (database.isOpen()) {
            database.close();
            database = null;//释放对象
        }
    }
}
