/*
 * Binds a list of star posts to list rows, with a blank first row, so the post at index i appears
 * at row i+1. getView inflates one of three layouts depending on the post's media. It fills in the
 * author, text, source badge, counts and up to five praiser avatars, and wires the share, comment,
 * image-viewer and praise clicks. A praise tap sends a toggle request and updates the icon and
 * count at once, then fetches the first page of praisers. That second reply reaches mHandler,
 * which finds the post and its avatar row through the shared fields index and container, so both
 * must be set before each reply is handled.
 */
package io.dcloud.HBuilder.jutao.adapter.home.superstar;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.SharedStarDynamic;
import io.dcloud.HBuilder.jutao.activity.home.superstar.PraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CommentsActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ImagePagerActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.praise.Praise;
import io.dcloud.HBuilder.jutao.bean.praise.PraiseData;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostDataList;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostDataListStat;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostPraiseList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.FoldTextView;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class KStarDetailAdapter extends BaseAdapter {

    /**
     * View type for posts with neither an image nor a video URL. Type 1 is the blank header row
     * and TYPE_NOR (0) is a post with media, so getViewTypeCount must stay at 3 to cover the
     * values 0 to 2.
     */
    private static final int TYPE_SPE = 2;
    private static final int TYPE_NOR = 0;
    private Context mContext;
    private List<StarPostDataList> datas;
    private LinearLayout container;
    private ProgressDialog progressDialog;
    private Gson gson = new Gson();
    /**
     * Index into datas of the post whose praise reply is pending. The click handlers write it and
     * mHandler reads it, so the latest tap decides which post mHandler updates.
     */
    private int index = 0;
    /**
     * Set in the first row's layout pass and kept for the adapter's life. While it is still 0,
     * each bound row waits for its layout before drawing avatars.
     */
    private int headWidth = 0;
    private int headMargin = 0;
    private int dotWidth;

    /**
     * Keeps the caller's list itself, so praise results written back later land in that same list.
     */
    public KStarDetailAdapter(Context ctx, List<StarPostDataList> datas) {
        this.mContext = ctx;
        this.datas = datas;
        // The dialog can be cancelled with back but not by touching outside it. It is shown only
        // while a praise toggle request runs.
        progressDialog = new ProgressDialog(ctx, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // 10 dp converted to pixels for the image-count dots, used both as the dot size and as the
        // gap after each dot.
        dotWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, ctx.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        // One extra row for the blank header, so a null or empty list still yields a single header
        // row and no post rows.
        return datas == null || datas.size() == 0 ? 1 : datas.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        // A post counts as media when its image URL or its video URL is non-null, non-empty and
        // not the text "null". For example, image "a.jpg" with video "null" gives TYPE_NOR. Rows
        // past 0 only exist when datas has entries, so reading datas here is reached only then.
        if ((datas.get(position - 1).getImgUrl() != null && !datas.get(position - 1).getImgUrl().equals("")
                && !datas.get(position - 1).getImgUrl().equals("null")
        ) ||
                (datas.get(position - 1).getVideoUrl() != null && !datas.get(position - 1).getVideoUrl().equals("")
                        && !datas.get(position - 1).getVideoUrl().equals("null"))) {
            return TYPE_NOR;
        }
        return TYPE_SPE;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        int type = getItemViewType(position);
        if (view == null) {
            switch (type) {
                case TYPE_NOR:
                    view = LayoutInflater.from(mContext).inflate(R.layout.super_star_detail_item,
                            viewGroup, false);
                    break;
                case 1:
                    view = LayoutInflater.from(mContext).inflate(R.layout.view_empty_ll,
                            viewGroup, false);
                    break;
                case TYPE_SPE:
                    view = LayoutInflater.from(mContext).inflate(R.layout.super_star_detail_item_spe,
                            viewGroup, false);
                    break;
            }
            // The holder sets itself as the view's tag in its constructor, which is how the
            // recycled branch below gets it back.
            holder = new ViewHolder(view);
            // Only media rows get the image and video views. In the other layouts these holder
            // fields stay null, so any code touching them must stay inside TYPE_NOR checks.
            if (type == TYPE_NOR) {
                holder.postImg = (ImageView) view.findViewById(R.id.super_star_detail_item_img);
                holder.viewplayer = (JCVideoPlayerStandard) view.findViewById(R.id.videoplayer);
            }
            holder.ssdi_tio = view.findViewById(R.id.ssdi_tio);
            holder.sendImg = (ImageView) view.findViewById(R.id.super_star_detail_item_send);
            holder.super_star_detail_item_praise_ll = (LinearLayout) view.findViewById(R.id.super_star_detail_item_praise_ll);
            holder.pointContainer = (LinearLayout) view.findViewById(R.id.super_star_point_container);
            holder.posterHeader = (RoundImageView) view.findViewById(R.id.super_star_detail_item_post);
            holder.posterName = (TextView) view.findViewById(R.id.super_star_detail_item_title);
            holder.sendImg = (ImageView) view.findViewById(R.id.super_star_detail_item_send);
            holder.resourceImg = (ImageView) view.findViewById(R.id.super_star_detail_item_resource_img);
            holder.postContent = (FoldTextView) view.findViewById(R.id.super_star_detail_item_content);
            holder.headerContainer = (LinearLayout) view.findViewById(R.id.super_star_detail_item_star_container);
            holder.praise = (ImageView) view.findViewById(R.id.super_star_detail_item_praise);
            holder.praiseCount = (TextView) view.findViewById(R.id.super_star_detail_item_praise_count);
            holder.commend = (ImageView) view.findViewById(R.id.super_star_detail_item_commend);
            holder.commendCount = (TextView) view.findViewById(R.id.super_star_detail_item_commend_count);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The header row has nothing to bind and the list may be empty, so this returns before
        // datas is read.
        if (type == 1) {
            return view;
        }

        // ssdi_tio is hidden on the first post row and shown on the others. The else branch is
        // needed because a recycled view keeps whatever visibility it last had.
        if (position == 1) {
            holder.ssdi_tio.setVisibility(View.INVISIBLE);
        } else {
            holder.ssdi_tio.setVisibility(View.VISIBLE);
        }

        // position minus one maps the list row back to the post, because of the header row.
        final StarPostDataList starPostDataList = datas.get(position - 1);
        if (type == TYPE_NOR) {
            // Resets the row to the image state first, since a recycled media row may still hold
            // another post's video or image.
            holder.viewplayer.setVisibility(View.GONE);
            holder.postImg.setImageBitmap(null);
            holder.postImg.setVisibility(View.VISIBLE);
            // Video takes precedence over images. When a valid video URL exists, the player is
            // shown and the image hidden, the dots are cleared, and the share tag is cleared so
            // sharing sends an empty cover URL.
            if (starPostDataList.getVideoUrl() != null && !starPostDataList.getVideoUrl().equals("") && !starPostDataList.getVideoUrl().equals("null")) {
                holder.viewplayer.setVisibility(View.VISIBLE);
                holder.viewplayer.setUp(BaseUtils.judgeImgUrl(starPostDataList.getVideoUrl()), "", false);
                holder.postImg.setVisibility(View.GONE);
                holder.pointContainer.removeAllViews();
                holder.sendImg.setTag(null);
            } else {
                // imageAllUrl holds comma-separated image URLs. The first one is displayed and
                // also stored on the share button's tag as the cover URL.
                String imageAllUrl = starPostDataList.getImageAllUrl();
                String[] urls = splitImgUrl(imageAllUrl);
                final String url = urls[0];
                holder.sendImg.setTag(BaseUtils.judgeImgUrl(url));
                ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(url), holder.postImg
                        , BaseUtils.getImageLoaderOptions(R.drawable.moren));
                holder.pointContainer.removeAllViews();
                // One dot per image, capped at five, and no dots for a single image. For example,
                // three URLs give three dots and seven give five.
                int count = urls.length >= 5 ? 5 : urls.length;
                if (count > 1) {
                    for (int i = 0; i < count; i++) {
                        View point = new View(mContext);
                        point.setBackgroundResource(R.drawable.shape_auto_roll_circle);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotWidth);
                        params.rightMargin = dotWidth;
                        point.setLayoutParams(params);
                        holder.pointContainer.addView(point);
                    }
                }


                // Opens the pager at the first image, passing every URL normalized by judgeImgUrl,
                // not only the five that have dots.
                holder.postImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final ArrayList<String> strs = new ArrayList<String>();
                        for (String url : urls) {
                            strs.add(BaseUtils.judgeImgUrl(url));
                        }
                        imageBrower(0, strs);
                    }
                });
            }
        }
        // Without login this goes to LoginActivity. With login it packs the post id, share texts,
        // names, creation time, source and cover URL into the bundle for SharedStarDynamic.
        holder.sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //0.的确处理登录逻辑
                if (BaseUtils.isLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("postId", starPostDataList.getId());
                    bundle.putString("content", starPostDataList.getShareContent());
                    bundle.putString("imgurl", starPostDataList.getShareImgUrl());
                    bundle.putString("title", starPostDataList.getShareTitle());
                    bundle.putString("pageurl", starPostDataList.getSharePageUrl());
                    bundle.putString("type", "POST");
                    bundle.putString("name", starPostDataList.getNickName());
                    // The tag holds the first image URL for image posts and null for video posts.
                    // Null becomes an empty string here.
                    Object tag = holder.sendImg.getTag();
                    String coverUrl = tag == null ? "" : tag.toString();

                    bundle.putString("starName", starPostDataList.getUserName());
                    bundle.putString("creationTime", starPostDataList.getCreationTime());
                    bundle.putString("coverUrl", coverUrl);
                    bundle.putString("content", starPostDataList.getContent());
                    bundle.putString("from", starPostDataList.getTrendfrom());
                    StartActivityUtil.startActivity(mContext, SharedStarDynamic.class, bundle);
                } else {
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                }
            }
        });
        // The avatar uses the header drawable both while loading and on error, and is resized to
        // the header dimension.
        Picasso.with(mContext).load(starPostDataList.getHeadImgAllUrl()).placeholder(R.drawable.icon_item_header)
                .error(R.drawable.icon_item_header).resizeDimen(R.dimen.person_header_img_width, R
                        .dimen.person_header_img_width).centerInside().into(holder.posterHeader);
        holder.posterName.setText(starPostDataList.getNickName() == null ? "" : starPostDataList.getNickName());
        // Set on every bind so a recycled row starts again at three lines.
        holder.postContent.setMaxLines(3);//默认最多三行
        holder.postContent.setText(starPostDataList.getContent() == null ? "" : starPostDataList.getContent());
        final List<StarPostPraiseList> spraiseList = starPostDataList.getSpraiseList();
        // Measures the avatar row once it has a size. The margin is 1/50 of the row width, and the
        // avatar width is the remaining width divided by five, capped at the row height. For
        // example, width 500 and height 60 give a margin of 10 and a width of 80, capped to 60.
        // The listener removes itself, so it runs once per registration.
        ViewTreeObserver.OnGlobalLayoutListener gll = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headMargin = holder.headerContainer.getWidth() / 50;
                headWidth = (holder.headerContainer.getWidth() - 10 * headMargin) / 5;
                if (headWidth > holder.headerContainer.getHeight()) {
                    headWidth = holder.headerContainer.getHeight();
                }
                holder.headerContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                getHeaders(spraiseList, holder.headerContainer);
            }
        };
        // Once any row has been measured, headWidth is non-zero and later rows draw their avatars
        // right away instead of waiting for layout.
        if (headWidth == 0) {
            holder.headerContainer.getViewTreeObserver().addOnGlobalLayoutListener(gll);
        } else {
            getHeaders(spraiseList, holder.headerContainer);
        }
        // Tapping the avatar row opens the full praiser list for this post, keyed by its id and
        // the type POST.
        holder.headerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("postId", starPostDataList.getId());
                bundle.putString("type", BsType.POST.toString());
                StartActivityUtil.startActivity(mContext, PraiseListActivity.class, bundle);
            }
        });
        // A null or empty source hides the badge with INVISIBLE, so the badge still takes up space
        // in the row.
        String trendfrom = starPostDataList.getTrendfrom();
        if (trendfrom != null && !trendfrom.equals("")) {
            int resourceFrom = getResourceFrom(trendfrom);
            holder.resourceImg.setImageResource(resourceFrom);
            holder.resourceImg.setVisibility(View.VISIBLE);
        } else {
            holder.resourceImg.setVisibility(View.INVISIBLE);
        }
        // Opening comments needs a login; otherwise the tap goes to LoginActivity.
        holder.commend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, CommentsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("postId", starPostDataList.getId());
                    // Passes the post's index in datas rather than the list row.
                    bundle.putInt("position", position - 1);
                    bundle.putInt("frag", 2);//明星点击进入评论界面传值为2
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // When a post has no stat object, both counts show 0.
        final StarPostDataListStat stat = starPostDataList.getStat();
        if (stat != null) {
            holder.praiseCount.setText(getCountNum(stat.getPraiseTotal()));
            holder.commendCount.setText(getCountNum(stat.getCommentTotal()));
        } else {
            holder.praiseCount.setText(getCountNum(0));
            holder.commendCount.setText(getCountNum(0));
        }
        String spraise = starPostDataList.getIsspraise();
        // null or "N" shows the not-praised drawable and "Y" the praised one.
        if (spraise == null || spraise.equals("N")) {
            holder.praise.setImageResource(R.drawable.dianzan);
        } else if (spraise != null && spraise.equals("Y")) {
            holder.praise.setImageResource(R.drawable.yidianzan);
        }
        holder.super_star_detail_item_praise_ll.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onClick(View view) {
                // Stored at once so the reply handlers know which post this tap concerns.
                index = position - 1;
                //0.请求赞数据
                Handler handler = new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        final String result = (String) msg.obj;
                        switch (msg.what) {
                            case 0:
                                // The toggle reply is parsed as a Collection. Its return code is
                                // checked against the success text that BaseUtils.isSuccess
                                // produces.
                                Collection collection = gson.fromJson(result, Collection.class);
                                final String code = collection.getReturnCode();
                                if (BaseUtils.isSuccess(code).equals("成功")) {
                                    container = holder.headerContainer;
                                    String ste = datas.get(position - 1).getIsspraise();
                                    StarPostDataListStat curStat = datas.get(position - 1).getStat();
                                    // The base count is the stored praise total, or the number
                                    // currently displayed when the post has no stat. A not-praised
                                    // post then shows count+1 with the praised icon, and a praised
                                    // post shows count-1 with the plain icon.
                                    int curTotal = curStat != null ? curStat.getPraiseTotal() : Integer.parseInt(holder.praiseCount.getText().toString());
                                    if (ste == null || ste.equals("N")) {
                                        holder.praise.setImageResource(R.drawable.yidianzan);
                                        holder.praiseCount.setText(getCountNum(curTotal + 1));
                                    } else if (ste.equals("Y")) {
                                        holder.praiseCount.setText(getCountNum(curTotal - 1));
                                        holder.praise.setImageResource(R.drawable.dianzan);
                                    }
                                    //1.刷新数据
                                    HttpUtil.getDataFromNetwork(mContext,
                                            "http://api.app.example/tv-web-mobile/statistic/spraiseList.do",
                                            new String[]{"pageNum", "numPerPage", "bsType", "bsId"},
                                            new String[]{"1", "10", BsType.POST.toString(), "" + starPostDataList.getId()},
                                            0, new Handler() {
                                                // Handles the reply for the first page of ten
                                                // praisers. It sets index and container again before
                                                // delegating, because another tap may have changed
                                                // them while this request was in flight; mHandler
                                                // then uses them to find the post and its avatar
                                                // row.
                                                public void handleMessage(Message m) {
                                                    index = position - 1;
                                                    container = holder.headerContainer;
                                                    mHandler.handleMessage(m);
                                                }
                                            }, 10);

                                } else {
                                    // On a failed toggle the returned message is shown as a toast
                                    // and the dialog is closed. The praiser list is not fetched.
                                    BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                                    progressDialog.dismiss();
                                }
                                break;
                            // Any message id other than 0 only closes the dialog.
                            default:
                                progressDialog.dismiss();
                                break;
                        }
                    }
                };

                //1.处理点赞的登录逻辑
                if (BaseUtils.isLogin(mContext)) {
                    //2.获取请求参数asign
                   progressDialog.show();
                    // The toggle request sends the post id, the type POST and the asign value from
                    // BaseUtils. Its reply goes to the local handler above.
                    HttpUtil.getDataFromNetwork(mContext,
                            "http://api.app.example/tv-web-mobile/statistic/spraise.do"
                            , new String[]{"bsId", "bsType", "asign"},
                            new String[]{starPostDataList.getId() + "", BsType.POST.toString(), BaseUtils.getAsignData(mContext)}
                            , 0, handler, 10);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

    private String[] splitImgUrl(String imgUrl) {
        // Splits on commas. A string with no comma gives a one-element array holding the whole
        // string.
        return imgUrl.split(",");
    }

    /**
     * Compares the source name case-insensitively with four known networks and returns the
     * matching badge drawable id, or -1 when none match.
     */
    public static int getResourceFrom(String fromStr) {
        int from = -1;
        if (fromStr.equalsIgnoreCase("Ins")) {
            from = R.drawable.fromins;
        } else if (fromStr.equalsIgnoreCase("facebook")) {
            from = R.drawable.fromfacebook;
        } else if (fromStr.equalsIgnoreCase("weibo")) {
            from = R.drawable.fromweibo;
        } else if (fromStr.equalsIgnoreCase("twitter")) {
            from = R.drawable.fromtt;
        }
        return from;
    }

    /**
     * Counts under 1000 print as they are. Larger counts are shown in thousands with one decimal
     * and a "k", and a trailing ".0" is dropped. For example, 1500 gives "1.5k", 2000 gives "2.0",
     * cut to "2k", and 12340 gives "12.3k".
     */
    private String getCountNum(int count) {
        String s;
        if (count >= 1000) {
            double num = count / 1000.0;
            DecimalFormat df = new DecimalFormat("0.0");
            String number = df.format(num);
            s = number.endsWith("0") ? number.subSequence(0, number.length() - 2) + "k" : number + "k";
        } else {
            s = count + "";
        }
        return s;
    }

    /**
     * Starts the full-screen pager with the URL list and the starting index as extras.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    /**
     * Holds one row's child views. postImg and viewplayer are filled only for media rows.
     */
    private class ViewHolder {
        public LinearLayout super_star_detail_item_praise_ll, pointContainer;
        public RoundImageView posterHeader;
        public JCVideoPlayerStandard viewplayer;
        public ImageView postImg;
        public TextView posterName;
        public ImageView resourceImg, sendImg;
        public FoldTextView postContent;
        public LinearLayout headerContainer;
        public ImageView praise, commend;
        public TextView praiseCount, commendCount;
        public View ssdi_tio;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }

    /**
     * Handles the praiser-list reply for the post at index. On success it flips the post's stored
     * praise flag and redraws the avatars in container from the new record list. It also stores
     * the new total and list, and puts the post back at the same index. The dialog is closed at
     * the end in every case.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    Praise praise = gson.fromJson((String) msg.obj, Praise.class);
                    String code = praise.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        String isspraise = null;
                        StarPostDataList starPostDataList = datas.get(index);
                        isspraise = starPostDataList.getIsspraise();
                        // null or "N" becomes "Y", and "Y" becomes "N".
                        if (isspraise == null || isspraise.equals("N")) {
                            isspraise = "Y";
                        } else if (isspraise.equals("Y")) {
                            isspraise = "N";
                        }
                        PraiseData praiseData = praise.getData();
                        // The fetched page becomes the post's avatar list, so the next bind of
                        // this row shows it without another request.
                        List<StarPostPraiseList> recordList = praiseData.getRecordList();
                        getHeaders(recordList, container);
                        int totalCount = praiseData.getTotalCount();
                        StarPostDataListStat storeStat = starPostDataList.getStat();
                        // The new total is stored only when the post already has a stat object.
                        if (storeStat != null) {
                            storeStat.setPraiseTotal(totalCount);
                        }
                        starPostDataList.setStat(storeStat);
                        starPostDataList.setIsspraise(isspraise);
                        starPostDataList.setSpraiseList(recordList);
                        // Removing and reinserting at the same index keeps the list order and puts
                        // the same updated object back.
                        datas.remove(index);
                        datas.add(index, starPostDataList);
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }
                    break;
                default:
                    break;
            }
            // The dialog may already be closed, for example by back, so it is dismissed only if it
            // is still showing.
            if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }

    };

    /**
     * Declares two callbacks: one for the praise login case and one for following a star, which
     * takes an action string.
     */
    public interface PostPraiseInterface {
        void isPraiseLogin();

        /**
         * 关注明星接口
         *
         * @param action
         */
        void isStarAttention(String action);
    }

    /**
     * Clears the row first, then adds one round avatar for each of the first five entries. A null
     * list leaves the row empty. Sizes come from the stored screen width "dwidth": the area is 60%
     * of it, the margin is area/35, the width is (area minus 5 margins)/5, and the height is
     * capped at 40 dp. For example, a width of 1080 gives an area of 648, a margin of 18 and an
     * avatar width of 111.
     */
    private void getHeaders(List<StarPostPraiseList> spraiseList, LinearLayout v) {
        v.removeAllViews();
        if (spraiseList != null) {
            int width = SPUtil.getInt("config", mContext, "dwidth");
            int areaWidth = (int) (width * 0.6f);
            int mMargin = areaWidth / 35;
            int mWidth = (areaWidth - mMargin * 5) / 5;
            for (int i = 0; i < 5; i++) {
                if (spraiseList.size() > i) {
                    RoundImageView imageView = (RoundImageView) View.inflate(mContext, R.layout
                            .item_jufen_top_circle, null);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth,
                            BaseUtils.dip2px(mContext, 40) < mWidth ? BaseUtils.dip2px(mContext, 40) : mWidth);
                    params.setMargins(0, 0, mMargin, 0);
                    imageView.setLayoutParams(params);
                    ImageLoader.getInstance().displayImage(spraiseList.get(i).getImageAllUrl(),
                            imageView, BaseUtils
                                    .getImageLoaderOptions(R.drawable.icon_item_header));
                    v.addView(imageView);
                }
            }
        }
    }

}
