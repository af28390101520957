/*
 * Binds each post in a feed of star posts to a list row showing the poster's avatar, name, date,
 * source icon, follow button, text, either a video player or an image grid, like and comment
 * counts and up to four liker avatars. Taps open detail, liker, comment, share or image pages, or
 * send follow and like requests through HttpUtil. Each request's reply is handled by a Handler
 * made on the UI thread, which updates dataList and the row and sends refresh broadcasts. A like
 * runs in two steps: the toggle request, then a liker-list request whose reply goes to mHandler.
 * mHandler finds its row through the shared index and container fields.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.SharedStarDynamic;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.PraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CommentsActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ImagePagerActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.praise.Praise;
import io.dcloud.HBuilder.jutao.bean.praise.PraiseData;
import io.dcloud.HBuilder.jutao.bean.star.FollowStarBean;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostPraiseList;
import io.dcloud.HBuilder.jutao.interf.PraiseLoginListener;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StarNewDynamicAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is held by reference, not copied. Follow and like replies write their changes
     * straight into these beans, so the owner sees the same edits.
     */
    private List<FollowStarBean.DataBean.RecordListBean> dataList;

    /**
     * Created once and shared by every row. It is shown before a like request and dismissed by
     * whichever reply handler ends the flow.
     */
    private ProgressDialog progressDialog;
    private static final String ACTION_REFRESH = "attention_refresh";
    /**
     * Called when a logged-out user taps follow or like, so it must be set through
     * setOnPraiseLoginListener before such a tap.
     */
    private PraiseLoginListener listener;
    /**
     * Row position of the like being processed. It is set before mHandler runs, because mHandler
     * has no other way to know which bean to update.
     */
    private int index = 0;
    /**
     * Liker-avatar container of that same row. mHandler redraws it from the liker list the server
     * returns.
     */
    private LinearLayout container;
    /**
     * One reusable broadcast with the "attention_refresh" action. It is sent after every
     * successful follow or like.
     */
    private Intent intent = new Intent(ACTION_REFRESH);

    /**
     * Back closes the dialog, but a tap outside it does not.
     */
    public StarNewDynamicAdapter(Context context, List<FollowStarBean.DataBean.RecordListBean> list) {
        this.mContext = context;
        this.dataList = list;
        progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void setOnPraiseLoginListener(PraiseLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Rows are never looked up through getItem or getItemId; getView reads dataList by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Every field is rebound on each call, because a recycled row still carries the previous
     * post's text, icons, tags and listeners.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // On first inflation, the ViewHolder constructor stores itself as the view tag, and the
        // views are then looked up once.
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_new_star_attention, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.riv_img = (RoundImageView) convertView.findViewById(R.id.riv_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_attention = (TextView) convertView.findViewById(R.id.tv_attention);
            viewHolder.iv_source = (ImageView) convertView.findViewById(R.id.iv_source);
            viewHolder.ns_like_iv = (ImageView) convertView.findViewById(R.id.ns_like_iv);
            viewHolder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            viewHolder.ll_container = (LinearLayout) convertView.findViewById(R.id.ll_container);
            viewHolder.ll_like = (LinearLayout) convertView.findViewById(R.id.ll_like);
            viewHolder.tv_like_count = (TextView) convertView.findViewById(R.id.tv_like_count);
            viewHolder.ll_comment = (LinearLayout) convertView.findViewById(R.id.ll_comment);
            viewHolder.tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
            viewHolder.rl_share = (RelativeLayout) convertView.findViewById(R.id.rl_share);
            viewHolder.ng = (NineGridImageView) convertView.findViewById(R.id.ngl_images);
            viewHolder.viewplayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.ns_jcp);

        } else {
            // A recycled row gets its holder back from the tag set in the ViewHolder constructor.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Captured as final so the click listeners and reply handlers below act on this post, even
        // after the row is reused for another position.
        final FollowStarBean.DataBean.RecordListBean recordListBean = dataList.get(position);

        // Both media views are hidden first, so only the branch that applies makes one visible
        // again.
        viewHolder.ng.setVisibility(View.GONE);
        viewHolder.viewplayer.setVisibility(View.GONE);
        // Any non-empty video URL selects the player. The grid stays hidden and the image lists
        // are not read.
        if (!recordListBean.getVideoUrl().equals("")) {
            viewHolder.viewplayer.setVisibility(View.VISIBLE);
            viewHolder.viewplayer.setUp(BaseUtils.judgeImgUrl(recordListBean.getVideoUrl()),
                    "", false, recordListBean.getImgUrl());
            // A video post has no cover image, so the share page receives an empty coverUrl.
            viewHolder.rl_share.setTag("");
        } else {
            // An empty video URL uses the image grid, even when the post has no images at all.
            viewHolder.ng.setVisibility(View.VISIBLE);
            // The saved device width from the "config" preferences is the size used when the grid
            // shows a single image.
            viewHolder.ng.setSingleImgSize(SPUtil.getInt("config", mContext, "dwidth"));
            viewHolder.ng.setAdapter(nAdapter);
            List<String> imgArr = null;
            List<String> imgArrHD = null;
            // A null or empty thumbnail string becomes a null list (see getImgArr); otherwise the
            // comma-separated URLs are split.
            imgArr = recordListBean.getVague_thumbnail() == null ? getImgArr("") : getImgArr(recordListBean.getVague_thumbnail());
            imgArrHD = recordListBean.getDefinition_thumbnail() == null ? getImgArr("") : getImgArr(recordListBean.getDefinition_thumbnail());
            // The first image URL is kept on the share button as the cover for the share
            // page. It is "" when there is no image.
            viewHolder.rl_share.setTag(imgArr != null && imgArr.size() > 0 ? imgArr.get(0) : "");
            viewHolder.ng.setImagesData(imgArr,imgArrHD);
        }

        // A null head URL skips the load, so a recycled row keeps the avatar of the post it showed
        // before.
        if (recordListBean.getHeadUrl() != null) {
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(recordListBean.getHeadUrl())).placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header).config(Bitmap.Config.RGB_565).into(viewHolder.riv_img);
        }
        // A non-empty source is mapped to its icon by getResourceFrom. A missing source keeps the
        // icon's space but hides it.
        String trendfrom = recordListBean.getTrendfrom();
        if (trendfrom != null && !trendfrom.equals("")) {
            int resourceFrom = getResourceFrom(trendfrom);
            viewHolder.iv_source.setVisibility(View.VISIBLE);
            viewHolder.iv_source.setImageResource(resourceFrom);
        } else {
            viewHolder.iv_source.setVisibility(View.INVISIBLE);
        }

        // Opens the star's detail page, passing the star id as a String under "starId".
        viewHolder.riv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int starId = recordListBean.getStarId();
                Bundle mBundle = new Bundle();
                mBundle.putString("starId", starId + "");
                StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, mBundle);
            }
        });
        if (recordListBean.getUserName() != null) {
            viewHolder.tv_name.setText(recordListBean.getUserName());
        }
        if (recordListBean.getCreationTime() != null) {
            viewHolder.tv_time.setText(getTime(recordListBean.getCreationTime()));
        }

        // The label follows the stored flag: "Y" shows the unfollow text, and any other value
        // shows the follow text.
        if (recordListBean.getIsattention().equals("Y")) {
            viewHolder.tv_attention.setText("取消关注");
        } else {
            viewHolder.tv_attention.setText(" + 关注 ");
        }
        // Sends a toggle request to attention.do. The reply flips the stored flag and rebinds the
        // list.
        viewHolder.tv_attention.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onClick(View v) {
                // Made inside onClick on the UI thread, so HttpUtil's reply message is handled on
                // the main thread.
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
                                // Success is judged by the text BaseUtils.isSuccess returns for
                                // the code. On failure that same text is shown as a toast.
                                if (BaseUtils.isSuccess(code).equals("成功")) {

                                    String isAttention = recordListBean.getIsattention();
                                    // Going from "N" to "Y" also sends a "getAttention" broadcast
                                    // with flag 1. Going from "Y" to "N" sends only the shared
                                    // refresh broadcast below.
                                    if (isAttention != null && isAttention.equals("N")) {
                                        dataList.get(position).setIsattention("Y");
                                        Intent intent = new Intent();
                                        intent.putExtra("flag", 1);
                                        intent.setAction("getAttention");
                                        mContext.sendBroadcast(intent);
                                    } else if (isAttention.equals("Y")) {
                                        dataList.get(position).setIsattention("N");
                                    }
                                    // Rebinding the list relabels the follow button from the new
                                    // flag, because getView reads it on every call.
                                    notifyDataSetChanged();
                                    // Sends the field intent with the "attention_refresh" action,
                                    // not the local "getAttention" intent built above.
                                    mContext.sendBroadcast(intent);

                                } else {
                                    BaseUtils.testToast(mContext, BaseUtils.isSuccess(code));
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                                break;

                            default:
                                break;
                        }
                    }
                };
                // The request sends the star id as bsIds, with bsType set to STAR and the current
                // user id. A logged-out tap sends no request and only notifies the listener.
                if (BaseUtils.isLogin(mContext)) {
                    HttpUtil.getDataFromNetwork(mContext, "https://api.fanstar.example/tv-web-mobile/stardynamics/attention.do", new String[]{"bsIds", "bsType", "userId"}, new String[]{dataList.get(position).getStarId() + "", BsType.STAR.toString(), BaseUtils.getUserId(mContext)}, 0, handler, 10);
                } else {
                    listener.setOnLoginListener();
                }
            }
        });

        if (recordListBean.getContent() != null) {
            viewHolder.tv_intro.setText(recordListBean.getContent());
        }
        if (recordListBean.getStat() != null) {
            // The like and comment counts are formatted by BaseUtils.formatCount. If stat is null,
            // both views keep the text of the recycled row.
            viewHolder.tv_like_count.setText(BaseUtils.formatCount(recordListBean.getStat().getPraiseTotal()));
            viewHolder.tv_comment_count.setText(BaseUtils.formatCount(recordListBean.getStat().getCommentTotal()));
        }


        List<StarPostPraiseList> spraiseList = recordListBean.getSpraiseList();
        // Redraws the liker avatars from the post's stored list. A null list just clears the
        // container.
        getHeaders(spraiseList, viewHolder.ll_container);
        // Tapping the avatar strip opens the full liker list for this post, with type POST.
        viewHolder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("postId", recordListBean.getId());
                mBundle.putString("type", BsType.POST.toString());

                StartActivityUtil.startActivity(mContext, PraiseListActivity.class, mBundle);
            }
        });

        // Final copy so the like reply handlers update this row's views.
        final ViewHolder holder = viewHolder;
        String spraise = recordListBean.getIsspraise();
        // "Y" shows the liked icon and colour, and null or "N" shows the unliked ones. Any other
        // value leaves the icon and colour as the recycled row had them.
        if (spraise != null && !spraise.equals("N")) {
            if (spraise != null && spraise.equals("Y")) {
                viewHolder.ns_like_iv.setImageResource(R.drawable.icon_like_new_star_item_y);
                ExistAttentionAdapter.setPraiseColor(mContext, 1, viewHolder.tv_like_count);
            }
        } else {
            viewHolder.ns_like_iv.setImageResource(R.drawable.icon_like_new_star_item);
            ExistAttentionAdapter.setPraiseColor(mContext, 0, viewHolder.tv_like_count);
        }
        // The like flow: show the dialog, send spraise.do, update the icon and count right away on
        // success, then fetch the liker list and pass its reply to mHandler.
        viewHolder.ll_like.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onClick(View v) {
                BaseUtils.getUserId(mContext);
                // Records this row in the shared field before the request goes out. It is set
                // again when the liker-list reply arrives, in case another row was tapped
                // meanwhile.
                index = position;

                // Handles the spraise.do toggle reply. The dialog stays open on success, because
                // mHandler dismisses it once the liker list arrives.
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
                                if (BaseUtils.isSuccess(code).equals("成功")) {
                                    // Tells listeners that like data changed, using the same
                                    // refresh action as the follow flow.
                                    mContext.sendBroadcast(intent);
                                    container = holder.ll_container;

                                    String isPraise = recordListBean.getIsspraise();
                                    // Uses the stored praise total when stat exists, and otherwise
                                    // parses the count shown in the row. For example, a stored
                                    // total of 9 shows 10 after a like and 8 after an unlike.
                                    int curTotal = recordListBean.getStat() != null ? recordListBean.getStat().getPraiseTotal() : Integer.parseInt(holder.tv_like_count.getText().toString());
                                    if (isPraise == null || isPraise.equals("N")) {
                                        holder.ns_like_iv.setImageResource(R.drawable.icon_like_new_star_item_y);
                                        // Shifts the stored count by one before the server total
                                        // arrives.
                                        holder.tv_like_count.setText(BaseUtils.formatCount(curTotal + 1));
                                        ExistAttentionAdapter.setPraiseColor(mContext, 1, holder.tv_like_count);
                                    } else if (isPraise.equals("Y")) {
                                        holder.ns_like_iv.setImageResource(R.drawable.icon_like_new_star_item);
                                        holder.tv_like_count.setText(BaseUtils.formatCount(curTotal - 1));
                                        ExistAttentionAdapter.setPraiseColor(mContext, 0, holder.tv_like_count);

                                    }

                                    // Fetches the post's current likers and total. mHandler then
                                    // writes that server total over the ±1 estimate in the bean.
                                    HttpUtil.getDataFromNetwork(mContext, "https://api.fanstar.example/tv-web-mobile/statistic/spraiseList.do", new String[]{"bsType", "bsId"}, new String[]{BsType.POST.toString(), recordListBean.getId() + ""}, 0, new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            // Sets the shared fields again just before delegating,
                                            // so mHandler updates the row that made this request.
                                            index = position;
                                            container = holder.ll_container;
                                            mHandler.handleMessage(msg);
                                        }
                                    }, 10);
                                } else {
                                    BaseUtils.testToast(mContext, BaseUtils.isSuccess(code));
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }

                                break;

                            default:
                                break;
                        }
                    }
                };
                // The dialog is shown only when a request is actually sent. A logged-out tap shows
                // no dialog.
                if (BaseUtils.isLogin(mContext)) {
                    progressDialog.show();
                    // Sends the post id with type POST and the value from BaseUtils.getAsignData
                    // as "asign".
                    HttpUtil.getDataFromNetwork(mContext, "https://api.fanstar.example/tv-web-mobile/statistic/spraise.do", new String[]{"bsId", "bsType", "asign"}, new String[]{recordListBean.getId() + "", "POST", BaseUtils.getAsignData(mContext)}, 0, handler, 10);
                } else {
                    listener.setOnLoginListener();

                }


            }
        });
        // Opens the comments page with the post id, this row's position and frag 2.
        viewHolder.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int postId = recordListBean.getId();
                Bundle mBundle = new Bundle();
                mBundle.putInt("postId", postId);
                mBundle.putInt("position", position);
                mBundle.putInt("frag", 2);
                StartActivityUtil.startActivity(mContext, CommentsActivity.class, mBundle);


            }
        });
        // Builds the share page's arguments from the post's share fields plus values shown in the
        // row.
        viewHolder.rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("postId", recordListBean.getId());
                mBundle.putString("content", recordListBean.getShareContent());
                mBundle.putString("imgurl", recordListBean.getShareImgUrl());
                mBundle.putString("title", recordListBean.getShareTitle());
                mBundle.putString("type", "POST");
                mBundle.putString("pageurl", recordListBean.getSharePageUrl());
                mBundle.putString("headUrl", BaseUtils.judgeImgUrl(recordListBean.getHeadUrl()));

                // The cover comes from the tag set while binding: the first thumbnail URL, or ""
                // for video posts and posts without images.
                Object tag = holder.rl_share.getTag();
                String coverUrl = tag == null ? "" : tag.toString();

                mBundle.putString("starName", recordListBean.getUserName());
                mBundle.putString("creationTime", recordListBean.getCreationTime());
                mBundle.putString("coverUrl", coverUrl);
                // Puts a second value under "content". A Bundle keeps the last value per key, so
                // the post text replaces the share content put above.
                mBundle.putString("content", recordListBean.getContent());
                mBundle.putString("from", recordListBean.getTrendfrom());
                StartActivityUtil.startActivity(mContext, SharedStarDynamic.class, mBundle);

            }
        });

        return convertView;
    }

    /**
     * Final step of the like flow. It runs only through the spraiseList.do reply handler, never as
     * a Handler of its own.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The reply is parsed as Praise. Its data holds the liker list and the total
                    // like count.
                    Gson gson = new Gson();
                    Praise praise = gson.fromJson((String) msg.obj, Praise.class);
                    String code = praise.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {

                        // mHandler has no row of its own. It uses the shared index and container
                        // fields, which are set for the liked row just before its reply is
                        // handled. So this updates the row whose reply arrived.
                        FollowStarBean.DataBean.RecordListBean starPostDataList = dataList.get(index);

                        String isspraise = starPostDataList.getIsspraise();
                        // The response carries no like flag, so the stored flag is flipped
                        // locally: null or "N" becomes "Y" and "Y" becomes "N". Any other value is kept.
                        if (isspraise == null || isspraise.equals("N")) {
                            isspraise = "Y";
                        } else {
                            if (isspraise.equals("Y")) {
                                isspraise = "N";
                            }
                        }

                        PraiseData data = praise.getData();

                        // The liker list replaces the post's stored list, so a later rebind draws
                        // the same avatars that getHeaders draws now.
                        List<StarPostPraiseList> recordList = data.getRecordList();

                        // 点过赞的头像列表更新
                        getHeaders(recordList, container);
                        // The server's total replaces the ±1 estimate shown by the click handler,
                        // but only in the bean. The row's count text is not rewritten here.
                        int totalCount = data.getTotalCount();

                        FollowStarBean.DataBean.RecordListBean.StatBean stat = starPostDataList.getStat();
                        // The stat object is edited in place and set back on the same bean.
                        stat.setPraiseTotal(totalCount);
                        starPostDataList.setStat(stat);
                        starPostDataList.setIsspraise(isspraise);
                        starPostDataList.setSpraiseList(recordList);
                        // Removes and re-inserts the same bean at the same index, so positions and
                        // the list size stay unchanged. notifyDataSetChanged is not called.
                        dataList.remove(index);
                        dataList.add(index, starPostDataList);
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));

                    }

                    // The dialog is dismissed after success and after failure alike, ending the
                    // like flow.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    break;
            }
        }
    };


    /**
     * Caches the row's views so a recycled row skips findViewById. It is stored as the row's tag.
     */
    private class ViewHolder {

        public RoundImageView riv_img;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_attention;
        public ImageView iv_source;
        public ImageView ns_like_iv;
        public TextView tv_intro;
        public LinearLayout ll_container;
        public LinearLayout ll_like;
        public TextView tv_like_count;
        public LinearLayout ll_comment;
        public TextView tv_comment_count;
        public RelativeLayout rl_share;
        public NineGridImageView ng;
        public JCVideoPlayerStandard viewplayer;

        /**
         * Registering as the tag here is what lets getView recover the holder with getTag.
         */
        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }

    }

    /**
     * Keeps the first ten characters and rejoins their three dash-separated parts, so yyyy-MM-dd
     * HH:mm:ss becomes yyyy-MM-dd. A string shorter than ten characters, or one with fewer than
     * two dashes in them, throws.
     */
    private String getTime(String longStr) {

        String[] arr = longStr.substring(0, 10).split("-");
        return arr[0] + "-" + arr[1] + "-" + arr[2];
    }


    /**
     * Returns null for an empty string instead of an empty list, and the image grid receives that
     * null.
     */
    private List<String> getImgArr(String str) {

        List<String> asList = null;
        if (str.equals("")) {
            return null;
        } else {
            // For example, "a.jpg,b.jpg" becomes [a.jpg, b.jpg]. The list from Arrays.asList is
            // fixed-size and backed by the split array.
            asList = Arrays.asList(str.split(","));
        }
        return asList;
    }

    /**
     * 赋值头像
     *
     * @param headers 点赞用户列表
     */
    private void getHeaders(List<StarPostPraiseList> headers, LinearLayout ll_container) {
        // The container is cleared first, so a recycled row or a fresh liker list never adds to
        // old avatars, and a null list leaves it empty.
        ll_container.removeAllViews();

        if (headers != null) {
            ImageLoader loader = ImageLoader.getInstance();
            // Sizes use half the saved device width. For a width of 1080, that gives width 540 and
            // a margin of 540/35 = 15.
            int width = (int) (SPUtil.getInt("config", mContext, "dwidth") * 0.5f);
            int mMargin = width / 35;

            int mWidth;
            // The avatar size is the smaller of the 40 dp cap and one fifth of the width left
            // after four margins. With the numbers above, (540 - 60) / 5 = 96 px is used whenever
            // 40 dp converts to more than 96 px.
            if ((width - (4 * mMargin)) / 5 > BaseUtils.dip2px(mContext, 40))
                mWidth = BaseUtils.dip2px(mContext, 40);
            else
                mWidth = (width - (4 * mMargin)) / 5;


            // Draws at most four avatars, fewer when the list is shorter. Each gets the same
            // square size and a right margin.
            for (int i = 0; i < 4; i++) {
                if (headers.size() <= i)
                    break;
                RoundImageView imageView = (RoundImageView) View.inflate(mContext, R.layout.item_jufen_top_circle, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mWidth);
                params.gravity = Gravity.CENTER_VERTICAL;
                params.setMargins(0, 0, mMargin, 0);
                imageView.setLayoutParams(params);

                loader.displayImage(headers.get(i).getHeadUrl(), imageView, BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
                ll_container.addView(imageView);
            }
        }

    }

    /**
     * Grid adapter shared by all rows. Each image is loaded through judgeImgUrl, with a default
     * drawable shown while it loads or if it fails.
     */
    private NineGridImageViewAdapter<String> nAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(s), imageView, BaseUtils.getImageLoaderOptions(R.drawable.moren));
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        // After the library's own click handling, opens the image pager at the tapped index with
        // the second list given to the grid, the definition thumbnails.
        @Override
        protected void onItemImageClick(Context context, int index, List<String> thumbnailList, List<String> originalList) {
            super.onItemImageClick(context, index, thumbnailList, originalList);
            // Copied into an ArrayList because imageBrower takes that type and passes it as the
            // "image_urls" extra.
            imageBrower(index, new ArrayList<String>(originalList));
        }
    };

    /**
     * Starts ImagePagerActivity directly from mContext, with the URL list and the index to open
     * first.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    /**
     * Compares case-insensitively against four names, so "INS" and "ins" both match. Any other
     * value returns -1.
     */
    public static int getResourceFrom(String fromStr) {
        if (fromStr.equalsIgnoreCase("Ins")) {
            return R.drawable.icon_line_ins;
        } else if (fromStr.equalsIgnoreCase("facebook")) {
            return R.drawable.icon_line_facebook;
        } else if (fromStr.equalsIgnoreCase("weibo")) {
            return R.drawable.icon_line_weibo;
        } else if (fromStr.equalsIgnoreCase("twitter")) {
            return R.drawable.icon_line_twitter;
        }
        return -1;
    }
}
