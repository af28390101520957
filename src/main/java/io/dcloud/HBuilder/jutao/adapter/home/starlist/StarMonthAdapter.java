/*
 * Shows a monthly star ranking in which each row can expand to show four totals: attention,
 * praise, comments and shares. Whether a row is expanded is kept on its MonthTop through isOpen
 * and setOpen, not on the view, so the state follows the data when rows are recycled during
 * scrolling. The constructor opens the first item. The button on each row toggles its item, adding
 * or removing the expanded panel in place.
 */
package io.dcloud.HBuilder.jutao.adapter.home.starlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.top.month.MonthTop;

import java.util.List;

public class StarMonthAdapter extends BaseAdapter {

    private Context mContext;
    private List<MonthTop> datas;

    public StarMonthAdapter(Context c, List<MonthTop> data) {
        mContext = c;
        datas = data;
        // Opens the first row by changing the list's first item directly; an empty or null list is
        // left alone.
        if (datas != null && datas.size() != 0) {
            datas.get(0).setOpen(true);
        }
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.new_star_base_up, viewGroup, false);
            holder = new ViewHolder(view);
            holder.starImg = (ImageView) view.findViewById(R.id.new_star_base_img);
            holder.starRank = (TextView) view.findViewById(R.id.new_star_base_rank);
            holder.starTitle = (TextView) view.findViewById(R.id.new_star_base_title);
            holder.persent = (TextView) view.findViewById(R.id.new_star_base_point);
            holder.imgButton = (ImageView) view.findViewById(R.id.new_star_base_bt);
            // Holds the expanded panel of totals; it is emptied and refilled on each bind.
            holder.openContainer = (FrameLayout) view.findViewById(R.id.new_star_base_container);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MonthTop monthData = datas.get(position);
        Picasso.with(mContext).load(monthData.getImageAllUrl())
                .placeholder(R.drawable.moren)
                .error(R.drawable.moren)
                .resizeDimen(R.dimen.tele_play_img_width, R.dimen.huaxu_detail_big_height)
                .centerCrop()
                .into(holder.starImg);
        holder.starRank.setText(monthData.getRanking() + "");
        holder.starTitle.setText(monthData.getStarName());
        holder.persent.setText("综合评分:" + monthData.getScore());
        // A recycled row may still hold the previous item's panel, so the container is emptied
        // before this item decides whether to show one.
        holder.openContainer.removeAllViews();
        if (monthData.isOpen()) {
            // The panel is built fresh each time and added to the container. The click handler
            // repeats the same steps, so a change to the panel layout must be made in both places.
            View childView = LayoutInflater.from(mContext).inflate(R.layout.new_star_month_list_item, null);
            TextView attentionCount = (TextView) childView.findViewById(R.id.attention_count);
            TextView praiseCount = (TextView) childView.findViewById(R.id.praise_count);
            TextView commendCount = (TextView) childView.findViewById(R.id.commend_count);
            TextView shareCount = (TextView) childView.findViewById(R.id.share_count);
            attentionCount.setText(monthData.getAttentionTotal() + "");
            praiseCount.setText(monthData.getPraiseTotal() + "");
            commendCount.setText(monthData.getCommentTotal() + "");
            shareCount.setText(monthData.getShareTotal() + "");
            holder.openContainer.addView(childView);
            holder.imgButton.setImageResource(R.drawable.zhankai);
        } else {
            holder.openContainer.removeAllViews();
            holder.imgButton.setImageResource(R.drawable.shouqi);
        }
        // A new listener replaces the old one on each bind and captures this row's holder and
        // item, so a recycled view always toggles the item it currently shows.
        holder.imgButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                // Toggling updates the view and the item together, so the state survives the row
                // being scrolled away and bound again.
                if (monthData.isOpen()) {
                    holder.openContainer.removeAllViews();
                    holder.imgButton.setImageResource(R.drawable.shouqi);
                    monthData.setOpen(false);
                } else {
                    View childView = LayoutInflater.from(mContext).inflate(R.layout.new_star_month_list_item, null);
                    TextView attentionCount = (TextView) childView.findViewById(R.id.attention_count);
                    TextView praiseCount = (TextView) childView.findViewById(R.id.praise_count);
                    TextView commendCount = (TextView) childView.findViewById(R.id.commend_count);
                    TextView shareCount = (TextView) childView.findViewById(R.id.share_count);
                    attentionCount.setText(monthData.getAttentionTotal() + "");
                    praiseCount.setText(monthData.getPraiseTotal() + "");
                    commendCount.setText(monthData.getCommentTotal() + "");
                    shareCount.setText(monthData.getShareTotal() + "");
                    holder.openContainer.addView(childView);
                    holder.imgButton.setImageResource(R.drawable.zhankai);
                    monthData.setOpen(true);
                }
            }
        });
        return view;
    }

    /**
     * Caches the row's child views; its constructor stores it as the view's tag for reuse in
     * getView.
     */
    private class ViewHolder {
        public ImageView starImg;
        public TextView starRank;
        public TextView starTitle;
        public TextView persent;
        public ImageView imgButton;
        public FrameLayout openContainer;


        public ViewHolder(View view) {
            view.setTag(this);
        }
    }
}
