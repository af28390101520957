/*
 * Adapter whose row count and views depend on the flag passed at construction. With flag 1 it
 * inflates one item_jufen row per record; with any other flag it reports zero rows. Rows get a
 * ViewHolder, but no record data is bound to them.
 */
package io.dcloud.HBuilder.jutao.adapter.attention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.attention.bean.StarPostDataBean;

import java.util.List;

public class AttentionAdapter extends BaseAdapter {
    private Context mContext;
    private List<StarPostDataBean.DataEntity.RecordListEntity> recordList;
    private int flag;

    public AttentionAdapter(Context context, List<StarPostDataBean.DataEntity.RecordListEntity> recordList, int flag) {

        this.mContext = context;
        this.recordList = recordList;
        this.flag = flag;

    }

    @Override
    public int getCount() {
        // Returns the list size only when flag is 1 and the list is non-null; every other case
        // falls through to 0.
        int count = 0;
        if (flag == 1) {
            if (recordList != null) {
                return recordList.size();
            }
        } else if (flag == 2) {

        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Outside flag 1 this returns null, but getCount is 0 then, so the list does not ask for a
        // row.
        if (flag == 1) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_jufen, null);
                viewHolder = new ViewHolder(convertView);
            } else {

                 viewHolder = (ViewHolder) convertView.getTag();

            }


            return convertView;
        }  else {
            return null ;
        }
    }

    /**
     * Holds no views; its constructor only stores itself as the row's tag.
     */
    private static class ViewHolder {
        public ViewHolder(View convertView)
        {
            convertView.setTag(this);
        }
    }
}
