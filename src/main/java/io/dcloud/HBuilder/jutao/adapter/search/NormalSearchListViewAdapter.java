/*
 * Shows cached search history entries newest first by reading the list from its end, so position 0
 * maps to the last element. Each entry's flag selects one of four type labels: goods, brand, star
 * or TV series. All four labels are drawn into the same layout, and the flag-based view type still
 * keeps recycling separate per label.
 */
package io.dcloud.HBuilder.jutao.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.search.SearchCache;

import java.util.List;

public class NormalSearchListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchCache> datas;
    private static final int TYPE_GOODS=0;
    private static final int TYPE_BRAND=1;
    private static final int TYPE_STAR=2;
    private static final int TYPE_TELE=3;

    public NormalSearchListViewAdapter(Context context, List<SearchCache> datas){
        this.mContext=context;
        this.datas=datas;
    }

    @Override
    public int getCount() {

        return datas==null?0:datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Four view types, matching flags 0, 1, 2 and every other value.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // 列表倒序显示，与 getView 中的名称取同一条记录
        SearchCache searchCache = datas.get(datas.size()-1-position);
        // Flags 0, 1 and 2 map to their own types; any other flag, negatives included, becomes
        // TYPE_TELE. With 5 entries, position 0 reads index 4.
        return searchCache.getFlag()==0?TYPE_GOODS:(searchCache.getFlag()==1?TYPE_BRAND:(searchCache.getFlag()==2?TYPE_STAR:TYPE_TELE));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int itemViewType = getItemViewType(i);
        ViewHolder holder=null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (view==null){
            view=inflater.inflate(R.layout.normal_search_history_list_item,viewGroup,false);
            holder=new ViewHolder(view);
            //搜索内容
            holder.searchName= (TextView) view.findViewById(R.id.search_name);
            //搜索类型
            holder.searchType= (TextView) view.findViewById(R.id.search_type);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        // Uses the same reversed index as getItemViewType so the name and the label come from one
        // record; e.g. with 3 entries, i=2 reads index 0, the oldest.
        holder.searchName.setText(datas.get(datas.size()-1-i).getSearchName());
        // Every type code has a case, so the label is always rewritten and a recycled row never
        // keeps an old one.
        switch (itemViewType){
            case TYPE_GOODS:
                holder.searchType.setText("商品");
                break;
            case TYPE_BRAND:
                holder.searchType.setText("品牌");
                break;
            case TYPE_STAR:
                holder.searchType.setText("明星");
                break;
            case TYPE_TELE:
                holder.searchType.setText("电视剧");
                break;
        }
        return view;
    }

    private class ViewHolder{
        public TextView searchName;
        public TextView searchType;

        public ViewHolder(View view){
            view.setTag(this);
        }
    }
}
