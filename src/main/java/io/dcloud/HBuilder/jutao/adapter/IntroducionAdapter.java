/*
 * Numbers a grid of episodes, one cell per episode. With flag 0, the count is capped at eight
 * cells. The first cell has its own view type and is styled yellow with white text; the others are
 * plain two-digit labels.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

public class IntroducionAdapter extends BaseAdapter {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SPECIAL = 1;
    /**
     * 0 caps the count at eight; any other value shows all currSeries cells.
     */
    private int flag;
    private int currSeries;

    private Context mContext;

    public IntroducionAdapter(Context mContext,int currSeries,int flag) {
        this.mContext = mContext;
        this.currSeries =  currSeries;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // For example, flag 0 with currSeries 12 gives 8 cells, and 5 gives 5. A negative value
        // also falls back to 8. With another flag, currSeries is used as it is.
        int count =8;
        if(flag==0){
            if(currSeries>8||currSeries<0){
                count = 8;
            }else{
                count = currSeries;
            }
        }else{
            count = currSeries;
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
    public int getViewTypeCount() {
        // Two view types let the list recycle the yellow first cell apart from the plain ones, so
        // its styling never carries over to other cells.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? TYPE_SPECIAL : TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int type = getItemViewType(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_introducion_gv, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.tvWhite = (TextView) convertView.findViewById(R.id.fl_white);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        switch (type) {
            case TYPE_SPECIAL:
                viewHolder.tvWhite.setBackground(mContext.getResources().getDrawable(R.drawable.shape_introducion_bg_yellow));
                viewHolder.tvWhite.setTextColor(mContext.getResources().getColor(R.color.white));
                // Position 0 always shows "01".
                viewHolder.tvWhite.setText("0"+(position+1));
                break;
            case TYPE_NORMAL:
                // Numbers below 10 get a leading zero. For example, position 8 shows "09" and
                // position 9 shows "10".
                viewHolder.tvWhite.setText((position + 1 < 10 ? "0" : "") + (position + 1));
                break;

        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tvWhite;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
