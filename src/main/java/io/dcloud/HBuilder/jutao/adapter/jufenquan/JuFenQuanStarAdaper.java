/*
 * Fills rows of the item_fragment_attention_star layout with star records: a round avatar, the
 * title, a row of profession tags, a search total and an attention count. The profession text is
 * split on "、", and addprofession rebuilds the tag container for that row, alternating two
 * background shapes. The counters and profession come from each record's StarVO. Rows are recycled
 * through a ViewHolder kept as the row's tag, so every field bound here must be set on each call
 * or it keeps the values of an earlier position.
 */
package io.dcloud.HBuilder.jutao.adapter.jufenquan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.jufen.CircleStarListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class JuFenQuanStarAdaper extends BaseAdapter {
    private List<CircleStarListBean.DataEntity.RecordListEntity> recordList;
    private Context mContext;

    public JuFenQuanStarAdaper(Context context, List<CircleStarListBean.DataEntity.RecordListEntity> recordList) {
        this.mContext = context;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not reached before data is supplied.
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
        // The holder is built only for a newly inflated row, and its constructor stores it as the
        // tag that the else branch reads back.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_fragment_attention_star, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.iv_item_fragment = (RoundImageView) convertView.findViewById(R.id.iv_item_fragment);
            viewHolder.tv_name_fragment_star = (TextView) convertView.findViewById(R.id.tv_name_fragment_star);
            viewHolder.scan_count = (TextView) convertView.findViewById(R.id.scan_count);
            viewHolder.attention_count = (TextView) convertView.findViewById(R.id.attention_count);
            viewHolder.ll_profession = (LinearLayout) convertView.findViewById(R.id.ll_profession);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The avatar is requested only for a non-null URL, after passing it through
        // BaseUtils.judgeImgUrl. Width and height both use tieziDe_header_width, giving a square
        // image. With a null URL nothing is loaded, so a recycled row keeps the previous avatar.
        if (recordList.get(position).getImgUrl() != null) {
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(recordList.get(position).getImgUrl())).placeholder(R.drawable.pictureimg_2g).resizeDimen(R.dimen.tieziDe_header_width, R.dimen.tieziDe_header_width).into(viewHolder.iv_item_fragment);
        }
        // With a null title the text view is left untouched, so it keeps whatever it last showed.
        if (recordList.get(position).getTitle() != null) {
            viewHolder.tv_name_fragment_star.setText(recordList.get(position).getTitle());
        }

        // Splitting on the ideographic comma gives one tag per part: "A、B、C" yields three tags,
        // and text with no separator yields a single tag. When the profession is null,
        // addprofession is skipped and the container keeps its earlier tags.
        if (recordList.get(position).getStarVO().getProfession() != null) {
            String[] professioninfos = recordList.get(position).getStarVO().getProfession().split("、");
            addprofession(viewHolder.ll_profession, professioninfos);

        }
        // Both counters are read from StarVO and prefixed with "" so setText gets a String rather
        // than a resource id.
        viewHolder.scan_count.setText("" + recordList.get(position).getStarVO().getSearchTotal());
        viewHolder.attention_count.setText("" + recordList.get(position).getStarVO().getAttentionCount());
        return convertView;
    }

    private static class ViewHolder {
        RoundImageView iv_item_fragment;
        TextView tv_name_fragment_star;
        TextView tv_shuxing;
        LinearLayout ll_profession;
        TextView scan_count;
        TextView attention_count;

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }

    /**
     * Clearing the container first stops tags from piling up each time a recycled row is rebound.
     * Each tag is a freshly inflated item_profession view, whose root is cast directly to
     * TextView.
     */
    private void addprofession(LinearLayout view, String[] professioninfos) {
        view.removeAllViews();
        for (int i = 0; i < professioninfos.length; i++) {
            View child = View.inflate(mContext, R.layout.item_profession, null);
            TextView tv_professioninfo = (TextView) child;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 10 px side gaps are not scaled by screen density.
            // setTextSize(11) below is in sp.
            params.setMargins(10, 0, 10, 0);
            tv_professioninfo.setLayoutParams(params);
            tv_professioninfo.setTextSize(11);
            tv_professioninfo.setText(professioninfos[i]);
            // alternate background colours between tags
            if (view.getChildCount() % 2 == 1) {
                tv_professioninfo.setBackgroundResource(R.drawable.shape_attention_star_orange_bg);
            } else {
                tv_professioninfo.setBackgroundResource(R.drawable.shape_attention_star_red_bg);
            }
            view.addView(tv_professioninfo);
        }
    }


}
