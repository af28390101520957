/*
 * Shows the user's profile header above four child tabs and switches between those tabs. A profile
 * request is sent when the fragment is created and again each time it is shown. The JSON reply
 * comes back through the handler, which fills the avatar, nickname and signature views. Tab rows
 * call setTabSelection, which hides every child it holds and then adds the chosen one on first use
 * or shows it later. Each child is therefore built at most once and keeps its state while hidden.
 * The four child references and their tags must stay in step, because the tags are how the
 * children are found again after a restore.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfoData;
import io.dcloud.HBuilder.jutao.fragment.attention.AttentionFansFragment;
import io.dcloud.HBuilder.jutao.fragment.attention.AttentionFriendFragment;
import io.dcloud.HBuilder.jutao.fragment.attention.AttentionGunFragment;
import io.dcloud.HBuilder.jutao.fragment.attention.AttentionStarFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

public class AttentionFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout ll_star;
    private LinearLayout ll_fensi;
    private LinearLayout ll_haoyou;
    private LinearLayout ll_gdz;
    /**
     * Underline indicators for the four tab rows, in the order of tab indices 0 to 3. onClick
     * keeps exactly one of them visible.
     */
    private View v_one, v_two, v_three, v_four;
    // 关注的fragment
    private AttentionGunFragment mAttentionGunFragment;
    //关注的明星
    private AttentionStarFragment mAttentionStarFragment;
    //粉丝
    private AttentionFansFragment mAttentionFansFragment;
    //互相好友
    private AttentionFriendFragment mAttentionFriendFragment;


    /**
     * Message code passed to HttpUtil with the profile request and matched in the handler's switch
     * to route the reply.
     */
    private static final int USER_INFO = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The profile request goes out here, before the view exists. Its reply is applied later by
        // initUserInfo through rootView.
        super.onCreate(savedInstanceState);
        /**获取个人信息*/
        HttpUtil.getDataFromNetwork(mContext, "http://interface1.example/tv-web-mobile/user/edit.do", new String[]{"userId", "asign"}
                , new String[]{BaseUtils.getUserId(mContext), BaseUtils.getAsignData(mContext)}, USER_INFO, handler, 10);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches the profile with the same request as onCreate, but only when the fragment is
        // shown again. Hiding it sends nothing.
        if (!hidden){
            HttpUtil.getDataFromNetwork(mContext, "http://interface1.example/tv-web-mobile/user/edit.do", new String[]{"userId", "asign"}
                    , new String[]{BaseUtils.getUserId(mContext), BaseUtils.getAsignData(mContext)}, USER_INFO, handler, 10);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so replies are handled there
     * and can update views. msg.obj carries the raw response body.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case USER_INFO:
                    MyInfo myInfo = gson.fromJson(result, MyInfo.class);
                    String code = myInfo.getReturnCode();
                    // isSuccess turns the return code into a message, and only "成功" (success)
                    // counts as the good case. Any other message is shown as a toast. A success
                    // reply without data leaves the header unchanged.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        MyInfoData myInfoData = myInfo.getData();
                        if (myInfoData != null) {
                            initUserInfo(myInfoData);
                        }
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }
                    break;
            }
        }
    };

    /**
     * 初始化个人信息
     */
    private void initUserInfo(MyInfoData myInfoData) {
        // Views are looked up from rootView on every call instead of being cached in fields.
        RoundImageView riv_header = (RoundImageView) rootView.findViewById(R.id.riv_header);
        TextView tv_nike_name = (TextView) rootView.findViewById(R.id.tv_nike_name);
        TextView tv_sign = (TextView) rootView.findViewById(R.id.tv_sign);
        // The placeholder and the error image are both the default header drawable. The avatar is
        // resized to a square, using the width dimension for both sides.
        Picasso.with(mContext)
                .load(myInfoData.getImageAllUrl())
                .placeholder(R.drawable.icon_item_header)
                .error(R.drawable.icon_item_header)
                .resizeDimen(R.dimen.attention_header_width, R.dimen.attention_header_width)
                .into(riv_header);
        tv_nike_name.setText(myInfoData.getNickname());
        // A null signature falls back to a fixed "this person is lazy, left nothing" text. An
        // empty string is shown as it is.
        tv_sign.setText(myInfoData.getPersonalSign() == null ? "这个人很懒,什么都没有留下" : myInfoData.getPersonalSign());
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_attention;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore the child fragments already exist in the child FragmentManager, so they
        // are found by the tags used in setTabSelection. Without this lookup the references would
        // be null. hideFragments could then not hide the restored children, and a second copy of
        // the selected tab would be added.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            mAttentionGunFragment = (AttentionGunFragment) fragmentManager.findFragmentByTag("attention_gun");
            mAttentionStarFragment = (AttentionStarFragment) fragmentManager.findFragmentByTag("attention_star");
            mAttentionFansFragment = (AttentionFansFragment) fragmentManager.findFragmentByTag("attention_fans");
            mAttentionFriendFragment = (AttentionFriendFragment) fragmentManager.findFragmentByTag("attention_friend");
        }
        // Tab 0 is selected through a message delayed by 50 ms, so its transaction runs after
        // onViewCreated has returned. This also happens on a restore, so content goes back to the
        // first tab while the indicators stay as the layout sets them.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTabSelection(0);
            }
        }, 50);

        ll_gdz = (LinearLayout) view.findViewById(R.id.ll_gdz);
        ll_star = (LinearLayout) view.findViewById(R.id.ll_star);
        ll_fensi = (LinearLayout) view.findViewById(R.id.ll_fensi);
        ll_haoyou = (LinearLayout) view.findViewById(R.id.ll_haoyou);
        v_one = view.findViewById(R.id.v_one);
        v_two = view.findViewById(R.id.v_two);
        v_three = view.findViewById(R.id.v_three);
        v_four = view.findViewById(R.id.v_four);
        ll_gdz.setOnClickListener(this);
        ll_star.setOnClickListener(this);
        ll_fensi.setOnClickListener(this);
        ll_haoyou.setOnClickListener(this);
    }

    /**
     * A child exists only after its tab was first selected or found by tag, hence the null checks.
     * All hides join the caller's transaction and take effect when it commits.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mAttentionFansFragment != null) {
            transaction.hide(mAttentionFansFragment);
        }
        if (mAttentionFriendFragment != null) {
            transaction.hide(mAttentionFriendFragment);
        }
        if (mAttentionGunFragment != null) {
            transaction.hide(mAttentionGunFragment);
        }
        if (mAttentionStarFragment != null) {
            transaction.hide(mAttentionStarFragment);
        }

    }

    private void setTabSelection(int index) {
        // 重置TAB
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏所有的fragment
        hideFragments(transaction);
        // An index outside 0 to 3 matches no case, so every child stays hidden after the commit.
        switch (index) {
            case 0:
                // fragment为空时创建并添加，否则直接显示
                if (mAttentionGunFragment == null) {
                    mAttentionGunFragment = new AttentionGunFragment();
                    // This tag is the one onViewCreated looks up after a restore, so the two must
                    // change together.
                    transaction.add(R.id.mail_fragment_container, mAttentionGunFragment, "attention_gun");
                } else {
                    transaction.show(mAttentionGunFragment);
                }
                break;
            case 1:
                if (mAttentionStarFragment == null) {
                    mAttentionStarFragment = new AttentionStarFragment();
                    transaction.add(R.id.mail_fragment_container, mAttentionStarFragment, "attention_star");
                } else {
                    transaction.show(mAttentionStarFragment);
                }
                break;
            case 2:
                if (mAttentionFansFragment == null) {
                    mAttentionFansFragment = new AttentionFansFragment();
                    transaction.add(R.id.mail_fragment_container, mAttentionFansFragment, "attention_fans");
                } else {
                    transaction.show(mAttentionFansFragment);
                }

                break;
            case 3:
                if (mAttentionFriendFragment == null) {
                    mAttentionFriendFragment = new AttentionFriendFragment();
                    transaction.add(R.id.mail_fragment_container, mAttentionFriendFragment, "attention_friend");
                } else {
                    transaction.show(mAttentionFriendFragment);
                }
                break;
        }
        // One commit covers both the hides and the add or show. The transaction is scheduled
        // rather than run at once.
        transaction.commit();

    }

    @Override
    public void onClick(View v) {
        // Each branch makes its own indicator visible and the other three invisible, then switches
        // the content.
        switch (v.getId()) {
            case R.id.ll_gdz:
                v_one.setVisibility(View.VISIBLE);
                v_two.setVisibility(View.INVISIBLE);
                v_three.setVisibility(View.INVISIBLE);
                v_four.setVisibility(View.INVISIBLE);
                setTabSelection(0);
                break;
            case R.id.ll_star://明星
                v_two.setVisibility(View.VISIBLE);
                v_one.setVisibility(View.INVISIBLE);
                v_three.setVisibility(View.INVISIBLE);
                v_four.setVisibility(View.INVISIBLE);
                setTabSelection(1);
                break;
            case R.id.ll_fensi://粉丝
                v_three.setVisibility(View.VISIBLE);
                v_one.setVisibility(View.INVISIBLE);
                v_two.setVisibility(View.INVISIBLE);
                v_four.setVisibility(View.INVISIBLE);
                setTabSelection(2);
                break;
            case R.id.ll_haoyou://互相好友
                // The mutual-friends tab needs a stored user id. Without one, a login prompt is
                // toasted and the break leaves both the indicators and the shown tab unchanged.
                if (SPUtil.getString("config", mContext, "userId") == null) {
                    BaseUtils.showToast(mContext, "亲! 请先登录哦!");
                    break;
                }
                v_four.setVisibility(View.VISIBLE);
                v_one.setVisibility(View.INVISIBLE);
                v_two.setVisibility(View.INVISIBLE);
                v_three.setVisibility(View.INVISIBLE);
                setTabSelection(3);
                break;
        }

    }

    //沉浸状态栏
    @SuppressLint("InlinedApi")
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
