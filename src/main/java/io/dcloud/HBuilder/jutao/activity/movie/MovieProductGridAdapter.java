/*
 * Binds goods records to grid cells that show an image, a name and a price. It reads the list
 * handed to its constructor on every call, so appends made by the owner show after a data-set
 * change notification.
 */
package io.dcloud.HBuilder.jutao.activity.movie;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductDataRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class MovieProductGridAdapter extends RecyclerView.Adapter<MovieProductGridAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, so the item count always follows that list's current size.
     */
    private List<UpProductDataRecord> recordList;

    public MovieProductGridAdapter(List<UpProductDataRecord> datas) {
        this.recordList = datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_movieproduct_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        UpProductDataRecord upProductDataRecord = recordList.get(position);

        String imageAllUrl = upProductDataRecord.getImageAllUrl();
        // Makes the price strip's background partly transparent, at alpha 120 out of 255.
        viewHolder.priceBg.getBackground().setAlpha(120);

        // Only the first URL from the split image field is shown, with the default drawable used
        // as the placeholder.
        List<String> splitUrl = BaseUtils.splitUrl(imageAllUrl);
        ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(splitUrl.get(0)), viewHolder.goodsImg, BaseUtils.getImageLoaderOptions(R.drawable.moren));
        viewHolder.goodsName.setText(upProductDataRecord.getGoodsName());
        // The sale price is shown after a yuan sign, with the number as the record returns it.
        viewHolder.salePrice.setText("¥" + upProductDataRecord.getSalePrice());
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView goodsImg;
        public TextView goodsName;
        public TextView salePrice;
        public LinearLayout priceBg;

        public ViewHolder(View view) {
            super(view);

            goodsImg = (ImageView) view.findViewById(R.id.iproduct_img);
            goodsName = (TextView) view.findViewById(R.id.iproduct_name);
            salePrice = (TextView) view.findViewById(R.id.iproduct_price);
            priceBg = (LinearLayout) view.findViewById(R.id.iproduct_ll);

        }
    }


}
