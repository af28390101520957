/*
 * Shows a list of users, such as followers or fans: each row has an avatar, a nickname, and a
 * frame that is shown only for users marked as hot people. updateListView swaps in a new list and
 * refreshes the view. Rows reuse a ViewHolder stored in the view's tag.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.attention.AttList;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class KAttFanListAdapter extends BaseAdapter {

    private Context mContext;
    private List<AttList.Att> attList;

    public KAttFanListAdapter(Context mContext, List<AttList.Att> attList) {
        this.mContext = mContext;
        this.attList = attList;
    }

    @Override
    public int getCount() {
        return attList == null ? 0 : attList.size();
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
     * Replaces the list reference, not its contents, and makes the view redraw from it.
     */
    public void updateListView(List<AttList.Att> mlist){
        this.attList = mlist;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            // Inflating against the parent without attaching keeps the row layout's own size
            // settings.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_star,parent,false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.iv_item_fragment);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name_fragment_star);
            viewHolder.v_bg = (FrameLayout) convertView.findViewById(R.id.kattention_vbg);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AttList.User myInfo = attList.get(position).getUser();
        // Rows whose entry has no user are left unchanged.
        if (myInfo!=null){

            if (myInfo.getHeadImgUrl()!=null){
                //加载图片
                ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(myInfo.getHeadImgUrl()),viewHolder.img, BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
            }else{
                // Cancels any pending load for this reused ImageView first, so an earlier image
                // cannot replace the default avatar.
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.img);
                viewHolder.img.setImageResource(R.drawable.icon_item_header);
            }

            // Only the exact value "Y" shows the frame. INVISIBLE still keeps its space, so the
            // rows stay aligned.
            if(myInfo.getIsHotPeople()!=null&&myInfo.getIsHotPeople().equals("Y")){
                viewHolder.v_bg.setVisibility(View.VISIBLE);
            }else{
                viewHolder.v_bg.setVisibility(View.INVISIBLE);
            }

            // A null or empty nickname is shown as ActionConstant.NO_NICKNAME.
            viewHolder.name.setText(myInfo.getNickname()!=null&&!myInfo.getNickname().equals("")?myInfo.getNickname()
                    : ActionConstant.NO_NICKNAME);
        }
        return convertView;
    }

    /**
     * Holds the row's child views. Its constructor stores it as the row's tag for reuse.
     */
    private class ViewHolder{

        private ImageView img;
        private TextView name;
        private FrameLayout v_bg;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }

    }
}
