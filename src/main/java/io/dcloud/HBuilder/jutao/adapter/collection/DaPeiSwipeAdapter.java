/*
 * Supplies rows for a swipe-style list in which each item_fragment_collection_dapei row has a left
 * content area and a right button area. getCount returns a constant 10 and no data list is held,
 * so rows differ only by position. The right area's width comes from the rightWidth given at
 * construction. A click on that area is reported to the IOnItemRightClickListener along with the
 * row position.
 */
package io.dcloud.HBuilder.jutao.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

public class DaPeiSwipeAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * Width in pixels of the right-hand button area, applied through LayoutParams on every bind.
     */
    private int mRightWidth = 0;
    private IOnItemRightClickListener mListener = null;

    public DaPeiSwipeAdapter(Context ctx, int rightWidth,
                             IOnItemRightClickListener l) {

        mContext = ctx;
        mRightWidth = rightWidth;
        mListener = l;
    }

    @Override
    public int getCount() {
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder item = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_fragment_collection_dapei, parent, false);
            item = new ViewHolder();
            // 左侧内容
            item.item_left = convertView.findViewById(R.id.item_left);
            // 右侧按钮内容
            item.item_right = convertView.findViewById(R.id.item_right);

            // The five round images get setType(1) only when the row is inflated. Recycled rows
            // already carry that setting, so the else branch does not repeat it.
            RoundImageView riv_one = (RoundImageView) convertView.findViewById(R.id.riv_one);
            RoundImageView riv_two = (RoundImageView) convertView.findViewById(R.id.riv_two);
            RoundImageView riv_three = (RoundImageView) convertView.findViewById(R.id.riv_three);
            RoundImageView riv_four = (RoundImageView) convertView.findViewById(R.id.riv_four);
            RoundImageView riv_five = (RoundImageView) convertView.findViewById(R.id.riv_five);

            riv_one.setType(1);
            riv_two.setType(1);
            riv_three.setType(1);
            riv_four.setType(1);
            riv_five.setType(1);
            // This ViewHolder has no constructor that tags the row, so the tag is set here
            // explicitly for the getTag cast below.
            convertView.setTag(item);
        } else {
            item = (ViewHolder) convertView.getTag();
        }
        // 必须固定item的宽度
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Both LayoutParams are built and applied on every bind, not only on inflation, so
        // recycled rows always get the same sizing.
        item.item_left.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                mRightWidth, ViewGroup.LayoutParams.MATCH_PARENT);

        item.item_right.setLayoutParams(lp2);


        // A fresh listener on each bind keeps the reported position in step with the recycled row.
        // When mListener is null, clicks do nothing.
        item.item_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightClick(v, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Callback for taps on a row's right area. It receives the tapped view and the row position.
     */
    public interface IOnItemRightClickListener {
        public void onRightClick(View v, int position);
    }

    /**
     * Cached left and right areas of one row, stored as the row's tag.
     */
    private class ViewHolder {
        View item_left;
        View item_right;
        TextView item_left_txt;
        TextView item_right_txt;

    }
}
