/*
 * Supplies one row of item_tiny_collect_movie per film record, showing label chips, a cover loaded
 * with Universal Image Loader, the title, and the collect and browse counts. A view is inflated
 * only when the list offers none to reuse, and the ViewHolder made with it is set as its tag so
 * later binds skip the child lookups. The records come from the list given to the constructor,
 * held by reference without copying.
 */
package io.dcloud.HBuilder.jutao.adapter.movie;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.movie.FilmListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class TinyCollectAdapter extends BaseAdapter {


    private Context mContext;
    private List<FilmListBean.DataBean.RecordListBean> dataList;
    /**
     * Empty list handed to addMovieType when a record has no label, so the call still runs for
     * every row, reused ones too.
     */
    private List<String> noLabels = new ArrayList<String>();


    public TinyCollectAdapter(Context context, List<FilmListBean.DataBean.RecordListBean> recordListes) {
        mContext = context;
        this.dataList = recordListes;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return dataList == null ? 0 : dataList.size();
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

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_tiny_collect_movie, null);
            // Creating the holder sets it as the view's tag; the else branch depends on that when
            // the view comes back for reuse.
            viewHolder = new ViewHolder(convertView);

            viewHolder.iv_img = convertView.findViewById(R.id.iv_img);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);

            viewHolder.gl_container = convertView.findViewById(R.id.gl_container);

            viewHolder.iv_collect = convertView.findViewById(R.id.iv_collect);
            viewHolder.tv_collect_count = convertView.findViewById(R.id.tv_collect_count);

            viewHolder.iv_scan = convertView.findViewById(R.id.iv_scan);
            viewHolder.tv_scan_count = convertView.findViewById(R.id.tv_scan_count);

        } else {
            // A recycled row already holds its holder as tag, so its children need no new lookup.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions asked for stay below getCount, so the list is non-null and the index valid.
        FilmListBean.DataBean.RecordListBean myInfo = dataList.get(position);


        if (myInfo.getLabel() != null) {
            //电影类型标签处理

            List<String> lists = BaseUtils.getLabel(myInfo.getLabel());
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, lists, 0);
        } else {
            BaseUtils.addMovieType(mContext, viewHolder.gl_container, noLabels, 0);
        }

        if (myInfo.getCover() != null) {
            // The cover is shown with options from BaseUtils.getImageLoaderOptions, given moren as
            // the image to use.
            ImageLoader.getInstance().displayImage(myInfo.getCover(), viewHolder.iv_img, BaseUtils.getImageLoaderOptions(R.drawable.moren));
        } else {
            // Cancelling the pending task keeps an earlier record's cover, still loading into this
            // reused ImageView, from replacing the placeholder.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.iv_img);
            viewHolder.iv_img.setImageResource(R.drawable.moren);
        }


        if (myInfo.getTitle() != null) {
            viewHolder.tv_name.setText(myInfo.getTitle());
        } else {
            // Empty text rather than no call, so the previous record's title does not stay on a
            // reused row.
            viewHolder.tv_name.setText("");
        }


        // Concatenating with an empty string makes each count a String, so setText shows it as
        // text and does not read it as a string resource id.
        viewHolder.tv_collect_count.setText("" + myInfo.getCollectCount());
        viewHolder.tv_scan_count.setText("" + myInfo.getBrowseCount());


        return convertView;
    }


    /**
     * Holds one row's child views, found once at inflation and reused on every later bind of that
     * row.
     */
    private static class ViewHolder {
        ImageView iv_img;//图片
        TextView tv_name;//标题


        GridLayout gl_container;

        ImageView iv_collect;
        TextView tv_collect_count;
        ImageView iv_scan;
        TextView tv_scan_count;


        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
