/*
 * Adapts a list of feed post records into list rows, choosing a layout with an image or video area
 * when the record has an image URL and a text-only layout otherwise. getView inflates a row once,
 * caches its child views in a ViewHolder stored as the row's tag, and on each bind fills images,
 * indicator dots, video player, praiser avatars, counts, author info and decoded intro text, and
 * attaches click listeners that open other screens. Tapping praise sends a praise request, and on
 * success requests that single record again. The reply reaches mHandler with the row position, and
 * mHandler swaps the record inside the shared recordList and refreshes the list. A video thumbnail
 * may be built on a background thread and handed back through a main-thread Handler that drops it
 * if the row now shows another position.
 */
package io.dcloud.HBuilder.jutao.adapter.jufenquan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.ShareActivity;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.PraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ElseCommentsAcitivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ImagePagerActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.JutaoAssActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.KAttentionTopicAdapter;
import io.dcloud.HBuilder.jutao.bean.jufen.JufenItemBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.FoldTextView;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class JuFenItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the caller's list reference, so in-place replacements made by mHandler are also seen
     * by the caller.
     */
    private List<JufenItemBean.DataEntity.RecordListEntity> recordList;
    private LinearLayout ll_circle;
    /**
     * Set once in the constructor to 10 dp in pixels, for example 20 px at density 2.0, and used
     * both as each dot's width and height and as its right margin.
     */
    private  int dotWidth;
    /**
     * Overwritten with the type id of whichever image row was bound most recently and read later
     * when an attention request is built.
     */
    private int typeId;
    private Bitmap bitmap;
    private static String myFirstImgUrl;
    /**
     * View type for records whose image URL is set; it uses the layout with the picture and video
     * player.
     */
    private static final int TYPE_NOR=1;
    /**
     * View type for records with a null or empty image URL; it uses the text-only layout that has
     * no post image or player.
     */
    private static final int TYPE_SPE=2;
    private StarAttentionInterface starAttentionListener;
    private int myIndex;
    private int index=0;

    /**
     * Receives the reply of the single-record reload started after a successful praise; arg1
     * carries the list position to replace and obj the raw JSON text.
     */
    private Handler mHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Gson gson = new Gson();
                    JufenItemBean JufenItemInfos = gson.fromJson(
                            (String) msg.obj,JufenItemBean.class
                    );
                    String code = JufenItemInfos.getReturnCode();
                    // Only a code that BaseUtils.isSuccess maps to the fixed success text changes
                    // the list; any other reply is ignored here.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        List<JufenItemBean.DataEntity.RecordListEntity > recordList2 = JufenItemInfos.getData().getRecordList();
                        // An empty or missing record list in the reply leaves the row unchanged.
                        if (recordList2 != null && !recordList2.isEmpty()) {
                            // Removing and then inserting at the same index replaces the entry in
                            // place, so the other rows keep their positions; arg1 must still be a
                            // valid index when the reply arrives.
                            recordList.remove(msg.arg1);
                            recordList.add(msg.arg1, recordList2.get(0));
                            notifyDataSetChanged();
                        }
                    }
                    break;

                default:
                    break;

            }
        }

    };

    public interface StarAttentionInterface {
        /**
         * 未登录跳转页面
         */
        void isAttentionLogin();
    }


    /**
     * Stores the callback that is meant to route users who are not logged in to a login screen.
     */
    public void setStarAttentionListener(StarAttentionInterface starAttentionListener) {
        this.starAttentionListener = starAttentionListener;
    }

    /**
     * The list is not copied; a caller that changes it must call notifyDataSetChanged itself.
     */
    public JuFenItemAdapter(Context context, List<JufenItemBean.DataEntity.RecordListEntity> recordList) {
        this.mContext = context;
        this.recordList = recordList;
        dotWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
    }


    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return recordList == null ? 0 : recordList.size();

    }

    @Override
    public Object getItem(int position) {
        // Every position returns null and id 0 here, so code that needs a record must read
        // recordList by index directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {

        // ListView requires each value from getItemViewType to lie in 0..count-1, so a count of 3
        // covers the returned types 1 and 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;

        // A null or empty image URL gives TYPE_SPE; the literal text "null" counts as a URL and
        // gives TYPE_NOR, which the cover check further down handles.
        type =  (recordList.get(position).getImgUrl()==null||recordList.get(position).getImgUrl().equals(""))?TYPE_SPE: TYPE_NOR;


        return type;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Computed once per bind and reused to pick both the layout to inflate and the binding
        // branch.
        final int type=getItemViewType(position);
        myIndex=position;
        // A recycled convertView always comes from rows of the same view type, so the holder read
        // from its tag matches the layout for this type.
        if (convertView == null) {
            switch (type) {
                case TYPE_NOR:
                    convertView = LayoutInflater.from(mContext).
                            inflate(R.layout.item_jufen, parent, false);
                    break;
                case TYPE_SPE:
                    convertView = LayoutInflater.from(mContext).
                            inflate(R.layout.item_jufen_no_img, parent, false);
                    break;
                default:
                    break;
            }
            // The ViewHolder constructor stores itself as the row's tag, which is how recycled
            // rows get it back in the else branch.
            viewHolder = new ViewHolder(convertView);
            if (type == 0) {//这里已经不用这个布局了
                convertView.findViewById(R.id.tv_attention).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseUtils.showToast(mContext, typeId + "asdasd");

                        Handler handler = new Handler() {

                            @Override
                            public void handleMessage(Message msg) {
                                String result = (String) msg.obj;
                                switch (msg.what) {
                                    case 0:
                                        Gson gson = new Gson();
                                        Collection collectionInfos = gson.fromJson(result,
                                                Collection.class);
                                        if (collectionInfos.getReturnCode().equals("0000")) {
                                            BaseUtils.showToast(mContext,"关注成功");

                                        } else {
                                            BaseUtils.showToast(mContext, "亲! 请先登录!");
                                        }
                                        break;


                                    default:
                                        break;

                                }
                            }

                        };
                        String asign = BaseUtils.getAsignData(mContext);
                        HttpUtil.getDataFromNetwork(mContext,
                                "http://api.videoapp.example/tv-web-mobile/statistic/attention.do", new String[]{"asign", "bsId", "bsType"}, new String[]{asign, "" + typeId, "CIRCLETYPE"}, 0, handler, 10);

                    }
                });


                ll_circle = (LinearLayout) convertView.findViewById(R.id.ll_circle);
            } else {
                // Only the image layout has the post picture and the player, so for TYPE_SPE these
                // holder fields stay null and every later use of them is guarded by type ==
                // TYPE_NOR.
                if (type == TYPE_NOR) {
                    viewHolder.postImg = (ImageView) convertView.findViewById(R.id.super_star_detail_item_img);
                    //视频播放的框框
                    viewHolder.viewplayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);



                }
                // These views exist in both layouts and are looked up once per inflated row
                // instead of on every bind.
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
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The record is read on each bind and captured as final by the listeners below, so each
        // listener acts on the record the row showed when it was last bound.
        final JufenItemBean.DataEntity.RecordListEntity myInfo = recordList.get(position);


        //首先是先处理图片，帖子图和视频图
        if (type == TYPE_NOR) {
            // Clearing the recycled row's bitmap before the asynchronous load keeps the previous
            // post's picture from showing, and visibility is reset because a video row hides the
            // picture later on.
            viewHolder.postImg.setImageBitmap(null);
            viewHolder.postImg.setVisibility(View.VISIBLE);
            typeId = myInfo.getTypeId();
            // The player starts hidden and becomes visible only when the record has a video URL.
            viewHolder.viewplayer.setVisibility(View.GONE);
            viewHolder.resourceImg.setVisibility(View.INVISIBLE);


            //获得服务器传给我的图片
            String imageAllUrl=myInfo.getImgUrl();

            Log.i("demo","拿到的图片"+imageAllUrl);
            // TYPE_NOR guarantees a non-empty string here, so the split never gets null; a URL
            // without commas yields a one-element array whose only entry is the cover.
            final String[] urls = splitImgUrl(imageAllUrl);
            final String url = urls[0];
            String firstImg = url;
            ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(url), viewHolder.postImg,
                    BaseUtils.getImageLoaderOptions(R.drawable.moren));

            //处理多图时候出现的点点
            viewHolder.pointContainer.removeAllViews();
            int size=0;

            // The dot count is capped at five: seven images give five dots, two give two, and one
            // image gives none because of the size > 1 test.
            if(urls.length>=5){
                size=5;
            }else{
                size=urls.length;
            }
            if (size > 1) {
                for (int j = 0; j < size; j++) {
                    final View point = new View(mContext);
                    point.setBackgroundResource(R.drawable.shape_auto_roll_circle);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotWidth);
                    params.rightMargin = dotWidth;
                    point.setLayoutParams(params);
                    viewHolder.pointContainer.addView(point);
                }
            }
            // The pager opens at index 0 with every URL, not only the first five that have dots,
            // each passed through judgeImgUrl.
            viewHolder.postImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ArrayList<String> strs=new ArrayList<String>();
                    for (String str:urls){
                        strs.add(BaseUtils.judgeImgUrl(str));
                    }
                    JuFenItemAdapter.this.imageBrower(0, strs);
                }
            });

            //处理视频的
            if(!(myInfo.getVideoUrl()==null||myInfo.getVideoUrl().equals(""))){
                viewHolder.viewplayer.setVisibility(View.VISIBLE);
                final ViewHolder  holder=viewHolder;

                //处理视频
                //处理视频需要占用的线程
                final Handler hdl=new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what){
                            case 1:
                                // The player's tag holds the position it was last bound to; if the
                                // row has since been recycled for another position the numbers
                                // differ and the late thumbnail is dropped.
                                if(Integer.parseInt(holder.viewplayer.getTag().toString())==msg.arg1){
                                    Bitmap bmap=(Bitmap) msg.obj;
                                    holder.viewplayer.thumbImageView.setImageBitmap(bmap);
                                }
                                break;
                        }
                    }
                };
                viewHolder.viewplayer.setUp(BaseUtils.judgeImgUrl(myInfo.getVideoUrl()), "", false);
                // The tag must be set before the thread starts, because the handler compares it
                // with the position carried in the message.
                viewHolder.viewplayer.setTag(position);
                // firstImg is the first URL from the split; when it is empty or the literal
                // "null", a 400 by 400 thumbnail is built from the video off the main thread, and
                // otherwise that image is loaded into the player's thumbnail view.
                if(firstImg == null||firstImg.equals("")||firstImg.equals("null")){
                    //如果没有图 用线程处理
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = KAttentionTopicAdapter.createVideoThumbnail(BaseUtils.judgeImgUrl(myInfo.getVideoUrl()), 400, 400);
                            Message msg=new Message();
                            msg.what=1;
                            msg.obj=bitmap;
                            msg.arg1=position;
                           hdl.sendMessage(msg);
                        }
                    }).start();
                }else{
                    //如果有图 直接加载
                    ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(url),viewHolder.viewplayer.thumbImageView,BaseUtils.getImageLoaderOptions(R.drawable.moren));

                }
                // In video mode only the player shows; the dots built above stay in place.
                viewHolder.postImg.setVisibility(View.GONE);

            }
        }


        final List<JufenItemBean.DataEntity.RecordListEntity.SpraiseListEntity>spraiseList = myInfo.getSpraiseList();
        viewHolder.headerContainer.removeAllViews();
        // Up to five praiser avatars are shown; for example twelve praisers give five avatars and
        // three give three.
        if(spraiseList!=null){
            int size=0;
            if(spraiseList.size()>=5){
                size=5;
            }else{
                size=spraiseList.size();
            }
            for (int i = 0; i < size; i++) {
                // 头像
                RoundImageView imageView = (RoundImageView) View.inflate(mContext, R.layout.item_jufen_top_circle, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                //设置imageview间距分布
                params.setMargins(10, 0, 10, 0);
                imageView.setLayoutParams(params);
                Picasso.with(mContext)
                        .load(BaseUtils.judgeImgUrl(spraiseList.get(i).getHeadUrl()))
                        .placeholder(R.drawable.icon_item_header)
                        .error(R.drawable.icon_item_header)
                        .resizeDimen(R.dimen.fens_top_width, R.dimen.fens_top_width)
                        .into(imageView);

                viewHolder.headerContainer.addView(imageView);
            }
            viewHolder.headerContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null user id counts as not logged in and leads to the login screen;
                    // otherwise the praise list opens with the post id and the TOPIC type.
                    if (BaseUtils.getUserId(mContext) == null) {
                        StartActivityUtil.startActivity(mContext, LoginActivity.class, null);

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("postId", myInfo.getId());
                        bundle.putString("type", BsType.TOPIC.toString());
                        StartActivityUtil.startActivity(mContext, PraiseListActivity.class, bundle);

                    }
                }
            });
        }



        JufenItemBean.DataEntity.RecordListEntity.StatEntity stat = myInfo.getStat();
        // A record without stats shows a praise count of 0.
        if (stat != null) {
            viewHolder.praiseCount.setText(stat.getPraiseTotal() + "");
        } else {
            viewHolder.praiseCount.setText("0");
        }
        String spraise = myInfo.getIsspraise();
        // A null value or "N" shows the not-praised icon, and "Y" shows the praised icon.
        if (spraise== null || spraise.equals("N")) {
            viewHolder.praise.setImageResource(R.drawable.dianzan);
        } else if (spraise != null && spraise.equals("Y")) {
            viewHolder.praise.setImageResource(R.drawable.yidianzan);
        }
        viewHolder.praise.setOnClickListener(
                new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 处理点赞//查看是否已点赞
                        if (BaseUtils.getUserId(mContext) == null) {
                            StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                        }
                        index=position+1;

                        Handler handler = new Handler() {

                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                String result = (String) msg.obj;
                                switch (msg.what) {
                                    case 0:
                                        Gson gson = new Gson();
                                        Collection collection = gson.fromJson(
                                                result, Collection.class);
                                        String code = collection.getReturnCode();

                                        // On success only this record is reloaded: page number
                                        // position+1 with one item per page gets the record at the
                                        // same position, for example row index 2 asks for page 3
                                        // of size 1.
                                        if (BaseUtils.isSuccess(code).equals("成功")) {
                                            //启动数据加载
                                            HttpUtil.getDataFromNetwork(
                                                    mContext,
                                                    "http://api.videoapp.example/tv-web-mobile/circle/listData.do",
                                                    new String[]{"pageNum","numPerPage", "typeId", "loginUserId", "starId"
                                                            },// 传1 条
                                                    new String[]{position+1+"","1",myInfo.getTypeId()+"", BaseUtils.getUserId(mContext),
                                                            myInfo.getId() +""
                                                    }, 0, new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            // The network reply is packed into a new message so
                                                            // the row position travels in arg1 to mHandler,
                                                            // which needs it to replace the right entry.
                                                            mHandler.sendMessage(mHandler.obtainMessage(msg.what, position, 0, msg.obj));
                                                        }
                                                    }, 10);

                                        } else {
                                            // On failure the text that BaseUtils.isSuccess gives
                                            // for the code is shown as a toast.
                                            BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        boolean isLogin = BaseUtils.isLogin(mContext);
                        // The praise request is sent only when BaseUtils.isLogin reports a login;
                        // otherwise a toast asks the user to log in.
                        if (isLogin) {
                            // 向服务器发送点赞的请求
                            HttpUtil.getDataFromNetwork(
                                    mContext,
                                    "http://api.videoapp.example/tv-web-mobile/statistic/spraise.do",
                                    new String[]{"bsId", "bsType", "asign"},
                                    new String[]{myInfo.getId() + "", "TOPIC",
                                            BaseUtils.getAsignData(mContext)}, 0, handler, 10);

                        } else {
                            BaseUtils.testToast(mContext, "请先登录");
                        }

                    }
                });



        // The comments screen receives only the post id.
        viewHolder.commend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int postId=myInfo.getId();
                Bundle bundle=new Bundle();
                bundle.putInt("postId",postId);
                StartActivityUtil.startActivity(mContext, ElseCommentsAcitivity.class, bundle);
            }
        });
        viewHolder.commendCount.setText(myInfo.getPostCount() + "");



        /**
         * 设置用户信息
         */
        if(myInfo.getUserId()==0){
            viewHolder.posterHeader.setImageResource(R.drawable.ic_launcher);
            viewHolder.posterName.setText("影汇");
            viewHolder.posterHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActivityUtil.startActivity(mContext,JutaoAssActivity.class,null);
                }
            });
        }else {
            // RGB_565 stores two bytes per pixel instead of the four of ARGB_8888, which halves
            // avatar memory.
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myInfo.getHeadUrl())).placeholder(R.drawable.icon_item_header)
                    .error(R.drawable.icon_item_header)
                    .config(Bitmap.Config.RGB_565)
                    .into(viewHolder.posterHeader);

            viewHolder.posterHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile bundle leaves out a null head URL or nickname but always sends
                    // personalSign, as an empty string when missing, and sends the user id as
                    // text.
                    if (BaseUtils.getUserId(mContext) != null) {
                        Bundle bundle = new Bundle();
                        if (myInfo.getHeadUrl() != null) {
                            String imgPath = myInfo.getHeadUrl();
                            bundle.putString("imgPath", imgPath);
                        }
                        if (myInfo.getNickName() != null) {
                            String nickName = myInfo.getNickName();
                            bundle.putString("nickName", nickName);
                        }
                        if (myInfo.getPersonalSign() != null) {
                            String personalSign = myInfo.getPersonalSign();
                            bundle.putString("personalSign", personalSign);
                        } else {
                            bundle.putString("personalSign", "");
                        }
                        int userId = myInfo.getUserId();
                        bundle.putString("userId", userId + "");
                        StartActivityUtil.startActivity(mContext, KAttentionActivity.class, bundle);
                    } else {
                        StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                    }


                }
            });

            // A null nickname clears the text, so a recycled row does not keep the previous
            // author's name.
            if (myInfo.getNickName() != null) {
                viewHolder.posterName.setText(myInfo.getNickName());
            } else {
                viewHolder.posterName.setText("");
            }

        }


        /**
         * 查看一下 以便设置内容
         */
        if (myInfo.getIntro() != null) {
            String myNeedIntro;
            try {
                // The intro is stored URL-encoded and decoded as UTF-8, so "a%20b+c" becomes "a b
                // c" before trimming; Java always supports UTF-8, so the first catch does not fire
                // in practice.
                myNeedIntro = URLDecoder.decode(myInfo.getIntro(), "utf-8");
                viewHolder.postContent.setText(myNeedIntro.trim());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                // A malformed escape such as a trailing "100%" makes decode throw
                // IllegalArgumentException, and the raw intro is shown trimmed instead.
                viewHolder.postContent.setText(myInfo.getIntro().trim());
            }
        } else {
            viewHolder.postContent.setText("");
        }


        // The share screen receives the record's share fields, the author nickname and the fixed
        // type TOPIC.
        viewHolder.sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("postId", myInfo.getId());
                bundle.putString("content", myInfo.getShareContent());
                bundle.putString("imgurl", myInfo.getShareImgUrl());
                bundle.putString("title", myInfo.getShareTitle());
                bundle.putString("name", myInfo.getNickName());
                bundle.putString("type", "TOPIC");
                bundle.putString("pageurl", myInfo.getSharePageUrl());
                StartActivityUtil.startActivity(mContext, ShareActivity.class, bundle);
            }
        });


        return convertView;
    }


    //获得imgUrl,并且处理切割一个图传过来的图片字符串String字符串拆分为String[] 数组
    private String[] splitImgUrl(String imgUrl) {
        // String.split drops trailing empty parts, so "a,b," gives two entries, while ",a" gives
        // an empty first entry that the cover check then treats as having no picture.
        return imgUrl.split(",");
    }


    /**
     * Caches a row's child views so recycled rows skip repeated findViewById lookups; getView
     * fills the fields after construction.
     */
    private class ViewHolder {
        public JCVideoPlayerStandard viewplayer;
        public LinearLayout starAttentionContainer;
        public LinearLayout pointContainer;
        public RoundImageView posterHeader;
        public TextView posterName;
        public ImageView sendImg;
        public ImageView postImg;
        public ImageView resourceImg;
        public FoldTextView postContent;
        public LinearLayout headerContainer;
        public ImageView praise;
        public TextView praiseCount;
        public ImageView commend;
        public TextView commendCount;

        public TextView starAttention;

        public TextView starName;
        public TextView starAttentionCount;
        public TextView starInfo;
        public TextView starMovie;






        public ViewHolder(View root) {
            // Registering the holder as the root's tag at construction is what lets getView fetch
            // it from a recycled convertView.
            root.setTag(this);
        }
    }


    /**
     * Opens the full-screen image pager from mContext with the URL list and the start index passed
     * under the image_urls and image_index extras.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }
}
