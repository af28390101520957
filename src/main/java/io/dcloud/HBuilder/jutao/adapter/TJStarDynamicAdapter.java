/*
 * Shows star entries from data_ll as rows with a round head image, a name, an attention count and
 * a toggle icon whose on/off state lives in the public flags array, indexed by row position. Each
 * tap on the icon flips that position's flag and icon. It then tells the SDCallBack registered
 * through clickCallBack whether any of the six flags is now set, and passes a drawable to use.
 * Every bind with non-empty data also dismisses the ProgressDialog given to the constructor and
 * hides StarDynamic.prePage. clickCallBack has to be called before any icon is tapped, because the
 * tap calls icallBack directly.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.StarInfoRecommend;
import io.dcloud.HBuilder.jutao.fragment.StarDynamic;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class TJStarDynamicAdapter extends BaseAdapter {

    private List<StarInfoRecommend.StarInfoRecommend_ll> data_ll;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * One toggle state per row position, six slots, all starting off. It is public, so code
     * outside the adapter can read or reset it, and the icon shown on the next bind follows
     * whatever it holds.
     */
    public boolean[] flags = {false, false, false, false, false, false};
    private ProgressDialog progressDialog;
    SDCallBack icallBack = null;

    /**
     * Called after every icon tap with the combined state: flag is true while at least one of the
     * six flags is set, and drawable is then star_dynamic; otherwise flag is false and drawable is
     * star_dynamic_another.
     */
    public interface SDCallBack {
        void onClickButton(boolean flag, int drawable);

    }

    public TJStarDynamicAdapter(List<StarInfoRecommend.StarInfoRecommend_ll> data_ll, Context context, ProgressDialog progressDialog) {
        this.data_ll = data_ll;
        this.progressDialog = progressDialog;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void clickCallBack(SDCallBack icall) {
        icallBack = icall;
    }

    /**
     * Swaps in the new list reference and redraws. flags is not cleared, so toggle states stay
     * tied to positions, not to the items now at those positions.
     */
    public void updateData(List<StarInfoRecommend.StarInfoRecommend_ll> data) {
        data_ll = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data_ll.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row inflates the layout once and stores its views in a tagged ViewHolder, so
        // recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.concern_start_dynamic, null);
            holder.headView = (RoundImageView) convertView.findViewById(R.id.starHeader);
            holder.name = (TextView) convertView.findViewById(R.id.starName);
            holder.number = (TextView) convertView.findViewById(R.id.concernNumer);
            holder.isConcern = (ImageView) convertView.findViewById(R.id.isToConcern);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Row content is bound only when the list has items; with an empty list the recycled row
        // keeps its old content and the dialog stays up.
        if (data_ll.size() > 0) {
            Picasso.with(context).load(BaseUtils.judgeImgUrl(data_ll.get(position).getImageUrl())).placeholder(R.drawable.icon_item_header).config(Bitmap.Config.RGB_565).into(holder.headView);
            holder.name.setText(data_ll.get(position).getStarName());
            holder.number.setText(data_ll.get(position).getAttentionCount());
            // Every bind shows the icon that matches what flags holds for this position.
            holder.isConcern.setImageResource(flags[position] ? R.drawable.invite_cb_y : R.drawable.sex_yuanshi);
            // Runs on every bind that has data, so the first visible row already ends the loading
            // state.
            progressDialog.dismiss();
            StarDynamic.prePage.setVisibility(View.GONE);
        }
        // A fresh listener is set on every bind and captures the final position and holder, so a
        // recycled row's icon always toggles the position it currently shows.
        holder.isConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flags[position]) {
                    holder.isConcern.setImageResource(R.drawable.invite_cb_y);
                    flags[position] = true;
                } else {
                    holder.isConcern.setImageResource(R.drawable.sex_yuanshi);
                    flags[position] = false;
                }
                // Example: flags is {false,true,false,false,false,false} and position 1 is tapped,
                // so it turns off. All six are now false, so the callback gets false with
                // star_dynamic_another.
                if (flags[0] || flags[1] || flags[2] || flags[3] || flags[4] || flags[5]) {
                    icallBack.onClickButton(true, R.drawable.star_dynamic);
                } else {
                    icallBack.onClickButton(false, R.drawable.star_dynamic_another);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        private RoundImageView headView;
        private TextView name, number;
        private ImageView isConcern;
    }
}
