/*
 * Binds posts to rows that show the author's avatar, name, short time, decoded text, browse,
 * praise and comment counts, a grid of post images and the inline comments. getView fills each row
 * from recordListinfos, then calls addPostImg and addComment, which clear and rebuild their
 * containers on every bind so recycled rows drop old children. Tapping the avatar opens
 * AttentionActivity for that author. Tapping the praise icon either sends a praise request and
 * flips the post's local Y/N flag on success, or, when the user is not logged in, opens
 * LoginActivity and finishes the hosting activity.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.superstar.StarStarActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.AttentionActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.tiezi.CommentListEntity;
import io.dcloud.HBuilder.jutao.bean.tiezi.RecordListEntity;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RecyclableImageView;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 娱乐 品论
 */
public class EnterOutDownAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Post data for every row; getView and addPostImg both read it by position, and a null list
     * gives zero rows.
     */
    private List<RecordListEntity> recordListinfos;

    private int postId;

    /**
     * Passed on to LoginActivity when a user who is not logged in taps praise.
     */
    private String starId;

    /**
     * Position of the row being bound; getView sets it before calling addPostImg, which reads the
     * post's images through it, so it only holds a meaningful value during a getView call.
     */
    private int myposition;

    private String ed_content;
    private int topicId;
    /**
     * Shared parser that turns praise responses into Collection objects.
     */
    private Gson gson = new Gson();

    public EnterOutDownAdapter(Context mContext, List<RecordListEntity> recordListinfos, String starId) {
        this.mContext = mContext;
        this.recordListinfos = recordListinfos;
        this.starId = starId;

    }

    @Override
    public int getCount() {
        return recordListinfos != null ? recordListinfos.size() : 0;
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
        final ViewHolder viewholder;
        myposition = position;
        // New rows are inflated and every child view cached in the holder; recycled rows get the
        // holder back from the tag its constructor set.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_entertainment_outside, null);
            viewholder = new ViewHolder(convertView);
            viewholder.tiezi_actor = (TextView) convertView.findViewById(R.id.tiezi_actor);
            viewholder.tiezi_time = (TextView) convertView.findViewById(R.id.tiezi_time);
            viewholder.tiezi_touxiang = (RoundImageView) convertView.findViewById(R.id.tiezi_touxiang);
            viewholder.tiezi_content = (TextView) convertView.findViewById(R.id.tiezi_content);
            viewholder.tv_browse_count = (TextView) convertView.findViewById(R.id.tv_browse_count);
            viewholder.ivPraise = (ImageView) convertView.findViewById(R.id.post_praise);
            viewholder.tiezi_dianzan_count = (TextView) convertView.findViewById(R.id.tiezi_dianzan_count);
            viewholder.tv_pinglun_count = (TextView) convertView.findViewById(R.id.tv_pingluncount);
            viewholder.gl_img_container = (GridLayout) convertView.findViewById(R.id.gl_img_container);
            viewholder.ll_container = (LinearLayout) convertView.findViewById(R.id.ll_container);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // Kept final so the praise handler below changes this same object when it flips the flag.
        final RecordListEntity recordListEntity = recordListinfos.get(position);

        // Both memory policies are set, so the avatar is neither read from nor stored in Picasso's
        // memory cache; the header icon shows while loading and on error.
        Picasso.with(mContext).load(BaseUtils.judgeImgUrl(recordListEntity.getHeadImgAllUrl())).placeholder(R.drawable.icon_item_header)
               .error(R.drawable.icon_item_header).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resizeDimen(R.dimen.tiezi_header_width, R.dimen.tiezi_header_width).into(viewholder.tiezi_touxiang);
        //给头像设置点击事件
        viewholder.tiezi_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the list at click time, using the position captured when the row was
                // bound.
                String imgPath = recordListinfos.get(position).getHeadImgAllUrl();
                String nickName = recordListinfos.get(position).getNickName();
                String personalSign = recordListinfos.get(position).getPersonalSign();
                int userId = recordListinfos.get(position).getUserId();
                Bundle bundleAtt = new Bundle();
                bundleAtt.putString("imgPath", imgPath);
                bundleAtt.putString("nickName", nickName);
                bundleAtt.putString("personalSign", personalSign);
                bundleAtt.putInt("userId", userId);
                StartActivityUtil.startActivity(mContext, AttentionActivity.class, bundleAtt);
            }
        });
        viewholder.tiezi_actor.setText(recordListEntity.getNickName() == null ? "" : recordListEntity.getNickName());

        // A null time clears the text so a recycled row does not show another post's time.
        if (recordListEntity.getCreationTime() != null) {
            viewholder.tiezi_time.setText(BaseUtils.test.getShortTime(recordListEntity.getCreationTime()));
        } else {
            viewholder.tiezi_time.setText("");
        }

        viewholder.tv_browse_count.setText(recordListEntity.getStat().getBrowseTotal() + "");
        //显示帖子内容
        try {
            // Content is held URL-encoded and decoded as UTF-8, so for example "hello+world" is
            // shown as "hello world".
            String content = URLDecoder.decode(recordListEntity.getContent(), "UTF-8");
            viewholder.tiezi_content.setText(content == null ? "" : content);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        //有没有点赞
        final String isspraise = recordListEntity.getIsspraise();
        if (isspraise != null) {
            if (isspraise.equals("N")) {
                viewholder.ivPraise.setImageResource(R.drawable.new_dianzangrey);
            } else if (isspraise.equals("Y")) {
                viewholder.ivPraise.setImageResource(R.drawable.yidianzan);
            }
        }

        final String postId_str = recordListEntity.getId() + "";
        viewholder.tiezi_dianzan_count.setText(recordListEntity.getStat().getPraiseTotal() + "");
        viewholder.ivPraise.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Built inside the click callback on the main thread, so handleMessage also runs
                // there and may touch the adapter directly.
                Handler handleDataList = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        String result = (String) msg.obj;
                        switch (msg.what) {
                            // Only messages with what equal to 0 are handled; success means
                            // BaseUtils.isSuccess maps the return code to "成功".
                            case 0: {
                                Collection collection = gson.fromJson(result, Collection.class);
                                String code = collection.getReturnCode();
                                if (BaseUtils.isSuccess(code).equals("成功")) {
                                    collection.getData();
                                    //如果已赞
                                    if (isspraise != null) {
                                        if (isspraise.equals("Y")) {
                                            recordListEntity.setIsspraise("N");
                                            //如果没赞
                                        } else if (isspraise.equals("N")) {
                                            recordListEntity.setIsspraise("Y");
                                        }
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                };
                if (BaseUtils.isLogin(mContext)) {
                    // The request carries the post id as bsId, the POST business type and the
                    // user's asign value.
                    String url = "http://interface1.app.example/tv-web-mobile/statistic/spraise.do";
                    String[] keys = new String[]{"bsId", "bsType", "asign"};
                    String[] postValues = new String[]{postId_str, BsType.POST.toString(), BaseUtils.getAsignData(mContext)};

                    HttpUtil.getDataFromNetwork(mContext, url, keys, postValues, 0, handleDataList, 10);
                } else {
                    // The bundle marks the login as started from a post and carries starId and
                    // loginFlag 10; the cast below requires the adapter's context to be a
                    // StarStarActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("postLogin", "postLogin");
                    bundle.putString("starId", starId);
                    bundle.putInt("loginFlag", 10);
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, bundle);
                    ((StarStarActivity) mContext).finish();
                }
            }
        });

        addPostImg(viewholder.gl_img_container, recordListinfos);


        List<CommentListEntity> commentList = recordListEntity.getCommentList();

        // A post with no comment list still clears the container, so rows from a recycled view are
        // removed.
        if (commentList != null) {
            addComment(viewholder.ll_container, commentList);
        } else {
            viewholder.ll_container.removeAllViews();
        }
        //评论的总数
        viewholder.tv_pinglun_count.setText(recordListinfos.get(position).getStat().getCommentTotal() + "");

        return convertView;
    }

    /**
     * 添加评论
     *
     * @param linearLayout 添加到的容器
     * @param commentList  评论的集合
     */
    private void addComment(final LinearLayout linearLayout, final List<CommentListEntity> commentList) {
        // Cleared first because the same container is reused across binds; then one inflated row
        // is added per comment, in list order.
        linearLayout.removeAllViews();
        for (int i = 0; i < commentList.size(); i++) {

            CommentListEntity commentListEntity = commentList.get(i);
            View childview = View.inflate(mContext, R.layout.item_comment_dongtai, null);
            TextView tv_content = (TextView) childview.findViewById(R.id.tv_content);
            TextView tv_time = (TextView) childview.findViewById(R.id.tv_time);
            //给textview设置内容
            try {
                // Example: nickname "Li" and content "hi" give "Li : hi", and the red span below
                // covers indexes 0 to 2, colouring "Li" only.
                String allContent = commentListEntity.getNickName() + " : " + URLDecoder.decode(commentListEntity.getContent(), "utf-8");

                // A null nickname becomes "null" here and in allContent alike, so the span length
                // still matches the text it colours.
                String name = commentListEntity.getNickName() + "";

                SpannableStringBuilder builder = new SpannableStringBuilder(allContent);

                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(redSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv_content.setText(builder);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            //时间(评论时间)
            String commentTime = commentListEntity.getCommentTime();
            // Without a time the field keeps its empty state, since each comment row is freshly
            // inflated.
            if (commentTime != null) {
                String shortTime = BaseUtils.test.getShortTime(commentTime);
                tv_time.setText(shortTime);
            }

            linearLayout.addView(childview);
        }
    }

    /**
     * 添加帖子图片
     *
     * @param view            图片容器
     * @param recordListinfos 帖子的集合
     */
    private void addPostImg(GridLayout view, List<RecordListEntity> recordListinfos) {
        // Cleared so images from a recycled row are not kept alongside the new ones.
        view.removeAllViews();
        String ImgPath = recordListinfos.get(myposition).getImgUrl();
        if (ImgPath != null) {
            // The image count picks the layout: 1 gives a single large image, 4 a 2 by 2 grid, and
            // any other count a 3-column grid; for example "a.jpg,b.jpg" splits into 2 entries and
            // takes the 3-column branch.
            String[] imgs = ImgPath.split(",");
            if (imgs.length == 1) { // 单张图片

                // The single image uses the post_img_one size and center crop, and the grid's
                // column and row counts are not changed here.
                RecyclableImageView item_post_img = (RecyclableImageView) View.inflate(mContext, R.layout.item_post_img, null);
                Picasso.with(mContext).load(BaseUtils.judgeImgUrl(imgs[0])).placeholder(R.drawable.pictureimg_2g).resizeDimen(R.dimen.post_img_one_width, R.dimen.post_img_one_height).centerCrop().into(item_post_img);
                view.addView(item_post_img);
            } else if (imgs.length == 4) {
                view.setColumnCount(2);
                view.setRowCount(2);

                for (int i = 0; i < imgs.length; i++) {
                    RecyclableImageView item_post_img = (RecyclableImageView) View.inflate(mContext, R.layout.item_post_img, null);
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                    // Margins are in pixels, 5 on every side for the four-image grid.
                    lp.setMargins(5, 5, 5, 5);
                    item_post_img.setLayoutParams(lp);
                    Picasso.with(mContext).load(BaseUtils.judgeImgUrl(imgs[i])).placeholder(R.drawable.pictureimg_2g).resizeDimen(R.dimen.post_img_four_width, R.dimen.post_img_four_height).centerCrop().into(item_post_img);
                    view.addView(item_post_img);
                }
            } else { // 多张图片
                view.setColumnCount(3);
                view.setRowCount(3);

                for (int i = 0; i < imgs.length; i++) {
                    RecyclableImageView item_post_img = (RecyclableImageView) View.inflate(mContext, R.layout.item_post_img, null);
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                    lp.setMargins(3, 3, 3, 3);
                    item_post_img.setLayoutParams(lp);
                    // Cells are square because post_img_more_width is used for both width and
                    // height.
                    Picasso.with(mContext).load(BaseUtils.judgeImgUrl(imgs[i])).placeholder(R.drawable.pictureimg_2g).resizeDimen(R.dimen.post_img_more_width, R.dimen.post_img_more_width).centerCrop().into(item_post_img);
                    view.addView(item_post_img);

                }
            }
        }
    }

    /**
     * Holds the row's views so getView can skip findViewById on recycled rows; the constructor
     * registers it as the root view's tag.
     */
    private static class ViewHolder {
        ImageView ivPraise;
        GridLayout gl_img_container;
        TextView tiezi_actor, tiezi_time, tiezi_content, tv_browse_count, tiezi_dianzan_count, tv_pinglun_count;
        RoundImageView tiezi_touxiang;
        LinearLayout ll_container;

        public ViewHolder(View rootView) {
            rootView.setTag(this);
        }
    }
}
