/*
 * Supplies list rows for followed celebrity records, each showing the nickname and head image of
 * the record's User. The list comes from the constructor and can be replaced by updateListView,
 * which also tells the attached view to redraw. getCount reads the list's size, so the list must
 * not be null, and getItemId uses the row position as the id.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.celebrity.CelebrityRecord;
import io.dcloud.HBuilder.jutao.bean.celebrity.User;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class KAttentionCelebrityAdapter extends BaseAdapter {


    private List<CelebrityRecord> mlist;

    private LayoutInflater mInflater;


    public KAttentionCelebrityAdapter(Context c, List<CelebrityRecord> celebrityList) {
        mlist = celebrityList;
    }

    public void updateListView(List<CelebrityRecord> celebrityList) {
        this.mlist = celebrityList;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView tTitle;
        public ImageView tImg;
        public TextView tContent;
        public TextView tDate;
        public TextView tv;
    }


    public int getCount() {
        return mlist.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row from item_attention_hongren instead of reusing convertView,
        // and fills only the title and header image; the holder is never stored as the row's tag.
        mInflater = LayoutInflater.from(parent.getContext());
        View v = mInflater.inflate(R.layout.item_attention_hongren, null);
        ViewHolder holder = new ViewHolder();
        holder.tTitle = (TextView) v.findViewById(R.id.tv_star);
        holder.tImg = (ImageView) v.findViewById(R.id.riv_header);
        holder.tv = (TextView) v.findViewById(R.id.kattention_v);
        CelebrityRecord record = mlist.get(position);
        User user = record.getUser();
        holder.tTitle.setText(user.getNickname());
        // The head URL passes through BaseUtils.judgeImgUrl before the shared ImageLoader loads
        // it, with options built around the moren drawable.
        ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(user.getHeadImgUrl()),
                holder.tImg, BaseUtils.getImageLoaderOptions(R.drawable.moren));
        return v;
    }


}
