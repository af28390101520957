/*
 * Shows a user's header (avatar, nickname, signature) taken from the Intent extras, with four tabs
 * of attention lists; each tab is a fragment that receives the viewed user's id. onCreate compares
 * that id with the logged-in id stored under "userId" in the "config" preferences. The result sets
 * the title and the look of the follow button, and then tab 0 opens. A tab click moves the
 * underline view to that tab and calls setTabSelection, which hides every created fragment and
 * adds or shows the chosen one under its tag.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.fragment.attention.AttentionFansFragment;
import io.dcloud.HBuilder.jutao.fragment.attention.AttentionFriendFragment;
import io.dcloud.HBuilder.jutao.fragment.attention.AttentionGunFragment;
import io.dcloud.HBuilder.jutao.fragment.attention.AttentionStarFragment;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;

/**
 *关注Activity
 */
public class AttentionActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll_gdz, ll_star, ll_fensi, ll_haoyou;
	private View v_one, v_two, v_three, v_four;
	private AttentionStarFragment mAttentionStarFragment;
	private AttentionGunFragment mAttentionGunFragment;
	private AttentionFansFragment mAttentionFansFragment;
	private AttentionFriendFragment mAttentionFriendFragment;
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private RoundImageView riv_header;
	private TextView tv_friend, tv_nike_name, tv_sign;
	private ImageView iv_friend;
	/**
	 * Id of the user being viewed, read from the extras; it stays 0 when the Intent has no extras.
	 */
	private int userid;
	private String myUserId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention);
		TextView tv_myAtt = (TextView) findViewById(R.id.tv_myAtt);
		// Integer.parseInt reads this value below and in onClick, so it must hold a decimal
		// integer; otherwise a NumberFormatException is thrown.
		myUserId=SPUtil.getString("config", this, "userId");
		findViewById(R.id.iv_back).setOnClickListener(this);
		iv_friend = (ImageView) findViewById(R.id.iv_friend);
		tv_friend = (TextView) findViewById(R.id.tv_friend);
		riv_header = (RoundImageView) findViewById(R.id.riv_header);
		tv_nike_name = (TextView) findViewById(R.id.tv_nike_name);
		tv_sign = (TextView) findViewById(R.id.tv_sign);
		iv_friend.setOnClickListener(this);
		// 获取传过来的数据
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String imgPath=bundle.getString("imgPath");
			String nickName = bundle.getString("nickName");
			String personalSign = bundle.getString("personalSign");
			// getInt returns 0 when the key is absent.
			userid = bundle.getInt("userId");
			// A match with the stored id means the screen shows the user's own attention. Any
			// other id shows another user's page with the not-followed button.
			if (userid==Integer.parseInt(myUserId)) {
				Log.i("demo",userid+"");
				tv_myAtt.setText("我的关注");
			}else {
				tv_myAtt.setText("关于Ta");
				iv_friend.setImageResource(R.drawable.new_no_attention_friend);
				tv_friend.setText("求关注");
			}
			// The avatar is loaded only when a path was passed; otherwise riv_header keeps the
			// image from the layout.
			if (imgPath!=null) {
				Picasso.with(mContext).load(imgPath).placeholder(R.drawable.icon_item_header)
				.resizeDimen(R.dimen.attention_header_width, R.dimen.attention_header_width).into(riv_header);
			}
			tv_nike_name.setText(nickName);
			tv_sign.setText(personalSign);
		}
		ll_gdz = (LinearLayout) findViewById(R.id.ll_gdz);
		ll_star = (LinearLayout) findViewById(R.id.ll_star);
		ll_fensi = (LinearLayout) findViewById(R.id.ll_fensi);
		ll_haoyou = (LinearLayout) findViewById(R.id.ll_haoyou);
		v_one = findViewById(R.id.v_one);
		v_two = findViewById(R.id.v_two);
		v_three = findViewById(R.id.v_three);
		v_four = findViewById(R.id.v_four);
		ll_gdz.setOnClickListener(this);
		ll_star.setOnClickListener(this);
		ll_fensi.setOnClickListener(this);
		ll_haoyou.setOnClickListener(this);
		fragments.add(mAttentionFansFragment);
		fragments.add(mAttentionFriendFragment);
		fragments.add(mAttentionGunFragment);
		fragments.add(mAttentionStarFragment);
		// After recreation the tagged fragments are already in the fragment manager, so they are
		// looked up here and setTabSelection does not add them again.
		if (savedInstanceState != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			mAttentionGunFragment = (AttentionGunFragment) fragmentManager.findFragmentByTag("attention_gun");
			mAttentionStarFragment = (AttentionStarFragment) fragmentManager.findFragmentByTag("attention_star");
			mAttentionFansFragment = (AttentionFansFragment) fragmentManager.findFragmentByTag("attention_fans");
			mAttentionFriendFragment = (AttentionFriendFragment) fragmentManager.findFragmentByTag("attention_friend");
		}
		setTabSelection(0);
	}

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

	/**
	 * Index 0 to 3 selects AttentionGunFragment, AttentionStarFragment, AttentionFansFragment or
	 * AttentionFriendFragment. Each is created once with the userId argument and later only shown,
	 * so the bundle built here is used only when a fragment is created.
	 */
	private void setTabSelection(int index) {
		Bundle bundleToFrag = new Bundle();
		bundleToFrag.putInt("userId", userid);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 0:
			// The arguments are set before add, so userId is in place when the fragment is
			// attached.
			if (mAttentionGunFragment == null) {
				mAttentionGunFragment = new AttentionGunFragment();
				mAttentionGunFragment.setArguments(bundleToFrag);
				transaction.add(R.id.mail_fragment_container,
						mAttentionGunFragment, "attention_gun");
			} else {
				transaction.show(mAttentionGunFragment);
			}
			break;
		case 1:
			if (mAttentionStarFragment == null) {
				mAttentionStarFragment = new AttentionStarFragment();
				mAttentionStarFragment.setArguments(bundleToFrag);
				transaction.add(R.id.mail_fragment_container,
						mAttentionStarFragment, "attention_star");
			} else {
				transaction.show(mAttentionStarFragment);
			}
			break;
		case 2:
			if (mAttentionFansFragment == null) {
				mAttentionFansFragment = new AttentionFansFragment();
				mAttentionFansFragment.setArguments(bundleToFrag);
				transaction.add(R.id.mail_fragment_container,
						mAttentionFansFragment, "attention_fans");
			} else {
				transaction.show(mAttentionFansFragment);
			}
			break;
		case 3:
			if (mAttentionFriendFragment == null) {
				mAttentionFriendFragment = new AttentionFriendFragment();
				mAttentionFriendFragment.setArguments(bundleToFrag);
				transaction.add(R.id.mail_fragment_container,
						mAttentionFriendFragment, "attention_friend");
			} else {
				transaction.show(mAttentionFriendFragment);
			}
			break;
		}
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// Each tab makes its own indicator visible and the other three invisible, so one underline
		// shows at a time. ll_gdz maps to index 0, ll_star to 1, ll_fensi to 2 and ll_haoyou to 3.
		case R.id.ll_gdz:
			v_one.setVisibility(View.VISIBLE);
			v_two.setVisibility(View.INVISIBLE);
			v_three.setVisibility(View.INVISIBLE);
			v_four.setVisibility(View.INVISIBLE);
			setTabSelection(0);
			break;
		case R.id.ll_star:
			v_two.setVisibility(View.VISIBLE);
			v_one.setVisibility(View.INVISIBLE);
			v_three.setVisibility(View.INVISIBLE);
			v_four.setVisibility(View.INVISIBLE);
			setTabSelection(1);
			break;
		case R.id.ll_fensi:
			v_three.setVisibility(View.VISIBLE);
			v_one.setVisibility(View.INVISIBLE);
			v_two.setVisibility(View.INVISIBLE);
			v_four.setVisibility(View.INVISIBLE);
			setTabSelection(2);
			break;
		case R.id.ll_haoyou:
			v_four.setVisibility(View.VISIBLE);
			v_one.setVisibility(View.INVISIBLE);
			v_two.setVisibility(View.INVISIBLE);
			v_three.setVisibility(View.INVISIBLE);
			setTabSelection(3);
			break;
		// Only on another user's page does the button switch to the followed icon and "已关注"; this
		// branch changes only these two views and sends no request. On the user's own page the
		// click does nothing.
		case R.id.iv_friend:
			if (Integer.parseInt(myUserId)!=userid) {
				iv_friend.setImageResource(R.drawable.new_attention_friend);
				tv_friend.setText("已关注");
			}
			
			break;
		}
	}

}
