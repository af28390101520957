/*
 * Feeds a list with one area-selector header above a ranked list of stars. Position 0 is always
 * the header, and each later position p shows datas[p - 1], so the count is the data size plus
 * one. The header highlights the area at the index given to the constructor and loads one picture
 * into each of its four area cells from the four image URLs. Clicks on those cells go through
 * onClick to the SelectChangeListener as area numbers 0 to 3. Star rows show one StarData's
 * picture, name, works, score and rank movement.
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
import io.dcloud.HBuilder.jutao.bean.top.dynamic.StarData;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class StarDynamicAdapter extends BaseAdapter implements View.OnClickListener {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    private Context mContext;
    private List<StarData> datas;
    /**
     * Child position of the highlighted area inside the header's LinearLayout; set only by the
     * constructor.
     */
    private int index;
    /**
     * Last header layout that setTabSelection highlighted; null until the first header bind.
     */
    private LinearLayout preView;
    private SelectChangeListener changeListener;
    /**
     * Area picture URLs; the header reads entries 0 to 3, so the list needs at least four.
     */
    private List<String> imgUrls;

    public StarDynamicAdapter(Context c, int index, List<StarData> data,List<String> fourAreaImgs) {
        mContext = c;
        this.index = index;
        datas = data;
        imgUrls = fourAreaImgs;
    }

    public void setOnSelectChangedListener(SelectChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public int getCount() {
        // One extra slot for the header, so a null list still shows the header alone.
        return datas == null ? 1 : datas.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Two view types are recycled separately, so a header view is never handed back for a star row
     * or the reverse.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int postion) {

        return postion == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        int type = getItemViewType(position);
        ViewHolder holder = null;
        if (view == null) {
            switch (type) {
                case TYPE_HEAD:
                    view = LayoutInflater.from(mContext).inflate(R.layout.area_select, viewGroup, false);
                    break;
                case TYPE_ITEM:
                    view = LayoutInflater.from(mContext).inflate(R.layout.new_star_dynamic_list_item, viewGroup, false);
                    break;
            }
            // The holder tags itself onto the view, which lets the recycled branch below get it
            // back with getTag.
            holder = new ViewHolder(view);

            if (type == TYPE_HEAD) {
                holder.areaSelect = (LinearLayout) view.findViewById(R.id.area_select_parent);
                holder.flND = (FrameLayout) view.findViewById(R.id.area_select_neidi);
                holder.flGT = (FrameLayout) view.findViewById(R.id.area_select_gangtai);
                holder.flOM = (FrameLayout) view.findViewById(R.id.area_select_oumei);
                holder.flRH = (FrameLayout) view.findViewById(R.id.area_select_rihan);
            } else {
                holder.starImg = (RoundImageView) view.findViewById(R.id.star_img);
                holder.starName = (TextView) view.findViewById(R.id.star_name);
                holder.starIntro = (TextView) view.findViewById(R.id.star_intro);
                holder.persent = (TextView) view.findViewById(R.id.star_persent);
                holder.rankImg = (ImageView) view.findViewById(R.id.star_icon_up);
                holder.rankCount = (TextView) view.findViewById(R.id.star_rank_count);
                holder.order = (TextView) view.findViewById(R.id.star_order);
            }
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Header listeners and images are set on every bind, not only on inflation, so each pass
        // reloads the four area pictures.
        if (type == TYPE_HEAD) {
            setTabSelection(holder.areaSelect);
            holder.flND.setOnClickListener(this);
            holder.flGT.setOnClickListener(this);
            holder.flOM.setOnClickListener(this);
            holder.flRH.setOnClickListener(this);
            setAreaStarImg(holder.flND,imgUrls.get(0));
            setAreaStarImg(holder.flGT,imgUrls.get(1));
            setAreaStarImg(holder.flOM,imgUrls.get(2));
            setAreaStarImg(holder.flRH,imgUrls.get(3));
        } else {
            // Shift by one because position 0 is the header: position 1 shows datas.get(0).
            StarData starData = datas.get(position - 1);
            Picasso.with(mContext).load(starData.getImageAllUrl())
                    .placeholder(R.drawable.moren)
                    .error(R.drawable.moren)
                    .resizeDimen(R.dimen.attention_header_width, R.dimen.attention_header_width)
                    .centerCrop()
                    .into(holder.starImg);
            holder.starImg.setType(1);
            holder.starName.setText(starData.getStarName());
            // Only titles wrapped in 《》 are taken from the intro and joined by "/"; an intro with
            // no such titles leaves "代表作:" alone.
            holder.starIntro.setText("代表作:" + setStarMovie(starData.getIntro()));
            holder.persent.setText(starData.getScore() + "");
            // The movement is shown without its sign and the icon gives the direction: -3 shows
            // "3" with the falling icon.
            holder.rankCount.setText(Math.abs(starData.getFloatRanking()) + "");
            holder.rankImg.setImageResource(getRankImg(starData.getFloatRanking()));
            holder.order.setText(starData.getRanking() + "");
        }
        return view;
    }


    /**
     * Marks the child LinearLayout at index by making the first child of its FrameLayout visible
     * and turning its TextView orange. Each header child must hold a FrameLayout at 0 and a
     * TextView at 1, or the casts fail.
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
     * The picture goes into the FrameLayout's second child, which must be a RoundImageView; no
     * resize is applied.
     */
    private void setAreaStarImg(FrameLayout viewGroup, String url) {
        RoundImageView img = (RoundImageView) viewGroup.getChildAt(1);
        Picasso.with(mContext).load(url)
                .placeholder(R.drawable.moren)
                .error(R.drawable.moren)
                .into(img);
    }

    /**
     * Records the index of every 《 and 》 in the order they occur; it calls length() on intro, so
     * intro must not be null.
     */
    private List<Integer> regStarMovie(String intro) {
        List<Integer> starIndexList = new ArrayList<>();
        for (int i = 0; i < intro.length(); i++) {
            char charStr = intro.charAt(i);
            if (charStr == '《') {
                starIndexList.add(i);
            } else if (charStr == '》') {
                starIndexList.add(i);
            }
        }
        return starIndexList;
    }

    /**
     * Pairs the indices two at a time and cuts out each pair with both brackets kept. For
     * "主演《A》和《B》" the indices are 2, 4, 6 and 8, giving "《A》" and "《B》". An odd last index has no
     * partner and is dropped by the integer division.
     */
    private List<String> getStarMovie(String intro) {
        List<String> movies = new ArrayList<>();
        List<Integer> regIndex = regStarMovie(intro);
        for (int i = 0; i < regIndex.size() / 2; i++) {
            String substring = intro.substring(regIndex.get(i * 2), regIndex.get(i * 2 + 1) + 1);
            movies.add(substring);
        }
        return movies;
    }

    /**
     * Puts "/" only between titles, so the example above becomes "《A》/《B》", and no titles give an
     * empty string.
     */
    private String setStarMovie(String intro) {
        String movieStr = "";
        List<String> starMovie = getStarMovie(intro);
        for (int i = 0; i < starMovie.size(); i++) {
            movieStr += starMovie.get(i);
            if (i != starMovie.size() - 1) {
                movieStr += "/";
            }
        }
        return movieStr;
    }

    /**
     * Only a negative movement counts as falling; zero shows the rising icon.
     */
    private int getRankImg(int floatRanking) {
        return floatRanking < 0 ? R.drawable.star_down : R.drawable.star_rising;
    }

    @Override
    public void onClick(View view) {

        // Each area cell maps to a fixed area number 0 to 3, matching the order of the pictures
        // set in getView; without a listener the click does nothing.
        switch (view.getId()) {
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


    private class ViewHolder {

        public LinearLayout areaSelect;
        public FrameLayout flND;
        public FrameLayout flGT;
        public FrameLayout flOM;
        public FrameLayout flRH;

        public RoundImageView starImg;
        public TextView starName;
        public TextView starIntro;
        public TextView persent;
        public ImageView rankImg;
        public TextView rankCount;
        public TextView order;

        public ViewHolder(View view) {
            view.setTag(this);

        }
    }

    /**
     * 地区选择回调接口
     */
    public interface SelectChangeListener {

        /**
         * Receives the area number, 0 to 3, of the cell that was tapped.
         */
        void selectChanged(int area);
    }
}
