/*
 * Builds the rows of a post feed: poster avatar, name, time, text, a nine-grid of images, like and
 * comment counts, up to four liker avatars, and like, comment and share actions. getView binds
 * each ExpressList entry through a ViewHolder stored as the row's tag. Image taps open a pager
 * with the HD or thumbnail URLs. A like tap sends a request whose Handler flips the entry's like
 * state, adjusts its count and liker list, and redraws the avatars with getHeaders. The click
 * handlers share the adapter's progressDialog, index and container fields with the response
 * handlers.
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

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.UserTopicDetails;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.activity.home.express.ExpressActivity;
import io.dcloud.HBuilder.jutao.activity.home.express.SharedUserTopicActivity;
import io.dcloud.HBuilder.jutao.activity.home.express.UserTopicPraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ImagePagerActivity;
import io.dcloud.HBuilder.jutao.bean.express.ExpressList;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.user.topic.UserToicPraiseData;
import io.dcloud.HBuilder.jutao.bean.user.topic.UserTopicPraise;
import io.dcloud.HBuilder.jutao.bean.user.topic.UserTopicPraiseList;
import io.dcloud.HBuilder.jutao.interf.PraiseLoginListener;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The entries in dataList are changed in place after a like, so the caller's list carries the new
 * like state and counts.
 */
