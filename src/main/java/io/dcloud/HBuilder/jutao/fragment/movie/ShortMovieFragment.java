/*
 * Shows a paged list of short cartoon films from a remote filmList endpoint, ordered by a sort
 * code read from shared preferences ("configType" / "SORTTYPE") and filtered by either keyName
 * (sent as mtName) or itemName (sent as label), never both. Requests go out through HttpUtil with
 * the handler, whose message code 0 carries the JSON reply. The handler parses the reply, either
 * replaces or extends dataList depending on the shared refresh flag, installs an adapter chosen by
 * cType, and re-installs the pull-to-refresh listener that reloads page 1 or fetches the next
 * page. A sort change reaches the fragment in three ways: a lifecycle restart, a "SORT_ACTION"
 * broadcast, or the details screen returning RESULT_OK.
 */
package io.dcloud.HBuilder.jutao.fragment.movie;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.MiroVideoDetails;
import io.dcloud.HBuilder.jutao.adapter.movie.TinyAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.TinyCollectAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.TinyCommentAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.TinyScanAdapter;
import io.dcloud.HBuilder.jutao.adapter.movie.TinyShareAdapter;
import io.dcloud.HBuilder.jutao.bean.movie.FilmListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ShortMovieFragment extends BaseLazyFragment {
  //声明一个广播接收者
  private MyBroadcastReceiver mMyBroadcastReceiver;
  /**
   * Rows for the list, shared by the handler (which fills it) and the item click listener (which
   * reads it by list position).
   */
  private List<FilmListBean.DataBean.RecordListBean> dataList = new ArrayList<FilmListBean.DataBean.RecordListBean>();
  private String toNetKeyName = "";
  private String keyName;
  private String itemName;
  private MyProgressBar progressbar_loading;
  /**
   * Current sort code such as "TIME" or "SHARE". It starts as "", so the first start with a stored
   * sort code always differs and triggers a fetch.
   */
  private String cType = "";
  private String brType;
  /**
   * When true, the next reply replaces dataList. When false, the reply is appended after the rows
   * already loaded.
   */
  private boolean refresh;

  @Override
  protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);
    progressbar_loading = (MyProgressBar) findViewById(R.id.progressbar_loading);
    Bundle bundle = getArguments();
    if (bundle != null) {
      keyName = bundle.getString("keyName");
      itemName = bundle.getString("itemName");
    }

    // Positions 0 and 1 are leading rows, not films, so the data index is position - 2. For
    // example, tapping position 5 opens dataList item 3. Request code 2 is what onActivityResult
    // checks for.
    pgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 列表点击跳转详情
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 2) {
          String mfId = dataList.get(position - 2).getId() + "";
          Intent intent = new Intent(getActivity(), MiroVideoDetails.class);
          intent.putExtra("mfId", mfId);
          startActivityForResult(intent, 2);
        }
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads page 1 after the details screen returns RESULT_OK. The freshly read brType (a local
    // that hides the field) is only tested for null; when it is set, the request uses the current
    // cType.
    if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
      String brType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
      refresh = true;
      progressbar_loading.setVisibility(View.VISIBLE);
      if (brType == null) {
        getSPToNet("publishTime");
      } else {
        getSPToNet(getType(cType));
      }

    }
  }

  /**
   * 主要在Fragment重新onStart()时更新数据
   */
  @Override
  protected void onFragmentStartLazy() {//重新加载数据
    super.onFragmentStartLazy();
    String mType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
    // With no stored sort code, the fragment always reloads by publishTime and records "TIME".
    // With a stored code, it reloads only when that code differs from cType, so coming back with
    // an unchanged sort keeps the loaded list.
    if (mType == null) {
      refresh = true;
      getSPToNet("publishTime");
      cType = "TIME";
    } else {
      if (cType != null && !cType.equals(mType)) {
        refresh = true;
        cType = mType;
        getSPToNet(getType(cType));
      }

    }

    //创建接收者对象
    mMyBroadcastReceiver = new MyBroadcastReceiver();

    //创建过滤器，并指定action，使之用于接收同action的广播
    IntentFilter sortFilter = new IntentFilter();
    sortFilter.addAction("SORT_ACTION");//设置action
    mContext.registerReceiver(mMyBroadcastReceiver, sortFilter);


  }

  //在Fragment中onstop（）时的操作
  @Override
  protected void onFragmentStopLazy() {
    super.onFragmentStopLazy();
    //注销广播接收者
    getActivity().unregisterReceiver(mMyBroadcastReceiver);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

  }

  //自定义一个广播接收者，接收排序方式变化的广播
  private class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Unlike onFragmentStartLazy, this adopts the stored sort code unconditionally and always
      // reloads page 1.
      if (intent.getAction().equals("SORT_ACTION")) {
        brType = SPUtil.getString("configType", getActivity(), "SORTTYPE");
        cType = brType;
        progressbar_loading.setVisibility(View.VISIBLE);
        refresh = true;
        getSPToNet(getType(cType));
      }

    }
  }

  private Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      String result = (String) msg.obj;
      switch (msg.what) {
        case 0:

          Log.i("long", "动画短片" + result);
          // The spinner is shown by sort-change paths and hidden on any reply. A pull-to-refresh
          // reply finds it already gone.
          if (progressbar_loading.getVisibility() == View.VISIBLE)
            progressbar_loading.setVisibility(View.GONE);
          Gson gson = new Gson();
          FilmListBean FilmListInfo = gson.fromJson(result, FilmListBean.class);
          // When the reply has no data, none of the steps below run, so the list, adapter and
          // listener stay as they were.
          if (FilmListInfo.getData() != null) {
            List<FilmListBean.DataBean.RecordListBean> recordList = FilmListInfo.getData().getRecordList();
            // For example, page 1 gives 10 rows. A pull-up then sets refresh to false, and page 2
            // brings dataList to 20 rows.
            if (refresh) {
              dataList.clear();
            }
            dataList.addAll(recordList);
            pgv.onRefreshComplete();

            // Both values are captured by the listener built below. That listener is rebuilt on
            // every reply, so it always reflects the latest page.
            final int currentPage = FilmListInfo.getData().getCurrentPage();
            final int totalPage = FilmListInfo.getData().getPageCount();
            pgv.setFocusable(false);
            // Null, "TIME" and "RECOMMEND" share TinyAdapter, and the other four codes each get
            // their own adapter. A code outside these six, such as the initial "", leaves the
            // previous adapter in place.
            if (cType == null) {
              pgv.setAdapter(new TinyAdapter(mContext, dataList));
            } else if (cType.equals("TIME")) {
              pgv.setAdapter(new TinyAdapter(mContext, dataList));
            } else if (cType.equals("RECOMMEND")) {
              pgv.setAdapter(new TinyAdapter(mContext, dataList));
            } else if (cType.equals("ATTENTION")) {
              pgv.setAdapter(new TinyScanAdapter(mContext, dataList));
            } else if (cType.equals("SHARE")) {
              pgv.setAdapter(new TinyShareAdapter(mContext, dataList));
            } else if (cType.equals("LOVE")) {
              pgv.setAdapter(new TinyCollectAdapter(mContext, dataList));
            } else if (cType.equals("COMMENT")) {
              pgv.setAdapter(new TinyCommentAdapter(mContext, dataList));
            }

            int numPerPage = FilmListInfo.getData().getNumPerPage();
            // The adapter is replaced on every response, which resets the scroll, so jump to the
            // first row of the page just loaded; with page 3 and 10 per page that is row (3 - 1) *
            // 10 + 2 = 22, after the two leading rows.
            pgv.getRefreshableView().setSelection((currentPage - 1) * numPerPage + (currentPage > 1 ? 2 : 0));
            pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
              // Starts at the page just loaded and is incremented before each next-page request.
              // For example, after page 2 the next pull-up asks for page 3.
              private int current = currentPage;

              @Override
              public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1 through getSPToNet, which also applies the
                // keyName/itemName precedence.
                refresh = true;
                getSPToNet(getType(cType));
              }

              @Override
              public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = false;
                // The test uses the captured currentPage, not current. For example, with page 2 of
                // 2 loaded, a pull-up shows the toast and sends no request. pgv.onRefreshComplete
                // is then run one second later through the handler's queue.
                if (currentPage >= totalPage) {
                  handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                      pgv.onRefreshComplete();
                    }
                  }, 1000);
                  BaseUtils.showToast(getActivity(), "已到达最后一页~");
                } else {
                  current++;
                  // In "TIME" order with a keyName or itemName filter, the column is sent as the
                  // literal "publishTime". Without a filter it comes from getType(cType), which
                  // for "TIME" is also "publishTime".
                  if (cType.equals("TIME")) {
                    if (!keyName.equals("") || !itemName.equals("")) {
                      // A non-empty keyName takes precedence and itemName is blanked, so only
                      // mtName is sent. The blanked value persists for later requests.
                      if (keyName != null && !keyName.equals("")) {

                        itemName = "";

                        HttpUtil.getDataFromNetwork(getActivity(), "http://api.shortfilm.example/tv-web-mobile/microfilm/filmList.do", new String[]{
                            "numPerPage", "pageNum", "filmType", "column", "mtName", "label"
                        }, new String[]{"10", "" + current, "SHORTCARTOON", "publishTime", keyName, itemName}, 0,
                            handler,
                            10);
                      } else if (itemName != null && !itemName.equals("")) {
                        keyName = "";
                        HttpUtil.getDataFromNetwork(getActivity(), "http://api.shortfilm.example/tv-web-mobile/microfilm/filmList.do", new String[]{
                            "numPerPage", "pageNum", "filmType", "column", "mtName", "label"
                        }, new String[]{"10", "" + current, "SHORTCARTOON", "publishTime", keyName, itemName}, 0,
                            handler,
                            10);
                      }
                    } else {
                      HttpUtil.getDataFromNetwork(getActivity(), "http://api.shortfilm.example/tv-web-mobile/microfilm/filmList.do", new String[]{
                          "numPerPage", "pageNum", "filmType", "column", "mtName", "label"
                      }, new String[]{"10", "" + current, "SHORTCARTOON", getType(cType), keyName, itemName}, 0,
                          handler,
                          10);
                    }
                  } else {
                    // Same filter precedence as the "TIME" branch, but the column always comes
                    // from getType(cType). Every request asks for 10 films per page.
                    if (!keyName.equals("") || !itemName.equals("")) {
                      if (keyName != null && !keyName.equals("")) {

                        itemName = "";

                        HttpUtil.getDataFromNetwork(getActivity(), "http://api.shortfilm.example/tv-web-mobile/microfilm/filmList.do", new String[]{
                            "numPerPage", "pageNum", "filmType", "column", "mtName", "label"
                        }, new String[]{"10", "" + current, "SHORTCARTOON", getType(cType), keyName, itemName}, 0,
                            handler,
                            10);
                      } else if (itemName != null && !itemName.equals("")) {
                        keyName = "";
                        HttpUtil.getDataFromNetwork(getActivity(), "http://api.shortfilm.example/tv-web-mobile/microfilm/filmList.do", new String[]{
                            "numPerPage", "pageNum", "filmType", "column", "mtName", "label"
                        }, new String[]{"10", "" + current, "SHORTCARTOON", getType(cType), keyName, itemName}, 0,
                            handler,
                            10);
                      }
                    } else {
                      HttpUtil.getDataFromNetwork(getActivity(), "http://api.shortfilm.example/tv-web-mobile/microfilm/filmList.do", new String[]{
                          "numPerPage", "pageNum", "filmType", "column", "mtName", "label"
                      }, new String[]{"10", "" + current, "SHORTCARTOON", getType(cType), keyName, itemName}, 0,
                          handler,
                          10);
                    }
                  }
                }
              }
            });
          }
          break;

      }
    }

  };

  /**
   * Maps a sort code to the server column name. Null or an unknown code gives "publishTime", and
   * "TIME" and "RECOMMEND" both map to it. For example, "LOVE" gives "collectCount".
   */
  private String getType(String type) {
    String mtype = "publishTime";
    if (type != null) {
      if (type.equals("TIME")) {// 时间排序
        mtype = "publishTime";
      } else if (type.equals("RECOMMEND")) {// 推荐排序
        mtype = "publishTime";
      } else if (type.equals("ATTENTION")) {// 关注排序
        mtype = "browseCount";
      } else if (type.equals("SHARE")) {// 分享排序
        mtype = "shareCount";
      } else if (type.equals("LOVE")) {// 收藏排序
        mtype = "collectCount";
      } else if (type.equals("COMMENT")) {// 评论排序
        mtype = "commentCount";
      }
    }
    return mtype;
  }

  /**
   * Always requests page 1 with 10 films per page, sorted by the given column. The handler then
   * decides, from refresh, whether to replace the rows.
   */
  private void getSPToNet(String type) {
    if (!type.equals("publishTime")) {
      if (keyName != null && keyName.equals("") && itemName.equals("")) {
        HttpUtil.getDataFromNetwork(getActivity(), "http://api.shortfilm.example/tv-web-mobile/microfilm/filmList.do", new String[]{
            "numPerPage", "pageNum", "filmType", "column", "mtName", "label"
        }, new String[]{"10", "1", "SHORTCARTOON", type, keyName, itemName}, 0, handler, 10);
      }
    }

    // Both names are null when the fragment had no arguments bundle. They are set to "" here, so
    // later calls see empty strings instead of null.
    if (keyName == null && itemName == null) {
      itemName = "";
      keyName = "";
      HttpUtil.getDataFromNetwork(getActivity(), "http://api.shortfilm.example/tv-web-mobile/microfilm/filmList.do", new String[]{
          "numPerPage", "pageNum", "filmType", "column", "mtName", "label"
      }, new String[]{"10", "1", "SHORTCARTOON", type, keyName, itemName}, 0, handler, 10);
    } else if (keyName != null && !keyName.equals("")) {

      itemName = "";

      HttpUtil.getDataFromNetwork(getActivity(), "http://api.shortfilm.example/tv-web-mobile/microfilm/filmList.do", new String[]{
          "numPerPage", "pageNum", "filmType", "column", "mtName", "label"
      }, new String[]{"10", "1", "SHORTCARTOON", type, keyName, itemName}, 0, handler, 10);
    } else if (itemName != null && !itemName.equals("")) {
      keyName = "";
      HttpUtil.getDataFromNetwork(getActivity(), "http://api.shortfilm.example/tv-web-mobile/microfilm/filmList.do", new String[]{
          "numPerPage", "pageNum", "filmType", "column", "mtName", "label"
      }, new String[]{"10", "1", "SHORTCARTOON", type, keyName, itemName}, 0, handler, 10);
    } else if (keyName.equals("") && itemName.equals("")) {
      HttpUtil.getDataFromNetwork(getActivity(), "http://api.shortfilm.example/tv-web-mobile/microfilm/filmList.do", new String[]{
          "numPerPage", "pageNum", "filmType", "column", "mtName", "label"
      }, new String[]{"10", "1", "SHORTCARTOON", type, keyName, itemName}, 0, handler, 10);
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }


}
