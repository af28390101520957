// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi), which cannot be had. It searches a
// short list of places kept below, by city and by keyword (in the name or the address), ten a page,
// and answers on the main looper after the caller has set its listener. No place found answers null.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	static final int PAGE_SIZE = 10;

	/** city, name, address */
	private static final String[][] PLACES = {
		{"杭州", "西湖风景名胜区", "杭州市西湖区龙井路1号"},
		{"杭州", "杭州东站", "杭州市上城区天城路1号"},
		{"杭州", "杭州站", "杭州市上城区环城东路1号"},
		{"杭州", "武林广场", "杭州市拱墅区武林广场1号"},
		{"杭州", "西溪国家湿地公园", "杭州市西湖区天目山路518号"},
		{"杭州", "浙江大学玉泉校区", "杭州市西湖区浙大路38号"},
		{"杭州", "湖滨银泰in77", "杭州市上城区延安路258号"},
		{"杭州", "灵隐寺", "杭州市西湖区法云弄1号"},
		{"杭州", "雷峰塔", "杭州市西湖区南山路15号"},
		{"杭州", "杭州市民中心", "杭州市上城区解放东路18号"},
		{"杭州", "钱江新城城市阳台", "杭州市上城区富春路"},
		{"杭州", "河坊街", "杭州市上城区河坊街"},
		{"杭州", "杭州萧山国际机场", "杭州市萧山区空港大道"},
		{"杭州", "西湖文化广场", "杭州市拱墅区中山北路"},
		{"杭州", "城西银泰城", "杭州市拱墅区丰潭路380号"},
		{"杭州", "杭州大剧院", "杭州市上城区新业路39号"},
		{"上海", "东方明珠", "上海市浦东新区世纪大道1号"},
		{"北京", "北京西站", "北京市丰台区莲花池东路118号"},
	};

	private final Handler main = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		final PoiResult result = find(option.city, option.keyword, option.pageNum);
		main.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}

	static PoiResult find(String city, String keyword, int pageNum) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (String[] place : PLACES) {
			if (city != null && !place[0].contains(city) && !city.contains(place[0])) {
				continue;
			}
			if (keyword == null || place[1].contains(keyword) || place[2].contains(keyword)) {
				found.add(new PoiInfo(place[1], place[2], place[0]));
			}
		}
		if (found.isEmpty()) {
			return null;
		}
		int pages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		int from = pageNum * PAGE_SIZE;
		if (pageNum < 0 || from >= found.size()) {
			return new PoiResult(null, pages);
		}
		return new PoiResult(new ArrayList<PoiInfo>(found.subList(from, Math.min(from + PAGE_SIZE, found.size()))), pages);
	}
}