public class ExpressAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExpressList> dataList;
    /**
     * Called when a like is tapped while no user is logged in; if it is null, the tap does
     * nothing.
     */
    private PraiseLoginListener listener;
    /**
     * Avatar row of the last liked post, set by the like response handler so that mHandler can
     * redraw into it.
     */
    private LinearLayout container;

    /**
     * One adapter serves every row's nine-grid. Thumbnails are loaded through ImageLoader with a
     * default placeholder.
     */
    private NineGridImageViewAdapter<String> nAdapter = new NineGridImageViewAdapter<String>() {
        protected void onDisplayImage(Context context, ImageView imageView, String url) {
            ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(url), imageView, BaseUtils.getImageLoaderOptions(R.drawable.moren));
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }
        @Override
        protected void onItemImageClick(Context context, int index, List<String> list, List<String> listHD) {
            super.onItemImageClick(context, index, list, listHD);
            List<String> realList = null;
            //先判断是否包含“.”
            if (listHD.toString().contains(".")) {
                realList = listHD;
            } else {
                realList = list;
            }
            imageBrower(index,new ArrayList<>(realList));
        }
    };
    /**
     * Position of the row whose like was last tapped; mHandler reads it to find the entry to
     * update.
     */
    private int index = 0;

    public void setOnPraiseLoginListener(PraiseLoginListener listener) {
        this.listener = listener;
    }

    /**
     * The progress dialog is built once and shared by every like request. The back key can cancel
     * it, but a touch outside it cannot.
     */
    public ExpressAdapter(Context mContext, List<ExpressList> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty feed rather than failing.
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
            // The ViewHolder constructor stores itself as the view's tag, so the getTag call in
            // the reuse branch gets the same holder back.
            convertView = View.inflate(mContext, R.layout.item_express, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.riv_img = (RoundImageView) convertView.findViewById(R.id.riv_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.ng = (NineGridImageView) convertView.findViewById(R.id.ngl_images);
            viewHolder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            viewHolder.ll_container = (LinearLayout) convertView.findViewById(R.id.ll_container);
            viewHolder.ns_like_iv = (ImageView) convertView.findViewById(R.id.ns_like_iv);
            viewHolder.ll_like = (LinearLayout) convertView.findViewById(R.id.ll_like);
            viewHolder.tv_like_count = (TextView) convertView.findViewById(R.id.tv_like_count);
            viewHolder.ll_comment = (LinearLayout) convertView.findViewById(R.id.ll_comment);
            viewHolder.tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
            viewHolder.rl_share = (RelativeLayout) convertView.findViewById(R.id.rl_share);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ExpressList recordListBean = dataList.get(position);

        // The single-image size comes from the screen width saved under "dwidth" in the "config"
        // preferences.
        viewHolder.ng.setSingleImgSize(SPUtil.getInt("config", mContext, "dwidth"));
        viewHolder.ng.setAdapter(nAdapter);

        // Null thumbnail strings become "" so that getImgArr returns null for them.
        String vagueThumbnail = recordListBean.getVagueThumbnail() == null ? "" : recordListBean.getVagueThumbnail();
        List<String> imgArr = getImgArr(vagueThumbnail);

        String definitionThumbnail = recordListBean.getDefinitionThumbnail() == null ? "" : recordListBean.getDefinitionThumbnail();
        List<String> imgArrHD = getImgArr(definitionThumbnail);
        //增加分享时的特殊字段
        if(null!=imgArr&&imgArr.size()>0){
            viewHolder.rl_share.setTag(imgArr.get(0) + "");
        }else{
            viewHolder.rl_share.setTag("");
        }

        // Both lists may be null when the post has no images.
        viewHolder.ng.setImagesData(imgArr, imgArrHD);


        //设置加载图片
        Picasso.with(mContext).load(BaseUtils.judgeImgUrl(recordListBean.getHeadUrl()))
                .placeholder(R.drawable.icon_item_header)
                .error(R.drawable.icon_item_header)
                .resize(BaseUtils.dip2px(mContext, 40), BaseUtils.dip2px(mContext, 40))
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .into(viewHolder.riv_img);

        viewHolder.riv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到相应的个人主页面
                int userId = recordListBean.getUserId();
                Bundle bundle = new Bundle();
                bundle.putString("userId",userId+"");
                StartActivityUtil.startActivity(mContext, KAttentionActivity.class,bundle);
            }
        });

        // Each text field is cleared when its value is null, so a reused row never shows the
        // previous post's text.
        if (recordListBean.getNickName() != null) {
            viewHolder.tv_name.setText(recordListBean.getNickName());
        } else {
            viewHolder.tv_name.setText("");
        }
        if (recordListBean.getPublishTime() != null) {
            viewHolder.tv_time.setText(recordListBean.getPublishTime());
        } else {
            viewHolder.tv_time.setText("");
        }
        if (recordListBean.getContent() != null) {
            viewHolder.tv_intro.setText(recordListBean.getContent());
        } else {
            viewHolder.tv_intro.setText("");
        }
        viewHolder.tv_like_count.setText(BaseUtils.formatCount(recordListBean.getPraiseTotal()));
        viewHolder.tv_comment_count.setText(BaseUtils.formatCount(recordListBean.getCommentTotal()));

        List<UserTopicPraiseList> spraiseList = recordListBean.getSpraiseList();
        // Draws up to four avatars of users who liked the post.
        getHeaders(spraiseList, viewHolder.ll_container);

        viewHolder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转点赞用户列表
                Bundle bundle = new Bundle();
                bundle.putInt("postId", recordListBean.getId());
                StartActivityUtil.startActivity(mContext, UserTopicPraiseListActivity.class, bundle);
            }
        });

        //设置点赞按钮颜色
        String spraise = recordListBean.getIsspraise();
        // Only "N" and "Y" change the icon and colour; any other value leaves them as they are.
        if (spraise != null && spraise.equals("N")) {
            viewHolder.ns_like_iv.setImageResource(R.drawable.icon_like_new_star_item);
            //点赞数样式
            ExistAttentionAdapter.setPraiseColor(mContext, 0, viewHolder.tv_like_count);
        } else if (spraise != null && spraise.equals("Y")) {
            viewHolder.ns_like_iv.setImageResource(R.drawable.icon_like_new_star_item_y);
            ExistAttentionAdapter.setPraiseColor(mContext, 1, viewHolder.tv_like_count);
        }
        // A final copy of the holder so the click and Handler callbacks below can reach this row's
        // views.
        final ViewHolder holder = viewHolder;
        viewHolder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("HandlerLeak")
            public void onClick(View v) {

                // Records which row was liked, for mHandler's dataList lookup.
                index = position;
                //点赞事件,先判断本地sp是否有用户记录
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        String result = (String) msg.obj;
                        switch (msg.what) {
                            case 0://点赞
                                Gson gson = new Gson();
                                Collection collection = gson.fromJson(result, Collection.class);
                                String code = collection.getReturnCode();
                                // Failure codes are shown as a toast, and the post state is not
                                // changed.
                                if (BaseUtils.isSuccess(code).equals("成功")) {
                                    container = holder.ll_container;
                                    String ste = recordListBean.getIsspraise();
                                    // Updates the screen before the entry. For example, with
                                    // praiseTotal 12 and state "N", the label shows 13, the icon
                                    // turns on, and the state becomes "Y".
                                    if (ste != null && ste.equals("N")) {//未点赞，即0
                                        holder.ns_like_iv.setImageResource(R.drawable.icon_like_new_star_item_y);
                                        //点赞数样式
                                        holder.tv_like_count.setText((recordListBean.getPraiseTotal() + 1) + "");
                                        ExistAttentionAdapter.setPraiseColor(mContext, 1, holder.tv_like_count);
                                        ste = "Y";
                                    } else if (ste != null && ste.equals("Y")) {//点赞，即1
                                        holder.ns_like_iv.setImageResource(R.drawable.icon_like_new_star_item);
                                        //点赞数样式
                                        holder.tv_like_count.setText((recordListBean.getPraiseTotal() - 1) + "");
                                        ExistAttentionAdapter.setPraiseColor(mContext, 0, holder.tv_like_count);
                                        ste = "N";
                                    }
                                    recordListBean.setIsspraise(ste);
                                    // The new total is read back from the label text. This only
                                    // works because the line above wrote a plain integer there,
                                    // not a formatCount string.
                                    recordListBean.setPraiseTotal(Integer.parseInt(holder.tv_like_count.getText().toString()));
                                    //点赞完成后赋值点赞人的信息  开始
                                    List<UserTopicPraiseList> spraise = recordListBean.getSpraiseList();
                                    if (spraise == null) {
                                        spraise = new ArrayList<>();
                                    }
                                    String newSte = recordListBean.getIsspraise();
                                    // After a like, the current user is put at the front of the
                                    // liker list, built from the id and the name, nickname and
                                    // avatar saved in "config", so the user's avatar comes first
                                    // among the four shown.
                                    if (newSte != null && newSte.equals("Y")) {
                                        UserTopicPraiseList minePraiseList = new UserTopicPraiseList(0, 0, null, Integer.parseInt(BaseUtils.getUserId(mContext)), 0,
                                                null, SPUtil.getString("config", mContext, "userName"), SPUtil.getString("config", mContext, "newNickname"),
                                                BaseUtils.judgeImgUrl(SPUtil.getString("config", mContext, "newHeadImgUrl")), null, null);
                                        spraise.add(0, minePraiseList);
                                    } else if (newSte != null && newSte.equals("N")) {
                                        // After an unlike, the first entry whose user id matches
                                        // the logged-in user is removed. When there are more than
                                        // four likers, only the first four entries are checked.
                                        if (spraise.size() > 4) {
                                            for (int i = 0; i < 4; i++) {
                                                String storeId = spraise.get(i).getUserId() + "";
                                                if (BaseUtils.getUserId(mContext).equals(storeId)) {
                                                    spraise.remove(i);
                                                    break;
                                                }
                                            }
                                        } else {
                                            for (int j = 0; j < spraise.size(); j++) {
                                                String storeId = spraise.get(j).getUserId() + "";
                                                if (BaseUtils.getUserId(mContext).equals(storeId)) {
                                                    spraise.remove(j);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Stores the list back, since it may be a new list when the
                                    // entry had none.
                                    recordListBean.setSpraiseList(spraise);
                                    getHeaders(spraise, holder.ll_container);
                                    //点赞完成后赋值点赞人的信息  结束
                                } else {
                                    BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                                }
                                // The dialog is closed on both success and failure.
                                if (null != progressDialog && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                break;
                        }
                    }
                };
                //点赞事件
                if (BaseUtils.isLogin(mContext)) {
                    // The dialog stays up until the Handler gets the reply. The request sends
                    // userId and topicId, uses message code 0, and passes 10 as the last argument.
                    progressDialog.show();
                    HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/usertopic/spraise.do",
                            new String[]{"userId", "topicId"},
                            new String[]{BaseUtils.getUserId(mContext), recordListBean.getId() + ""}, 0, handler, 10);
                } else {
                    if (listener != null) {
                        listener.setOnLoginListener();
                    }
                }
            }
        });

        //进入评论界面
        viewHolder.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the tapped position in ExpressActivity's static clickIndex before the
                // detail screen opens.
                ExpressActivity.clickIndex = position;
                int topicId = recordListBean.getId();
                Bundle bundle = new Bundle();
                bundle.putString("topicId", topicId + "");
                StartActivityUtil.startActivity(mContext, UserTopicDetails.class, bundle);
            }
        });

        //分享事件
        viewHolder.rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("postId", recordListBean.getId());
                // A later "content" put below replaces this value, so the share screen gets the
                // post text under that key.
                bundle.putString("content", recordListBean.getShareContent());
                bundle.putString("imgurl", recordListBean.getShareImgUrl());
                bundle.putString("title", recordListBean.getShareTitle());
                bundle.putString("type", "POST");
                bundle.putString("pageurl", recordListBean.getSharePageUrl());
                bundle.putString("headUrl", BaseUtils.judgeImgUrl(recordListBean.getHeadUrl()));

                // Reads the cover URL that getView saved on the share button's tag; a missing tag
                // becomes "".
                Object tag = holder.rl_share.getTag();
                String coverUrl = "";
                if (null == tag) {
                    coverUrl = "";
                } else {
                    coverUrl = tag.toString();
                }

                bundle.putString("starName", recordListBean.getNickName());
                bundle.putString("creationTime", recordListBean.getPublishTime());
                bundle.putString("coverUrl", coverUrl+"");
                bundle.putString("content", recordListBean.getContent());

                StartActivityUtil.startActivity(mContext, SharedUserTopicActivity.class, bundle);
            }
        });

        return convertView;
    }

    /**
     * Splits a comma-separated URL string, so "a.jpg,b.jpg" gives [a.jpg, b.jpg]. An empty string
     * gives null, not an empty list. The result is a fixed-size list.
     */
    private List<String> getImgArr(String img) {
        if (img.equals("")) {
            return null;
        } else {
            return Arrays.asList(img.split(","));
        }
    }

    /**
     * Clears the layout first, so a reused row does not pile up avatars. A null list leaves it
     * empty.
     */
    private void getHeaders(List<UserTopicPraiseList> spraiseList, LinearLayout layout) {
        layout.removeAllViews();
        if (spraiseList != null) {
            int width = SPUtil.getInt("config", mContext, "dwidth");
            // The avatar size comes from half the screen width, with four gaps of width/35 and
            // five slots, capped at 40dp. For example, a width of 1080 gives 540, a gap of 15 and
            // a slot of (540 - 60) / 5 = 96 px, unless 40dp is smaller than that.
            int rvwidth = (int) (width * 0.5f);
            int mMargin = rvwidth / 35;
            int mWidth = ((rvwidth-mMargin*4)/5 > BaseUtils.dip2px(mContext,40) ? BaseUtils.dip2px(mContext,40):(rvwidth-mMargin*4)/5);
            // At most the first four likers are drawn, each followed by a right margin of one gap.
            for (int i = 0; i < 4; i++) {
                if (spraiseList.size() > i) {
                    RoundImageView imageView = (RoundImageView) View.inflate(mContext, R.layout.item_jufen_top_circle, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mWidth);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.setMargins(0, 0, mMargin, 0);
                    imageView.setLayoutParams(params);
                    ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(spraiseList.get(i).getHeadUrl()),
                            imageView, BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
                    layout.addView(imageView);
                }
            }
        }

    }

    /**
     * Holds the row's child views. Its constructor stores it as the row's tag.
     */
    private class ViewHolder {
        private RoundImageView riv_img;
        private TextView tv_name;
        private TextView tv_time;
        private NineGridImageView ng;
        private TextView tv_intro;
        private LinearLayout ll_container;
        private ImageView ns_like_iv;
        private LinearLayout ll_like;
        private TextView tv_like_count;
        private LinearLayout ll_comment;
        private TextView tv_comment_count;
        private RelativeLayout rl_share;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }

    private ProgressDialog progressDialog;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BaseUtils.logInfo("header", (String) msg.obj);
            switch (msg.what) {
                case 0: //点赞返回
                    Gson gson = new Gson();
                    UserTopicPraise praise = gson.fromJson((String) msg.obj, UserTopicPraise.class);
                    String code = praise.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        ExpressList starPostDataList = dataList.get(index);
                        String isspraise = starPostDataList.getIsspraise();
                        if (isspraise != null && isspraise.equals("N")) {
                            isspraise = "Y";
                        } else if (isspraise != null && isspraise.equals("Y")) {
                            isspraise = "N";
                        }
                        UserToicPraiseData praiseData = praise.getData();
                        List<UserTopicPraiseList> recordList = praiseData.getRecordList();
                        getHeaders(recordList, container);
                        int totalCount = praiseData.getTotalCount();
                        starPostDataList.setPraiseTotal(totalCount);
                        starPostDataList.setIsspraise(isspraise);
                        starPostDataList.setSpraiseList(recordList);
                        // Puts the updated entry back in the same position.
                        dataList.remove(index);
                        dataList.add(index, starPostDataList);
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }

                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * Opens the full-screen image pager with the URL list and the tapped image's index.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }
}
