/*
 * Shows one grid cell per record in the list and lets the user mark a cell as collected by tapping
 * its collect area. The adapter owns a set of collected positions, and getView is the only place
 * that reads it. getView inflates a cell or reuses a recycled one, draws the label and icon from
 * that set, and installs a click handler. The handler adds the position to the set and updates the
 * cell on the spot, so the next bind of that position shows the same state.
 */
package io.dcloud.HBuilder.jutao.adapter.tele.play.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductDataRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Grid of product cells whose only interactive part is the collect button. Its collected state is
 * kept per position in the adapter and shown on the button's label, not written to the record.
 */
public class TelePlayProductNewGridAdapter extends BaseAdapter {
    private Context mContext;

    private List<UpProductDataRecord> recordList;

    /**
     * Holds positions, not records, so if the list is reordered or replaced, the marks stay on the
     * old indices. Entries are only added, never removed.
     */
    private Set<Integer> collectedPositions = new HashSet<Integer>();

    public TelePlayProductNewGridAdapter(Context mContext, List<UpProductDataRecord> recordList) {
        super();
        this.mContext = mContext;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so getView is never called.
        return recordList == null ? 0 : recordList.size();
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
        // Views are looked up only when a cell is first inflated. The holder is stored as the
        // view's tag so a recycled cell skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tele_play_product_gl_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.goodsImg = (ImageView) convertView.findViewById(R.id.tele_play_product_gl_item_new_iv);
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.tele_play_product_gl_item_new_name);
            viewHolder.collectView = (LinearLayout) convertView.findViewById(R.id.tele_play_product_gl_item_ll);
            viewHolder.collectImg = (ImageView) convertView.findViewById(R.id.tele_play_product_gl_item_iv);
            viewHolder.collect = (TextView) convertView.findViewById(R.id.tele_play_product_gl_item_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the icon and the label on every bind, because a recycled cell may
        // still show another position's state.
        if (collectedPositions.contains(position)) {
            viewHolder.collectImg.setVisibility(View.GONE);
            viewHolder.collect.setText("已收藏");
        } else {
            viewHolder.collectImg.setVisibility(View.VISIBLE);
            viewHolder.collect.setText("抢先收藏");
        }

        // Each bind replaces the previous listener, so the handler always captures the position
        // the cell currently shows.
        viewHolder.collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read back from the label text, which the binding above keeps in
                // step with the set. Text matching neither string makes the click do nothing.
                if (viewHolder.collect.getText().toString().trim().equals("已收藏")) {
                    BaseUtils.showToast(mContext, "已收藏,请勿重复操作!");
                } else if (viewHolder.collect.getText().toString().trim().equals("抢先收藏")) {
                    // The set is written first so later rebinds keep the mark. The cell itself is
                    // updated by hand because getView does not rerun on click.
                    collectedPositions.add(position);
                    viewHolder.collectImg.setVisibility(View.GONE);
                    viewHolder.collect.setText("已收藏");
                    BaseUtils.showToast(mContext, "收藏成功!");
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        public ImageView goodsImg;
        public TextView goodsName;

        public LinearLayout collectView;
        public ImageView collectImg;
        public TextView collect;

        public ViewHolder(View itemView) {

        }
    }

}
