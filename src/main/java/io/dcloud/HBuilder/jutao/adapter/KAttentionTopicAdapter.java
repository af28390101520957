/*
 * Binds a list of fan-circle posts to rows. Posts with an image or video URL use a media layout
 * with carousel dots or a video player, and others use a text-only layout; every row shows intro
 * text, praise and comment counts and up to five praiser avatars. Tapping praise posts spraise.do
 * through HttpUtil; on success the row's flag and count toggle, then spraiseList.do is fetched and
 * its reply is passed to the field mHandler. mHandler relies on the shared fields index and
 * container, set just before it runs, and sets isrefresh so the next bind keeps the row's image.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ImagePagerActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.KCommentsAcitivity;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.JuFenPraiseList;
import io.dcloud.HBuilder.jutao.bean.jufen.JufenItemBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.FoldTextView;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KAttentionTopicAdapter extends BaseAdapter {

    /**
     * Avatar row that mHandler redraws; it is set on a praise tap and set again, or to null when
     * the row now shows another post, just before the praiser reply is handled.
     */
    private LinearLayout container;
    /**
     * Receives header taps (index 0) and send image taps (index 1); it must be set through
     * clickCallBack before either is tapped, as it is called without a null check.
     */
    ICoallBack icallBack = null;
    private Context mContext;
    private List<JufenItemBean.DataEntity.RecordListEntity> recordList;
    /**
     * Written by the praise handlers just before mHandler runs, which replaces the record at this
     * position.
     */
    private int index = 0;// 点赞的位置
    /**
     * True after mHandler stores a new praiser list, so the rebind that follows skips resetting
     * the image; the video thumbnail handler sets it back to false.
     */
    private boolean isrefresh = false;
    /**
     * Called when praise is tapped while not logged in, so it must be set before then.
     */
    private StarAttentionInterface starAttentionListener;


    private static final int TYPE_NOR = 1;
    private static final int TYPE_SPE = 2;
    /**
     * 10dp converted to pixels, used for carousel dot size and gap; at density 3.0 it is 30 px.
     */
    private int dotWidth;

    public KAttentionTopicAdapter(Context mContext,
                                  List<JufenItemBean.DataEntity.RecordListEntity> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;
        dotWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
    }

    public void clickCallBack(ICoallBack iBack) {
        icallBack = iBack;
    }

    public void updateListView(List<JufenItemBean.DataEntity.RecordListEntity> recordList) {
        this.recordList = recordList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return recordList == null ? 0 : recordList.size();
    }

    public void setStarAttentionListener(StarAttentionInterface starAttentionListener) {
        this.starAttentionListener = starAttentionListener;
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
    public int getViewTypeCount() {
        // The view types are 1 and 2, and each type must be below this count, so 3 is the smallest
        // count that fits both.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty image or video URL selects TYPE_NOR, e.g. imgUrl "a.jpg" with no video; both
        // null or empty select TYPE_SPE, the no-image layout.
        return (recordList.get(position).getImgUrl()) != null && !"".equals(recordList.get(position).getImgUrl()) ||
                (recordList.get(position).getVideoUrl()) != null && !"".equals(recordList.get(position).getVideoUrl()) ? TYPE_NOR : TYPE_SPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        int type = getItemViewType(position);
        // The list hands back recycled rows of the same view type, so a non-null convertView
        // already has the right layout and a holder in its tag, stored there by the ViewHolder
        // constructor.
        if (null == convertView) {
            switch (type) {
                case TYPE_NOR:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.item_attention_jufen, null);
                    break;
                case TYPE_SPE:
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.item_attention_no_img, null);
                    break;
            }
            viewHolder = new ViewHolder(convertView);

            // Only the media layout has the image and player, so TYPE_SPE holders leave them null,
            // and the switch below touches them only for TYPE_NOR.
            if (type == TYPE_NOR) {
                viewHolder.postImg = (ImageView) convertView
                        .findViewById(R.id.super_star_detail_item_img);
                viewHolder.viewplayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
            }
            viewHolder.pointContainer = (LinearLayout) convertView
                    .findViewById(R.id.super_star_point_container);
            viewHolder.sendImg = (ImageView) convertView
                    .findViewById(R.id.super_star_detail_item_send);
            viewHolder.resourceImg = (ImageView) convertView
                    .findViewById(R.id.super_star_detail_item_resource_img);
            viewHolder.postContent = (FoldTextView) convertView
                    .findViewById(R.id.super_star_detail_item_content);
            viewHolder.headerContainer = (LinearLayout) convertView
                    .findViewById(R.id.super_star_detail_item_star_container);
            viewHolder.praise = (ImageView) convertView
                    .findViewById(R.id.super_star_detail_item_praise);
            viewHolder.praiseCount = (TextView) convertView
                    .findViewById(R.id.super_star_detail_item_praise_count);
            viewHolder.commend = (ImageView) convertView
                    .findViewById(R.id.super_star_detail_item_commend);
            viewHolder.commendCount = (TextView) convertView
                    .findViewById(R.id.super_star_detail_item_commend_count);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final JufenItemBean.DataEntity.RecordListEntity myInfo = recordList.get(position);
        // Lets the praiser handler check, when its reply arrives, whether this row still shows the
        // same post.
        viewHolder.boundPosition = position;
        switch (type) {
            case TYPE_NOR:
                // Dots from a previous post bound to this recycled row are cleared before new ones
                // are added.
                viewHolder.pointContainer.removeAllViews();
                viewHolder.postImg.setVisibility(View.VISIBLE);
                viewHolder.resourceImg.setVisibility(View.INVISIBLE);
                viewHolder.viewplayer.setVisibility(View.GONE);
                // isrefresh is set by mHandler after a praiser list reload. While it is true and the
                // row is rebound for the same position, the image and video thumbnail stay instead
                // of being reset to the placeholder.
                if (!isrefresh || !Integer.valueOf(position).equals(viewHolder.postImg.getTag())) {
                    viewHolder.postImg.setImageResource(R.drawable.moren);
                    viewHolder.viewplayer.thumbImageView.setImageBitmap(null);
                }


                // This tag is what the isrefresh check above compares against on the next bind.
                viewHolder.postImg.setTag(position);
                // Video posts show the player instead of the image; the image click and carousel
                // below apply only to posts without a video.
                if (myInfo.getVideoUrl() != null && !"".equals(myInfo.getVideoUrl())) {
                    viewHolder.viewplayer.setVisibility(View.VISIBLE);
                    final ViewHolder holder = viewHolder;
                    Handler mHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {
                                case 1:
                                    // The thumbnail is set only if the player's tag, the position
                                    // it was last bound to, equals msg.arg1, so a bitmap meant for
                                    // a row that has since been recycled is dropped.
                                    if (Integer.parseInt(holder.viewplayer.getTag().toString()) == msg.arg1) {
                                        Bitmap bmap = (Bitmap) msg.obj;
                                        holder.viewplayer.thumbImageView.setImageBitmap(bmap);
                                        isrefresh = false;
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                    };
                    // setUp receives the video URL after judgeImgUrl, and an empty title.
                    viewHolder.viewplayer.setUp(BaseUtils.judgeImgUrl(myInfo.getVideoUrl()), "", false);
                    viewHolder.viewplayer.setTag(position);
                    viewHolder.postImg.setVisibility(View.GONE);
                } else {
                    // Tapping the image opens the pager at the first of all comma-separated URLs,
                    // each passed through judgeImgUrl.
                    viewHolder.postImg.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> strs = new ArrayList<>();
                            if (myInfo.getImgUrl() != null) {
                                String[] imgUrls = myInfo.getImgUrl().split(",");
                                for (int i = 0; i < imgUrls.length; i++) {
                                    strs.add(BaseUtils.judgeImgUrl(imgUrls[i]));
                                }
                                imageBrower(0, strs);
                            }

                        }
                    });
                    if (myInfo.getImgUrl() != null) {
                        // With several URLs only the first is loaded into the row; the pager shows
                        // the rest.
                        if (myInfo.getImgUrl().contains(",")) {
                            String myFirstImgUrl = myInfo.getImgUrl().split(",")[0];
                            ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(myFirstImgUrl),
                                    viewHolder.postImg, BaseUtils.getImageLoaderOptions(R.drawable.moren));
                            // The dot count is the URL count capped at 5: "a,b,c" gives 3 dots and
                            // seven URLs give 5. A trailing comma such as "a," splits to one URL,
                            // so size is 1 and no dots are added.
                            int size;
                            // 为轮播添加点
                            if (myInfo.getImgUrl().split(",").length >= 5) {
                                size = 5;
                            } else {
                                size = myInfo.getImgUrl().split(",").length;
                            }
                            if (size > 1) {
                                for (int i = 0; i < size; i++) {
                                    // 添加点
                                    View point = new View(mContext);
                                    point.setBackgroundResource(R.drawable.shape_auto_roll_circle);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth,
                                            dotWidth);
                                    // Each dot is dotWidth square with an equal right gap, so five
                                    // dots take 10 × dotWidth.
                                    params.rightMargin = dotWidth;
                                    point.setLayoutParams(params);
                                    viewHolder.pointContainer.addView(point);
                                }
                            }

                        } else {
                            String myOneImgUrl = myInfo.getImgUrl();
                            ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(myOneImgUrl), viewHolder.postImg,
                                    BaseUtils.getImageLoaderOptions(R.drawable.moren));
                        }
                    }
                }
                break;

        }
        // The praise count falls back to 0 when the post has no stat entry.
        final JufenItemBean.DataEntity.RecordListEntity.StatEntity stat = myInfo.getStat();
        if (stat != null) {
            viewHolder.praiseCount.setText("" + stat.getPraiseTotal());
        } else {
            viewHolder.praiseCount.setText("0");
        }
        final String spraise = myInfo.getIsspraise();
        // Null or "N" shows the not-praised icon and "Y" the praised one; any other value leaves
        // the icon the recycled row already had.
        if (spraise == null || spraise.equals("N")) {
            viewHolder.praise.setImageResource(R.drawable.dianzan);
        } else if (spraise != null && spraise.equals("Y")) {
            viewHolder.praise.setImageResource(R.drawable.yidianzan);
        }
        final ViewHolder holder = viewHolder;
        viewHolder.praise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Blocks repeat taps until the spraise.do reply reaches the handler, which
                // re-enables the button before anything else.
                v.setClickable(false);
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        v.setClickable(true);
                        String result = (String) msg.obj;
                        Gson gson;

                        switch (msg.what) {
                            case 0:
                                gson = new Gson();
                                Collection collection = gson.fromJson(result,
                                        Collection.class);
                                String code = collection.getReturnCode();
                                if (BaseUtils.isSuccess(code).equals("成功")) {
                                    // The toggle is decided from the post's flag when the reply
                                    // arrives. The count rises by one on praise and falls by one
                                    // on unpraise but never below 0, so a count of 0 stays 0.
                                    if (myInfo.getIsspraise() == null
                                            || myInfo.getIsspraise().equals("N")) {
                                        myInfo.setIsspraise("Y");
                                        if (stat != null) {
                                            stat.setPraiseTotal(stat
                                                    .getPraiseTotal() + 1);
                                        }
                                        holder.praise
                                                .setImageResource(R.drawable.yidianzan);
                                    } else if (myInfo.getIsspraise() != null
                                            && myInfo.getIsspraise().equals(
                                            "Y")) {
                                        myInfo.setIsspraise("N");
                                        if (stat != null) {
                                            stat.setPraiseTotal(stat
                                                    .getPraiseTotal() <= 0 ? 0
                                                    : stat.getPraiseTotal() - 1);
                                        }
                                        holder.praise
                                                .setImageResource(R.drawable.dianzan);
                                    }
                                    // The same record object is removed and re-added at its
                                    // position, so the list order is unchanged; index marks it for
                                    // mHandler.
                                    index = position;
                                    myInfo.setStat(stat);
                                    recordList.remove(position);
                                    recordList.add(position, myInfo);
                                    if (stat != null) {
                                        holder.praiseCount
                                                .setText(""
                                                        + stat.getPraiseTotal());
                                    } else {
                                        holder.praiseCount.setText("0");
                                    }
                                    // Reloads this post's praiser list; the response is passed on to
                                    // the adapter-level mHandler with this row's index and header.
                                    Handler praiserHandler = new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            // index and container are shared by all rows, and
                                            // another tap may have overwritten them while this
                                            // request ran, so they are reset here. container
                                            // becomes null if the holder has since been bound to
                                            // another position; mHandler then stores the list
                                            // without drawing it.
                                            index = position;
                                            container = holder.boundPosition == position
                                                    ? holder.headerContainer : null;
                                            // This is the adapter's field mHandler; the local
                                            // handler of that name in the video branch is out of
                                            // scope here.
                                            mHandler.handleMessage(msg);
                                        }
                                    };
                                    // The praiser list request sends the post id, bsType TOPIC and
                                    // the asign value, like the praise request itself.
                                    HttpUtil.getDataFromNetwork(mContext,
                                            "https://api.shop-sample.example/tv-web-mobile/statistic/spraiseList.do",
                                            new String[]{
                                                    "bsId", "bsType",
                                                    "asign"}, new String[]{
                                                    "" + myInfo.getId(),
                                                    "TOPIC",
                                                    BaseUtils.getAsignData(mContext)},
                                            0, praiserHandler, 10);
                                } else {
                                    // On a non-success code, the text from BaseUtils.isSuccess is
                                    // shown as a toast and nothing in the row changes.
                                    BaseUtils.showToast(mContext,
                                            BaseUtils.isSuccess(code));
                                }
                                break;
                            // A message with what 1 only gets the button re-enabled, as every
                            // message does.
                            case 1:
                                gson = new Gson();

                                break;
                        }
                    }
                };
                // A logged-in tap points container at this row's avatars before sending; otherwise
                // the host is asked to handle login and no request is sent.
                if (BaseUtils.isLogin(mContext)) {
                    container = holder.headerContainer;
                    HttpUtil.getDataFromNetwork(mContext,
                            "https://api.shop-sample.example/tv-web-mobile/statistic/spraise.do", new String[]{
                                    "bsId", "bsType", "asign"}, new String[]{
                                    "" + myInfo.getId(), "TOPIC",
                                    BaseUtils.getAsignData(mContext)}, 0,
                            handler, 10);
                } else {
                    starAttentionListener.isAttentionLogin();
                }

            }
        });
        viewHolder.commend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comments screen receives the post id, this row's position and the poster's
                // user id.
                int postId = myInfo.getId();
                Bundle bundle = new Bundle();
                bundle.putInt("postId", postId);
                bundle.putInt("index", position);
                bundle.putInt("userId", myInfo.getUserId());
                StartActivityUtil.startActivity(mContext,
                        KCommentsAcitivity.class, bundle);
            }
        });
        viewHolder.commendCount.setText("" + myInfo.getPostCount());
        // The intro is URL-decoded as UTF-8, so "+" becomes a space. A malformed %-escape throws
        // IllegalArgumentException, and the raw intro is shown instead. A null intro shows empty
        // text.
        if (myInfo.getIntro() != null) {
            try {
                String myNeedIntro = URLDecoder.decode(myInfo.getIntro(),
                        "utf-8");
                viewHolder.postContent.setText(myNeedIntro.trim());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                viewHolder.postContent.setText(myInfo.getIntro().trim());
            }
        } else {
            viewHolder.postContent.setText("");
        }
        // A null praiser list clears the avatar row; a non-null one is redrawn by circle, which
        // clears first.
        if (myInfo.getSpraiseList() == null) {
            viewHolder.headerContainer.removeAllViews();
        }
        if (myInfo.getSpraiseList() != null) {
            circle(viewHolder.headerContainer, myInfo.getSpraiseList());

            // The header click is attached only when there are praisers, and it reports index 0 to
            // icallBack.
            if (myInfo.getSpraiseList().size() > 0) {
                viewHolder.headerContainer
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                icallBack.onClickButton(position, 0);
                            }
                        });
            }

        }

        viewHolder.sendImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send image reports index 1, which tells it apart from the header tap.
                icallBack.onClickButton(position, 1);
            }
        });
        return convertView;
    }

    /**
     * Handles the praiser list reply forwarded by praiserHandler. On success it redraws container
     * if it is set, stores the list in the record at index and sets isrefresh; on failure it shows
     * the isSuccess text.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson;
            switch (msg.what) {
                case 0:
                    gson = new Gson();
                    JuFenPraiseList collection = gson.fromJson(result,
                            JuFenPraiseList.class);
                    String code = collection.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        List<JufenItemBean.DataEntity.RecordListEntity.SpraiseListEntity> spplist = collection
                                .getData().getRecordList();
                        if (container != null) {
                            circle(container, spplist);
                        }

                        // The record is fetched by the shared index, so index must name the tapped
                        // post when this runs.
                        JufenItemBean.DataEntity.RecordListEntity myInfo = recordList
                                .get(index);
                        myInfo.setSpraiseList(spplist);
                        recordList.remove(index);
                        recordList.add(index, myInfo);
                        isrefresh = true;
                    } else {
                        BaseUtils.showToast(mContext,
                                BaseUtils.isSuccess(code));
                    }
                    break;
            }
        }
    };

    /**
     * Returns the comma-split URLs, or null for a string with no comma, including a single URL.
     */
    private String[] splitImgUrl(String imgUrl) {
        if (imgUrl.contains(",")) {
            return imgUrl.split(",");
        } else {
            return null;
        }
    }

    /**
     * Starts the image pager with the URL list and the index of the first image to show.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    // Android动态加圆圈
    private void circle(LinearLayout view,
                        List<JufenItemBean.DataEntity.RecordListEntity.SpraiseListEntity> spraiseList) {
        // Clearing before adding keeps repeated binds and reply redraws from stacking avatars; a
        // null list leaves the row empty.
        view.removeAllViews();
        if (spraiseList != null) {
            int screenWidth = SPUtil.getInt("config", mContext, "dwidth");

            // Sizes avatars from 65% of the stored screen width. For dwidth 1080: areaWidth 702,
            // margin 702/35 = 20, avatar (702 - 100) / 5 = 120 px.
            int areaWidth = (int) (screenWidth * 0.65f);
            int mMargin = areaWidth / 35;
            int mWidth = (areaWidth - (mMargin * 5)) / 5;
            // At most five avatars are drawn, taken from the front of the list.
            int ssize;
            // 圆圈数
            if (spraiseList.size() >= 5) {
                ssize = 5;
            } else {
                ssize = spraiseList.size();
            }
            for (int i = 0; i < ssize; i++) {
                RoundImageView childView = (RoundImageView) View.inflate(
                        mContext, R.layout.item_jufen_top_circle, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        mWidth, mWidth);
                // Only a right margin is set, matching the five margins reserved in mWidth.
                params.setMargins(0, 0, mMargin, 0);
                childView.setLayoutParams(params);
                ImageLoader
                        .getInstance()
                        .displayImage(
                                BaseUtils.judgeImgUrl(spraiseList.get(i)
                                        .getHeadUrl()), childView,
                                BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
                view.addView(childView);
            }
        }
    }

    private class ViewHolder {
        public ImageView postImg;// 帖子大图
        public ImageView resourceImg;// 帖子来源平台
        public FoldTextView postContent;// 帖子内容
        public ImageView praise;// 点赞图片
        public TextView praiseCount;// 被点赞数
        public ImageView commend;// 评论图片
        public TextView commendCount;// 被评论数
        public LinearLayout headerContainer;// 头像包装
        public ImageView sendImg;// 送出
        public LinearLayout pointContainer;
        public JCVideoPlayerStandard viewplayer;
        /**
         * Position last bound to this holder, compared by praiserHandler with the position its tap
         * came from.
         */
        public int boundPosition;

        /**
         * Stores the holder as the row's tag, which getView reads back when the row is recycled.
         */
        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }

    }

    /**
     * Index 0 reports a tap on the praiser avatars and 1 a tap on the send image; psition is the
     * row's position.
     */
    public interface ICoallBack {
        void onClickButton(int psition, int index);
    }

    /**
     * Called by the praise click when BaseUtils.isLogin reports no login.
     */
    public interface StarAttentionInterface {
        void isAttentionLogin();
    }

    /**
     * Reads a frame from the video at url with MediaMetadataRetriever and returns it, or null when
     * the source cannot be opened or read. The retriever is released in every case, and errors
     * during release are ignored.
     */
    public static Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Images.Thumbnails.MINI_KIND;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // From API 14 the map overload is used, which accepts a network URL with request
                // headers; here the header map is empty.
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }

        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

}
