/*
 * Shows the product category tree as a column of parent tabs beside a grid of their child
 * categories. onCreate binds the views and requests every goods type, with replies tagged 1 going
 * to the handler. The handler parses the flat list, getParentClassify groups the children under
 * their parent's name, and setClassifyData builds one tab per parent. It then clicks the first
 * tab. Tapping a tab highlights it, fills the grid with that parent's children, and a grid tap
 * opens ClassifyToProductActivity with the chosen type's id and name.
 */
package io.dcloud.HBuilder.jutao.activity.home.classify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.home.classify.ClassityAdapter;
import io.dcloud.HBuilder.jutao.bean.classify.GetGoodsTypeBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClassifyActivity extends BaseActivity implements View.OnClickListener
{

	private LinearLayout parentContainer;

	private GridView classifyGrid;

	/**
	 * The tab highlighted last, kept so its background can be reset when another tab is picked; it
	 * stays null until the first click.
	 */
	private View preView;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			String result = (String) msg.obj;
			switch (msg.what)
			{
			case 1:
				Log.i("test", result);

				Gson gson = new Gson();
				GetGoodsTypeBean getGoodsTypeInfos = gson.fromJson(result, GetGoodsTypeBean.class);
				String code = getGoodsTypeInfos.getReturnCode();
				// Any return code whose status text is not "成功" only shows that text and builds no
				// tabs.
				if (BaseUtils.isSuccess(code).equals("成功"))
				{
					List<GetGoodsTypeBean.DataEntity> data = getGoodsTypeInfos.getData();
					// If data is null, no tabs are built and the grid stays empty.
					if (data != null)
					{
						// 先要获取所有的父级条目
						Map<String, List<GetGoodsTypeBean.DataEntity>> parentClassify = getParentClassify(data);
						setClassifyData(parentClassify);
					}
				}
				else
				{
					Toast.makeText(mContext, BaseUtils.isSuccess(getGoodsTypeInfos.getReturnCode()),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classify);
		initView();
		HttpUtil.getDataFromNetwork(this,
				"http://api.shop.example/tv-web-mobile/goodstype/getGoodsType.do", null, null, 1, handler, 11);
	}

	/**
	 * 初始化控件
	 */
	private void initView()
	{
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		parentContainer = (LinearLayout) findViewById(R.id.rg_classity);
		classifyGrid = (GridView) findViewById(R.id.gv_item);
	}

	/*
	 * 获取所有的分类
	 */
	@SuppressLint("UseSparseArrays")
	private Map<String, List<GetGoodsTypeBean.DataEntity>> getParentClassify(
			List<GetGoodsTypeBean.DataEntity> data)
	{
		// Maps a parent id to the children collected for it; it is filled in a single pass before
		// any parent is looked up.
		Map<Integer, List<GetGoodsTypeBean.DataEntity>> childMap = new HashMap<Integer, List<GetGoodsTypeBean.DataEntity>>();
		// 用来存储标签名字和标签下的集合
		Map<String, List<GetGoodsTypeBean.DataEntity>> classifyMap = new HashMap<String, List<GetGoodsTypeBean.DataEntity>>();
		List<GetGoodsTypeBean.DataEntity> parentList = new ArrayList<GetGoodsTypeBean.DataEntity>();
		// 先把父辈的数据筛选出来
		for (GetGoodsTypeBean.DataEntity dataEntity : data)
		{
			int parentId = dataEntity.getParentId();
			// A parentId of 0 marks a top-level category, and every other value is taken as the id
			// of its parent.
			if (parentId == 0)
			{
				parentList.add(dataEntity);
			}
			else
			{
				// 将子级条目都添加到相应的父级条目下
				if (childMap.containsKey(parentId))
				{
					List<GetGoodsTypeBean.DataEntity> list = childMap.get(parentId);
					list.add(dataEntity);
					childMap.remove(list);
					childMap.put(parentId, list);
				}
				else
				{
					List<GetGoodsTypeBean.DataEntity> newList = new ArrayList<GetGoodsTypeBean.DataEntity>();
					newList.add(dataEntity);
					childMap.put(parentId, newList);
				}
			}
		}
		// 将从map中得到的数据添加到集合中，标签和数据都有了
		for (GetGoodsTypeBean.DataEntity dataEntity : parentList)
		{
			int parentId = dataEntity.getId();
			String parentName = dataEntity.getTypeName();
			classifyMap.put(parentName, childMap.get(parentId));
		}

		return classifyMap;
	}

	private void setClassifyData(
			final Map<String, List<GetGoodsTypeBean.DataEntity>> parentClassify)
	{
		// The keys come from a HashMap, so the tabs follow hash order, not the order the server
		// sent.
		Set<String> parentNameSet = parentClassify.keySet();
		for (String parentName : parentNameSet)
		{
			TextView parentView = (TextView) LayoutInflater.from(mContext).inflate(
					R.layout.classify_child, null);
			parentView.setText(parentName);
			parentContainer.addView(parentView);
			parentView.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					if (preView != null)
					{
						preView.setBackgroundColor(getResources().getColor(R.color.classify_gray));
					}
					v.setBackgroundColor(getResources().getColor(R.color.classify_gray_select));
					preView = v;
					final List<GetGoodsTypeBean.DataEntity> list;
					// The tab's own text is the map key, so reading it back finds the children for
					// that tab.
					list = parentClassify.get(((TextView) v).getText().toString().trim());
					// A new adapter and a new item listener are set on each tab click, so both
					// always refer to the list of the tab selected last.
					classifyGrid.setAdapter(new ClassityAdapter(ClassifyActivity.this, list));
					classifyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
								long id)
						{
							// 把选中的分类的商品的id传递给商品列表界面
							Bundle bundle = new Bundle();
							// The grid position indexes straight into the selected parent's child
							// list.
							int typeId = list.get(position).getId();

							String goodsName = list.get(position).getTypeName();
							bundle.putString("goodsName", goodsName);

							bundle.putInt("productID", typeId);
							StartActivityUtil.startActivity(ClassifyActivity.this,
									ClassifyToProductActivity.class, bundle);
						}
					});
				}
			});

		}
		// Clicking the first tab in code selects it and fills the grid as soon as the data loads;
		// with no parents there is nothing to click.
		if (parentContainer.getChildCount() != 0)
		{
			parentContainer.getChildAt(0).performClick();
		}

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

}
