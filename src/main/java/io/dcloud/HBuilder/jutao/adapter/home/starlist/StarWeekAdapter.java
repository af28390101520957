/*
 * Shows a weekly star ranking as a list whose first row is a four-area selector header and whose
 * remaining rows are one ranked star each, with an expandable detail panel. getView picks the
 * layout by row type, reuses a tagged ViewHolder, and rebuilds each star row's panel from the
 * entry's open flag, which lives on the DataArea so it survives view recycling. Header taps go
 * through onClick, which only reports the chosen area (0 to 3) to a registered
 * SelectChangeListener. The highlighted header tab comes from the index given at construction, and
 * the header needs at least four image URLs.
 */
package io.dcloud.HBuilder.jutao.adapter.home.starlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.top.week.DataArea;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

/**
 * The adapter acts as its own click listener for the four header frames, so their ids are routed
 * through onClick below.
 */
public class StarWeekAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * Position of the highlighted child in the header's area_select_parent group; nothing in this
     * class changes it after construction.
     */
    private int index;

    private List<DataArea> datas;
    private List<String> urls;
    /**
     * Header group remembered by setTabSelection; while null, the reset step there is skipped.
     */
    private LinearLayout preView;

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Marking the first entry open makes the top-ranked row start expanded; an empty or null list
     * is left as is.
     */
    public StarWeekAdapter(Context mContext, int index , List<DataArea> list, List<String> urlDatas) {
        this.mContext = mContext;
        this.index = index;
        this.datas = list;
        this.urls = urlDatas;
        if (datas != null && datas.size() != 0) {
            datas.get(0).setOpen(true);
        }
    }


    private SelectChangeListener changeListener;

    public void setOnSelectChangedListener(SelectChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        // One extra row for the header, so 10 entries give 11 rows and row 3 binds datas.get(2); a
        // null list still yields the header row alone.
        return datas == null ? 1 : datas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Two types keep the list from handing a header view to a star row or the reverse, since each
     * holder fills only its own type's fields.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int type = getItemViewType(position);
        // Only a fresh view is inflated and searched; recycled views bring their holder back
        // through the tag set in the ViewHolder constructor.
        if (convertView == null) {
            switch (type) {
                case TYPE_HEAD:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.area_select, parent, false);
                    break;
                case TYPE_ITEM:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.new_star_base_up, parent, false);
                    break;
            }
            viewHolder = new ViewHolder(convertView);
            if (type == TYPE_HEAD) {
                viewHolder.areaSelect= (LinearLayout) convertView.findViewById(R.id.area_select_parent);
                viewHolder.flND = (FrameLayout) convertView.findViewById(R.id.area_select_neidi);
                viewHolder.flGT = (FrameLayout) convertView.findViewById(R.id.area_select_gangtai);
                viewHolder.flOM = (FrameLayout) convertView.findViewById(R.id.area_select_oumei);
                viewHolder.flRH = (FrameLayout) convertView.findViewById(R.id.area_select_rihan);
            }else{
                viewHolder.starImg = (ImageView) convertView.findViewById(R.id.new_star_base_img);
                viewHolder.starRank = (TextView) convertView.findViewById(R.id.new_star_base_rank);
                viewHolder.starTitle = (TextView) convertView.findViewById(R.id.new_star_base_title);
                viewHolder.persent = (TextView) convertView.findViewById(R.id.new_star_base_point);
                viewHolder.imgButton = (ImageView) convertView.findViewById(R.id.new_star_base_bt);
                viewHolder.openContainer = (FrameLayout) convertView.findViewById(R.id.new_star_base_container);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Header listeners and images are set on every bind; urls must hold at least four entries,
        // in the order neidi, gangtai, oumei, rihan, matching the area codes 0 to 3 that onClick
        // sends.
        if (type == TYPE_HEAD) {
            setTabSelection(viewHolder.areaSelect);
            viewHolder.flND.setOnClickListener(this);
            viewHolder.flGT.setOnClickListener(this);
            viewHolder.flOM.setOnClickListener(this);
            viewHolder.flRH.setOnClickListener(this);
            setAreaStarImg(viewHolder.flND, urls.get(0));
            setAreaStarImg(viewHolder.flGT, urls.get(1));
            setAreaStarImg(viewHolder.flOM, urls.get(2));
            setAreaStarImg(viewHolder.flRH, urls.get(3));

        } else {
            // Shifted by one because row 0 is the header.
            final DataArea areaData = datas.get(position - 1);
            Picasso.with(mContext).load(areaData.getImageAllUrl())
                    .placeholder(R.drawable.moren)
                    .error(R.drawable.moren)
                    .resizeDimen(R.dimen.tele_play_img_width, R.dimen.huaxu_detail_big_height)
                    .centerCrop()
                    .into(viewHolder.starImg);
            viewHolder.starRank.setText(areaData.getRanking()+"");
            viewHolder.starTitle.setText(areaData.getStarName());
            viewHolder.persent.setText("综合评分:"+ areaData.getScore());
            // A recycled row may still hold another star's detail panel, so the container is
            // emptied before the open state is applied.
            viewHolder.openContainer.removeAllViews();
            // The panel is inflated anew on each bind rather than cached, so its numbers always
            // match the entry now bound; the zhankai icon marks an open row and shouqi a closed
            // one.
            if (areaData.isOpen()){
                View childView = LayoutInflater.from(mContext).inflate(R.layout.new_star_week_list_item, null);
                TextView topCount = (TextView) childView.findViewById(R.id.top_count);//上榜次数
                TextView lastRanking = (TextView) childView.findViewById(R.id.last_ranking);//上周排名
                TextView maxRanking = (TextView) childView.findViewById(R.id.max_ranking);//最高排名
                TextView singleAdd = (TextView) childView.findViewById(R.id.single_add);//单周增长
                TextView attentionCount = (TextView) childView.findViewById(R.id.attention_count);//关注
                TextView praiseCount = (TextView) childView.findViewById(R.id.praise_count);//赞
                TextView commendCount = (TextView) childView.findViewById(R.id.commend_count);//评论
                TextView  shareCount = (TextView) childView.findViewById(R.id.share_count);//分享
                topCount.setText(areaData.getTopCount()+"");
                lastRanking.setText(areaData.getLastWeekRanking()+"");
                maxRanking.setText(areaData.getMaxRanking()+"");
                singleAdd.setText(areaData.getSingleAddMarks()+"");
                attentionCount.setText(areaData.getAttentionTotal()+"");
                praiseCount.setText(areaData.getPraiseTotal()+"");
                commendCount.setText(areaData.getCommentTotal()+"");
                shareCount.setText(areaData.getShareTotal()+"");
                viewHolder.openContainer.addView(childView);
                viewHolder.imgButton
                        .setImageResource(R.drawable.zhankai);
            } else {
                viewHolder.openContainer.removeAllViews();
                viewHolder.imgButton
                        .setImageResource(R.drawable.shouqi);
            }
            final ViewHolder holder = viewHolder;
            // The listener is replaced on every bind and captures this row's entry and holder, so
            // a toggle edits the visible row in place without notifyDataSetChanged, and flipping
            // setOpen keeps the next rebind consistent.
            viewHolder.imgButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (areaData.isOpen()) {
                        holder.openContainer.removeAllViews();
                        holder.imgButton
                                .setImageResource(R.drawable.shouqi);
                        areaData.setOpen(false);
                    } else {
                        View childView = LayoutInflater.from(mContext).inflate(R.layout.new_star_week_list_item, null);
                        TextView topCount = (TextView) childView.findViewById(R.id.top_count);//上榜次数
                        TextView lastRanking = (TextView) childView.findViewById(R.id.last_ranking);//上周排名
                        TextView maxRanking = (TextView) childView.findViewById(R.id.max_ranking);//最高排名
                        TextView singleAdd = (TextView) childView.findViewById(R.id.single_add);//单周增长
                        TextView attentionCount = (TextView) childView.findViewById(R.id.attention_count);//关注
                        TextView praiseCount = (TextView) childView.findViewById(R.id.praise_count);//赞
                        TextView commendCount = (TextView) childView.findViewById(R.id.commend_count);//评论
                        TextView  shareCount = (TextView) childView.findViewById(R.id.share_count);//分享
                        topCount.setText(areaData.getTopCount()+"");
                        lastRanking.setText(areaData.getLastWeekRanking()+"");
                        maxRanking.setText(areaData.getMaxRanking()+"");
                        singleAdd.setText(areaData.getSingleAddMarks()+"");
                        attentionCount.setText(areaData.getAttentionTotal()+"");
                        praiseCount.setText(areaData.getPraiseTotal()+"");
                        commendCount.setText(areaData.getCommentTotal()+"");
                        shareCount.setText(areaData.getShareTotal()+"");
                        holder.openContainer.addView(childView);
                        holder.imgButton
                                .setImageResource(R.drawable.zhankai);
                        areaData.setOpen(true);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Both steps address the child at index, so the net result is that this child has its marker
     * shown and its text set to the oriange color. Each group child is expected to hold a
     * FrameLayout whose first child is the marker, followed by a TextView.
     */
    private void setTabSelection(LinearLayout viewGroup) {
        if (preView != null) {
            LinearLayout group = (LinearLayout) viewGroup.getChildAt(index);
            ((FrameLayout) group.getChildAt(0)).getChildAt(0).setVisibility(View.INVISIBLE);
            ((TextView) group.getChildAt(1)).setTextColor(mContext.getResources().getColor(R.color.black));
        }
        LinearLayout group = (LinearLayout) viewGroup.getChildAt(index);
        ((FrameLayout) group.getChildAt(0)).getChildAt(0).setVisibility(View.VISIBLE);
        ((TextView) group.getChildAt(1)).setTextColor(mContext.getResources().getColor(R.color.oriange));
        preView = viewGroup;
    }

    /**
     * Loads into the frame's second child, which must be a RoundImageView; moren stands in while
     * loading and on failure.
     */
    private void setAreaStarImg(FrameLayout viewGroup, String url) {
        RoundImageView img = (RoundImageView) viewGroup.getChildAt(1);
        Picasso.with(mContext)
                .load(url)
                .placeholder(R.drawable.moren)
                .error(R.drawable.moren)
                .into(img);
    }


    /**
     * Maps each header frame id to an area code, for example area_select_oumei to 2, and does
     * nothing when no listener is registered or the id is unknown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_select_neidi:
                if (changeListener != null) {
                    changeListener.selectChanged(0);
                }
                break;
            case R.id.area_select_gangtai:
                if (changeListener != null) {
                    changeListener.selectChanged(1);
                }
                break;
            case R.id.area_select_oumei:
                if (changeListener != null) {
                    changeListener.selectChanged(2);
                }
                break;
            case R.id.area_select_rihan:
                if (changeListener != null) {
                    changeListener.selectChanged(3);
                }
                break;
        }
    }

    public interface SelectChangeListener {
        void selectChanged(int position);
    }

    /**
     * Tagging the view in the constructor is what lets getView recover the holder from
     * convertView; header rows fill only the area fields and star rows only the item fields.
     */
    private class ViewHolder {
        public LinearLayout areaSelect;
        public FrameLayout flND, flGT, flOM, flRH;

        public ImageView starImg;
        public TextView starRank;
        public TextView starTitle;
        public TextView persent;
        public ImageView imgButton;
        public FrameLayout openContainer;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }

}
