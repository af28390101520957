/*
 * Fills list rows from detail records, showing each record's goods image, name and price, plus a
 * progress bar, percentage, remaining count and finished count built from its total and finished
 * copies. getView reuses recycled rows through a ViewHolder that tags itself onto the row, so
 * lookups by id run only when a row is first inflated.
 */
package io.dcloud.HBuilder.jutao.adapter.around.detail;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.around.FundingGoodsLs;
import io.dcloud.HBuilder.jutao.bean.around.detail.FundingDetailRecord;

import java.util.List;

public class AroundDetailZListAdapter extends BaseAdapter {

    private List<FundingDetailRecord> recordList;
    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied.
     */
    public AroundDetailZListAdapter(Context context, List<FundingDetailRecord> datas){
        this.mContext = context;
        this.recordList = datas;
    }
    @Override
    public int getCount() {
        // A null list shows an empty list instead of failing.
        return recordList == null? 0:recordList.size();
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
        ViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.around_detail_list_item_zc,parent,false);
            // The holder's constructor stores itself as the row's tag, which is what the
            // recycled-row branch reads back.
            holder = new ViewHolder(convertView);
            holder.img  = (ImageView)convertView.findViewById(R.id.around_detail_item_zc_img);
            holder.goodsName = (TextView)convertView.findViewById(R.id.around_detail_item_zc_name);
            holder.price = (TextView)convertView.findViewById(R.id.around_detail_item_zc_money);
            holder.send = (TextView)convertView.findViewById(R.id.around_detail_item_ps);
            holder.progressbar = (ProgressBar)convertView.findViewById(R.id.around_detail_item_pb);
            holder.percent = (TextView)convertView.findViewById(R.id.around_detail_item_percent);
            holder.remain = (TextView)convertView.findViewById(R.id.remain_count);
            holder.support = (TextView)convertView.findViewById(R.id.ransom_done);
            holder.pay =(TextView)convertView.findViewById(R.id.pay_ransom);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position must be within the list size.
        FundingDetailRecord record = recordList.get(position);
        FundingGoodsLs  goods =  record.getGoods();
        // The same drawable is shown while loading and on failure, and the image is scaled to the
        // dimension resources.
        Picasso.with(this.mContext).load(goods.getImageAllUrl()).placeholder(R.drawable.moren).error(R.drawable.moren).
                resizeDimen(R.dimen.fund_img_width, R.dimen.fund_img_height).into(holder.img);
        holder.goodsName.setText(goods.getGoodsName());
        // Appending ".00" gives the three trailing characters that setTextViewSize draws smaller.
        // For example, 25 becomes "25.00", with ".00" at 0.7 size.
        setTextViewSize(holder.price,goods.getSalePrice()+".00");
        holder.progressbar.setMax(record.getCopiesTotal());
        // Progress is clamped by the bar to its max, and the percentage below reads it back.
        holder.progressbar.setProgress(record.getCopiesFinished());
        // Share of finished copies, as a percentage of the total
        int max = holder.progressbar.getMax();
        // The long multiply avoids int overflow, and a zero total gives 0%. For example, 10 of 40
        // gives 1000/40 = 25%.
        int per = max > 0 ? (int) (holder.progressbar.getProgress() * 100L / max) : 0;
        holder.percent.setText(per + "%");
        // Remaining uses the record's raw values, not the clamped bar. For example, 40 - 10 = 30.
        holder.remain.setText((record.getCopiesTotal()- record.getCopiesFinished())+"");
        holder.support.setText(record.getCopiesFinished()+"");
        return convertView;
    }

    private class ViewHolder{

        public ImageView img;
        public TextView goodsName;
        public ProgressBar progressbar;
        public TextView price;
        public TextView send;
        public TextView percent;
        public TextView remain,support,pay;
        public ViewHolder(View view){
            view.setTag(this);
        }
    }

    /**
     * 设置TextView字体大小。 后三位小数部分字体小。
     */
    private void setTextViewSize(TextView textView, String content) {

        SpannableString ss = new SpannableString(content);
        // The content needs at least three characters, or the span indices go negative.
        ss.setSpan(new RelativeSizeSpan(1.0f), 0, ss.length()-3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ss.setSpan(new RelativeSizeSpan(0.7f), ss.length()-3, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

}
