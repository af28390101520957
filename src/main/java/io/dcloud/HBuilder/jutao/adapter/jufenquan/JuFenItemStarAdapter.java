/*
 * Turns each star post record into a list row showing its media (an image with page dots or a
 * video player), the poster's avatar and name, the content, the source icon, the avatars of users
 * who praised it, and the praise and comment counts. Clicks on a row open the star detail, praise
 * list, comments, share, login or image browser screens. Praising takes two network calls:
 * spraise.do toggles the praise, then spraiseList.do fetches the fresh praiser list. That second
 * response goes to mHandler through the shared index and container fields, which are set to the
 * clicked row just before it runs. Video thumbnails are built on a background thread and handed
 * back through a per-row Handler.
 */
package io.dcloud.HBuilder.jutao.adapter.jufenquan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.ShareActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.PraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CommentsActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ImagePagerActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.KAttentionTopicAdapter;
import io.dcloud.HBuilder.jutao.attention.bean.StarPostDataBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.praise.Praise;
import io.dcloud.HBuilder.jutao.bean.praise.PraiseData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.FoldTextView;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚粉团的那个星的adapter
 */
public class JuFenItemStarAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, resolve resources, load images and start every activity this adapter
     * opens.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so the in-place replacement done by mHandler is visible to
     * whoever passed the list in.
     */
    private List<StarPostDataBean.DataEntity.RecordListEntity> recordList;
    /**
     * Avatar row that mHandler redraws after a praise toggle; both praise response handlers set it
     * to the clicked row's headerContainer.
     */
    private LinearLayout container;
    /**
     * Position of the row whose praise toggle is in flight; mHandler reads it to pick which record
     * in recordList to update.
     */
    private int index = 0;
    /**
     * Finishes a praise toggle once the refreshed praise list arrives. It relies on index and
     * container, which are set for each request just before its response is handled here, so each
     * response updates the row it was requested for.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Gson gson = new Gson();
                    // msg.obj is expected to be the JSON body of the spraiseList.do response.
                    Praise.Praised praise = gson.fromJson((String) msg.obj, Praise.Praised.class);
                    String code = praise.getReturnCode();
                    // BaseUtils.isSuccess turns the return code into a message, and "成功" marks
                    // success; any other message is shown as a toast.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        StarPostDataBean.DataEntity.RecordListEntity starPostDataList = recordList.get(index);
                        String isspraise = starPostDataList.getIsspraise();
                        // A null flag counts as not praised, so null or "N" becomes "Y" and "Y"
                        // becomes "N"; any other value is kept as is.
                        if (isspraise == null || isspraise.equals("N")) {
                            isspraise = "Y";
                        } else if (isspraise.equals("Y")) {
                            isspraise = "N";
                        }
                        PraiseData.praiseD praiseData = praise.getData();
                        List<StarPostDataBean.DataEntity.RecordListEntity.SpraiseListEntity> spraiseList = praiseData.getRecordList();
                        // Redraws the avatars into whichever container was last set, using the
                        // list the server just returned.
                        getHeader(spraiseList, container);
                        int totalCount = praiseData.getTotalCount();
                        StarPostDataBean.DataEntity.RecordListEntity.StatEntity storeStat = starPostDataList.getStat();
                        // If the record has no stat, the new total is dropped; the visible count
                        // was already changed by the click handler.
                        if (storeStat != null) {
                            storeStat.setPraiseTotal(totalCount);
                        }
                        starPostDataList.setStat(storeStat);
                        starPostDataList.setIsspraise(isspraise);
                        starPostDataList.setSpraiseList(spraiseList);
                        // Removing and re-adding at the same index keeps the list order and puts
                        // the updated record back at its position.
                        recordList.remove(index);
                        recordList.add(index, starPostDataList);
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }
                    break;

                default:
                    break;
            }
        }
    };
    private int myIndex;

    /**
     * Converts 10dp to pixels once for the page dots; at a density of 3.0 this gives 30 pixels.
     */
    public JuFenItemStarAdapter(Context mContext, List<StarPostDataBean.DataEntity.RecordListEntity> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;

        //宽高像素
        dotWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());

    }


    /**
     * Pixel size used for each page dot's width, its height and its right margin.
     */
    private int dotWidth;

    @Override
    public int getCount() {
        // A null list shows zero rows.
        return recordList == null ? 0 : recordList.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null here, so rows are read only by position from recordList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        myIndex=position;
        // A new ViewHolder stores itself as the tag in its constructor, so recycled views get it
        // back with getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jufen, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.postImg = (ImageView) convertView.findViewById(R.id.super_star_detail_item_img);
            viewHolder.img_container = (RelativeLayout) convertView.findViewById(R.id.img_container);
            viewHolder.viewplayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
            viewHolder.pointContainer = (LinearLayout) convertView.findViewById(R.id.super_star_point_container);
            viewHolder.posterHeader = (RoundImageView) convertView.findViewById(R.id.super_star_detail_item_post);
            viewHolder.posterName = (TextView) convertView.findViewById(R.id.super_star_detail_item_title);
            viewHolder.sendImg = (ImageView) convertView.findViewById(R.id.super_star_detail_item_send);
            viewHolder.resourceImg = (ImageView) convertView.findViewById(R.id.super_star_detail_item_resource_img);
            viewHolder.postContent = (FoldTextView) convertView.findViewById(R.id.super_star_detail_item_content);
            viewHolder.headerContainer = (LinearLayout) convertView.findViewById(R.id.super_star_detail_item_star_container);
            viewHolder.praise = (ImageView) convertView.findViewById(R.id.super_star_detail_item_praise);
            viewHolder.praiseCount = (TextView) convertView.findViewById(R.id.super_star_detail_item_praise_count);
            viewHolder.commend = (ImageView) convertView.findViewById(R.id.super_star_detail_item_commend);
            viewHolder.commendCount = (TextView) convertView.findViewById(R.id.super_star_detail_item_commend_count);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A recycled row may still hold the previous post's bitmap and a hidden image area, so
        // both are reset before the new image loads.
        viewHolder.postImg.setImageBitmap(null);
        viewHolder.img_container.setVisibility(View.VISIBLE);
        viewHolder.postImg.setVisibility(View.VISIBLE);

        final StarPostDataBean.DataEntity.RecordListEntity myInfo = recordList.get(position);
        // The player stays hidden unless the record has a usable video URL.
        viewHolder.viewplayer.setVisibility(View.GONE);

        // The literal string "null" counts as no image, just like null or an empty string.
        if (null == myInfo.getImgUrl() || myInfo.getImgUrl().equals("null") || myInfo.getImgUrl().equals("")) {
            viewHolder.img_container.setVisibility(View.GONE);
        } else {
            // imgUrl is a comma-separated list. Only the first image is shown in the row; for
            // "a.jpg,b.jpg" the row shows a.jpg and the browser gets both images.
            final String[] urls = splitImgUrl(myInfo.getImgUrl());
            String url = urls[0];
            ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(url), viewHolder.postImg, BaseUtils.getImageLoaderOptions(R.drawable.moren));
            //小圆点
            viewHolder.pointContainer.removeAllViews();
            int size;
            // At most five dots are drawn, and a single image gets none; seven URLs give five dots
            // and one URL gives none.
            if (urls.length >= 5) {
                size = 5;
            } else {
                size = urls.length;
            }
            if (size > 1) {
                for (int i = 0; i < size; i++) {
                    View point = new View(mContext);
                    point.setBackgroundResource(R.drawable.shape_auto_roll_circle);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotWidth);
                    params.rightMargin = dotWidth;
                    point.setLayoutParams(params);
                    viewHolder.pointContainer.addView(point);
                }
            }

            //图片的点击事件
            viewHolder.postImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> strs = new ArrayList<String>();
                    // Every URL is normalized before it goes to the browser, which always opens at
                    // the first image.
                    for(String url:urls){
                        strs.add(BaseUtils.judgeImgUrl(url));
                    }
                    imageBrower(0, strs);
                }
            });


        }

        // The video check uses the same three cases as the image check; a video hides the still
        // image.
        if (myInfo.getVideoUrl() != null && !myInfo.getVideoUrl().equals("") && !myInfo.getVideoUrl().equals("null")) {
            viewHolder.viewplayer.setVisibility(View.VISIBLE);
           // A final copy so the thumbnail Handler below can reach this row's views.
           final ViewHolder holder=viewHolder;

            // 缩略图生成后只在播放器仍对应当前位置时显示
            final Handler hdl = new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1:
                            // The player's tag holds the position it was last bound to, and arg1
                            // carries the position that asked for the thumbnail. If the row was
                            // recycled for another post in the meantime, the two differ and the
                            // bitmap is dropped.
                            if (Integer.parseInt(holder.viewplayer.getTag().toString()) == msg.arg1) {
                                Bitmap bmap = (Bitmap) msg.obj;
                                holder.viewplayer.thumbImageView.setImageBitmap(bmap);
                            }
                            break;
                    }
                }
            };

            viewHolder.viewplayer.setUp(
                    BaseUtils.judgeImgUrl(myInfo.getVideoUrl()), "", false);
            // The position is stored as an Integer tag and read back through toString and parseInt
            // in the thumbnail Handler.
            viewHolder.viewplayer.setTag(position);
           // Each bind of a video row starts a new thread that builds a 400×400 thumbnail off the
           // UI thread and posts it to hdl with message code 1.
           new Thread(new Runnable() {
               @Override
               public void run() {
                   Bitmap bitmap = KAttentionTopicAdapter
                           .createVideoThumbnail(
                                   BaseUtils.judgeImgUrl(myInfo.getVideoUrl()), 400, 400);
                   Message msg = new Message();
                   msg.what = 1;
                   msg.obj = bitmap;
                   msg.arg1 = position;
                   hdl.sendMessage(msg);
               }
           }).start();
            viewHolder.postImg.setVisibility(View.GONE);
        }
        // With no avatar URL, any pending Picasso load on this recycled view is cancelled, so it
        // cannot later replace the default header image.
        if (myInfo.getHeadUrl() != null) {
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getHeadUrl())).placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header).config(Bitmap.Config.RGB_565).into(viewHolder.posterHeader);
        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.posterHeader);
            viewHolder.posterHeader.setImageResource(R.drawable.icon_item_header);
        }
        viewHolder.posterHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star id is passed to the detail screen as a string.
                int starId = myInfo.getStarId();
                Bundle bundle = new Bundle();
                bundle.putString("starId", starId + "");
                StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, bundle);
            }
        });

        if (myInfo.getUserName() != null) {
            viewHolder.posterName.setText(myInfo.getUserName());
        }

        if (myInfo.getContent() != null) {
            viewHolder.postContent.setText(myInfo.getContent());
        }
        String trendfrom = myInfo.getTrendfrom();
        if (trendfrom == null || trendfrom.equals("")) {
            // INVISIBLE keeps the icon's space in the layout, whereas GONE would collapse it.
            viewHolder.resourceImg.setVisibility(View.INVISIBLE);
        } else {
            int resourceFrom = getResourceFrom(trendfrom);
            viewHolder.resourceImg.setVisibility(View.VISIBLE);
            viewHolder.resourceImg.setImageResource(resourceFrom);
        }


        //人物头像列表
        List<StarPostDataBean.DataEntity.RecordListEntity.SpraiseListEntity> spraiseList = myInfo.getSpraiseList();

        // The praiser avatars are rebuilt on every bind, so a recycled row never keeps the
        // previous post's avatars.
        getHeader(spraiseList, viewHolder.headerContainer);

        viewHolder.headerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("postId", myInfo.getId());
                bundle.putString("type", BsType.POST.toString());
                StartActivityUtil.startActivity(mContext, PraiseListActivity.class, bundle);
            }
        });

        //点赞数和评论数
        StarPostDataBean.DataEntity.RecordListEntity.StatEntity stat = myInfo.getStat();
        // Without stats, both counts show "0".
        if (stat != null) {
            viewHolder.praiseCount.setText("" + stat.getPraiseTotal());
            viewHolder.commendCount.setText("" + stat.getCommentTotal());
        } else {
            viewHolder.praiseCount.setText("0");
            viewHolder.commendCount.setText("0");
        }
        String spraise = myInfo.getIsspraise();
        // A null flag shows the not-praised icon, the same rule mHandler uses when it toggles.
        if (spraise==null||spraise.equals("N")) {
            viewHolder.praise.setImageResource(R.drawable.dianzan);
        } else if (spraise!=null&&spraise.equals("Y")) {
            viewHolder.praise.setImageResource(R.drawable.yidianzan);
        }
        final ViewHolder holder=viewHolder;
        viewHolder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With no user id the login screen opens, but the click still continues; the
                // request at the bottom is sent only if isLogin reports a login.
                String userId = BaseUtils.getUserId(mContext);
                if (userId == null) {
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                }
                // Marks this row as the one being toggled, so later responses update the right
                // record.
                index=position;
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        String result = (String) msg.obj;
                        switch (msg.what) {
                            case 0:
                                Gson gson = new Gson();
                                Collection collection = gson.fromJson(result, Collection.class);
                                String code = collection.getReturnCode();
                                // On success the icon and count change right away. The count is
                                // parsed from the visible text, so "12" becomes "13" on praise.
                                // The decision reads myInfo's flag before mHandler flips it.
                                if (BaseUtils.isSuccess(code).equals("成功")) {
                                    container = holder.headerContainer;
                                    String ste = myInfo.getIsspraise();
                                    if(ste==null||ste.equals("N")){
                                        holder.praise.setImageResource(R.drawable.yidianzan);
                                        holder.praiseCount.setText(""+(Integer.parseInt(holder.praiseCount.getText().toString())+1));
                                    }else if(ste.equals("Y")){
                                        holder.praiseCount.setText(""+(Integer.parseInt(holder.praiseCount.getText().toString())-1));
                                        holder.praise.setImageResource( R.drawable.dianzan);
                                    }


                                    // Fetches the post's current praiser list. Its response sets
                                    // index and container back to this row, because a click on
                                    // another row may have overwritten those shared fields in the
                                    // meantime.
                                    HttpUtil.getDataFromNetwork(mContext, "https://api.host.example/tv-web-mobile/statistic/spraiseList.do", new String[]{"bsType", "bsId"}, new String[]{BsType.POST.toString(), myInfo.getId() + ""}, 0, new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            index = position;
                                            container = holder.headerContainer;
                                            // Calls mHandler directly on this Handler's thread
                                            // rather than posting a new message to it.
                                            mHandler.handleMessage(msg);
                                        }
                                    }, 10);
                                } else {
                                    BaseUtils.testToast(mContext, BaseUtils.isSuccess(code));
                                }
                                break;
                        }
                    }
                };

                // Sends the post id, type "POST" and the asign value only for a logged-in user.
                if (BaseUtils.isLogin(mContext)){
                    HttpUtil.getDataFromNetwork(mContext, "https://api.host.example/tv-web-mobile/statistic/spraise.do", new String[]{"bsId", "bsType", "asign"}, new String[]{myInfo.getId() + "", "POST",
                            BaseUtils.getAsignData(mContext)}, 0, handler, 10);}

            }
        });


        //评论
        viewHolder.commend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //判断是否登录
                if(BaseUtils.isLogin(mContext)) {
                    int postId = myInfo.getId();

                    Bundle bundle = new Bundle();
                    bundle.putInt("postId", postId);
                    bundle.putInt("position", position);
                    bundle.putInt("frag",1);
                    StartActivityUtil.startActivity(mContext, CommentsActivity.class, bundle);
                } else{
                    //跳转登录
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });

        // Hands the record's share fields to the share screen under fixed bundle keys.
        viewHolder.sendImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("postId", myInfo.getId());
                bundle.putString("content", myInfo.getShareContent());
                bundle.putString("imgurl",myInfo.getShareImgUrl());
                bundle.putString("title", myInfo.getShareTitle());
                bundle.putString("type", "POST");
                bundle.putString("pageurl", myInfo.getSharePageUrl());
                StartActivityUtil.startActivity(mContext, ShareActivity.class,bundle);
            }
        });

        if (stat != null) {
            viewHolder.commendCount.setText("" + stat.getCommentTotal());
        }

        return convertView;
    }

