/*
 * Binds collected goods records of type CollectGoodsBean.DataEntity.RecordListEntity to
 * swipe-style rows of item_fragment_collection_danpin. Each row shows a product image, a name, a
 * sale price and a market price on the left, with a button area on the right. getView inflates a
 * row and caches its views in a ViewHolder tag, or reuses a recycled row. It then sets fixed
 * layout widths, the item data and a click listener on the right area. Those clicks go to the
 * IOnItemRightClickListener given at construction, together with the row position, which indexes
 * into the same list.
 */
package io.dcloud.HBuilder.jutao.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.collent.CollectGoodsBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class DanPinSwipeAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * Width in pixels for the right-hand button area.
     */
    private int mRightWidth = 0;
    private IOnItemRightClickListener mListener = null;
    /**
     * Held by reference. A null list yields zero rows, and each position indexes straight into it.
     */
    private List<CollectGoodsBean.DataEntity.RecordListEntity> listEntityInfos;

    public DanPinSwipeAdapter(Context ctx, int rightWidth,
                              IOnItemRightClickListener l, List<CollectGoodsBean.DataEntity.RecordListEntity> listEntityInfos) {

        mContext = ctx;
        mRightWidth = rightWidth;
        mListener = l;
        this.listEntityInfos = listEntityInfos;
    }

    @Override
    public int getCount() {
        return listEntityInfos==null?0:listEntityInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows the row's place in the list rather
        // than a particular record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder item = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_fragment_collection_danpin, parent, false);
            item = new ViewHolder();
            item.item_left = convertView.findViewById(R.id.item_left);
            item.item_right = convertView.findViewById(R.id.item_right);
            item.iv_item_left = (ImageView) convertView.findViewById(R.id.iv_item_left);
            item.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            item.tv_xianjia = (TextView) convertView.findViewById(R.id.tv_xianjia);
            item.tv_yuanjian = (TextView) convertView.findViewById(R.id.tv_yuanjian);
            convertView.setTag(item);
        } else {
            item = (ViewHolder) convertView.getTag();
        }
        // The left area fills the parent width, and the right area takes mRightWidth pixels. Both
        // are reapplied on every bind, so recycled rows get the same sizing.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        item.item_left.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                mRightWidth, ViewGroup.LayoutParams.MATCH_PARENT);

        item.item_right.setLayoutParams(lp2);

        // The name is set when non-null, otherwise the view is cleared.
        if(listEntityInfos.get(position).getGoodsName()!=null){
            item.tv_content.setText(listEntityInfos.get(position).getGoodsName());
        } else {
            item.tv_content.setText("");
        }

        // The image is requested even for a null or empty recommendImg, so the result then depends
        // on BaseUtils.judgeImgUrl and Picasso's error path, with moren shown while loading and on
        // failure. The picture is resized to the collection_img_width by collection_img_height
        // dimensions and scaled with centerInside so all of it fits.
        Picasso.with(mContext)
                .load(BaseUtils.judgeImgUrl(listEntityInfos.get(position).getRecommendImg()))
                .placeholder(R.drawable.moren)
                .error(R.drawable.moren)
                .resizeDimen(R.dimen.collection_img_width, R.dimen.collection_img_height)
                .centerInside()
                .into(item.iv_item_left);
        // Each price is turned into text by concatenating it with an empty string. It appears as
        // it stands, with no currency sign or rounding added.
        item.tv_xianjia.setText(""+listEntityInfos.get(position).getSalePrice());
        item.tv_yuanjian.setText(""+listEntityInfos.get(position).getMarketPrice());
        // A fresh listener on each bind keeps the reported position matched to the record the
        // recycled row now shows. When mListener is null, clicks do nothing.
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
     * Callback for taps on a row's right area. It receives the tapped view and the row position,
     * which indexes into the list passed to the constructor.
     */
    public interface IOnItemRightClickListener {
        public void onRightClick(View v, int position);
    }

    /**
     * Cached views of one row. It is stored as the row's tag, so recycled rows skip the
     * findViewById calls.
     */
    private class ViewHolder {

        View item_left;
        TextView tv_content;
        TextView tv_xianjia;
        TextView tv_yuanjian;
        ImageView iv_item_left;
        View item_right;

    }
}