/*
     * 图片浏览
     */
    protected void imageBrower(int position, ArrayList<String> urls) {

        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls",
                urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }


    /**
     * 切割图片集合的url
     * @param imgUrl
     * @return
     */
    public static String[] splitImgUrl(String imgUrl) {
        return imgUrl.split(",");
    }


    /**
     * 来源的图片id
     *
     * @param fromStr
     * @return
     */
    private int getResourceFrom(String fromStr) {
        return fromStr.equalsIgnoreCase("Ins") ? R.drawable.fromins : fromStr.equalsIgnoreCase("facebook") ? R.drawable.fromfacebook : fromStr.equalsIgnoreCase("weibo") ? R.drawable.fromweibo : fromStr.equalsIgnoreCase("twitter") ? R.drawable.fromtt : -1;
    }



    /**
     * 加载头像
     *
     * @param spraiseList
     */
    private void getHeader(List<StarPostDataBean.DataEntity.RecordListEntity.SpraiseListEntity> spraiseList, LinearLayout layout) {
        layout.removeAllViews();
        if (spraiseList != null) {
            int spSize;
            if (spraiseList.size() >= 5) {
                spSize = 5;
            } else {
                spSize = spraiseList.size();
            }

            // 头像区域占屏宽的60%，平分给5个头像和间距
            int areaWidth = (int) (SPUtil.getInt("config", mContext, "dwidth") * 0.6F);
            // The layout is always sized for 5 slots, even when fewer avatars are present. For
            // example, dwidth 1080 gives areaWidth 648, mMargin 648/7/5 = 18 and mWidth (648-90)/5 =
            // 111 pixels.
            int mMargin = areaWidth / 7 / 5;
            int mWidth = (areaWidth - (mMargin * (5))) / 5;
            for (int i = 0; i < spSize; i++) {
                // Each avatar is inflated fresh from a layout whose root must be a RoundImageView,
                // because of the cast.
                RoundImageView imageView = (RoundImageView) View.inflate(mContext, R.layout.item_jufen_top_circle, null);
                // Width comes from the five-slot calculation, and height follows the image, which
                // Picasso resizes to fens_top_width on both sides.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, mMargin, 0);
                imageView.setLayoutParams(params);
                Picasso.with(mContext).load(BaseUtils.judgeImgUrl(spraiseList.get(i).getHeadUrl()))
                        .placeholder(R.drawable.icon_item_header)
                        .error(R.drawable.icon_item_header)
                        .resizeDimen(R.dimen.fens_top_width, R.dimen.fens_top_width)
                        .into(imageView);
                layout.addView(imageView);
            }
        }
    }


    /**
     * Caches a row's child views so recycled rows skip findViewById; getView fills the fields
     * after construction.
     */
    private static class ViewHolder {
        public ImageView postImg;
        public RoundImageView posterHeader;
        public TextView posterName;
        public ImageView sendImg;
        public ImageView resourceImg;
        public FoldTextView postContent;
        public LinearLayout headerContainer;
        public ImageView praise;
        public TextView praiseCount;
        public ImageView commend;
        public TextView commendCount;
        public LinearLayout starAttentionContainer;
        public JCVideoPlayerStandard viewplayer;
        public RelativeLayout img_container;
        public LinearLayout pointContainer;

        /**
         * Attaches the holder to the row view as its tag, which getView relies on when it reuses
         * convertView.
         */
        public ViewHolder(View convertView) {
            convertView.setTag(this);

        }
    }
}
