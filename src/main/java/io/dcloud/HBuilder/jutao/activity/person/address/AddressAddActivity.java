/*
 * Lets the user enter a new shipping address or edit the one passed as the addressInfo extra, and
 * that extra's presence picks the title, the prefilled fields and the request sent on save. The
 * region comes from AddressChooseActivity as space-separated text plus separate province, city and
 * area values. Saving checks the fields in a fixed order, then posts upAddress.do or
 * addAddress.do; the default control posts setDefualtAdd.do. On success, handler returns RESULT_OK
 * with a personAddress extra and finishes, which makes the calling list reload.
 */
package io.dcloud.HBuilder.jutao.activity.person.address;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.address.AddressDetail;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

/**
 * 添加地址//
 */
public class AddressAddActivity extends BaseActivity implements View.OnClickListener
{

	// 实例变量
	private Bundle bundle;
	
	/** 用户名*/
	private EditText etName;
	/** 电话*/
	private EditText etPhone;
	/** 地址*/
	private TextView etProvince;
	/** 邮编*/
	private EditText etPostCode;
	/** 详细地址*/
	private EditText etDetail;
	
	/**
	 * Last region picked in AddressChooseActivity, sent back to it on the next open; saving reads
	 * the region from the displayed text, not from these fields.
	 */
	private String city;
	private String province;
	private String area;
	/** 当前地址的默认状态*/
	private boolean isDefault;
	
	/** 设置默认地址的UI*/
	private TextView tvDefault;

	// 常量
	/** 添加收货地址*/
	private static final int ADD_ADDRESS = 0;
	/** 修改收货地址*/
	private static final int UP_ADDRESS = 1;
	/** 设置默认地址*/
	private static final int SET_DEFAULT = 2;

	/**
	 * Handles each server reply on the main thread; msg.what is the constant passed with the
	 * request, so one handler serves add, update and set-default.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{

		/**
		 * 0. 添加地址 1. 修改地址 2. 设置默认地址
		 */
		@Override
		public void handleMessage(Message msg)
		{
			String result = (String) msg.obj;
			Collection collectionData = gson.fromJson(result,
					Collection.class);
			String code = collectionData.getReturnCode();
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			switch (msg.what)
			{
			case ADD_ADDRESS:
			case UP_ADDRESS:
				if (BaseUtils.isSuccess(code).equals("成功"))
				{
					// Add and update share this path: RESULT_OK makes AddressActivity fetch its
					// list again.
					bundle.putString("personAddress", "成 功");
					data.putExtras(bundle);
					setResult(RESULT_OK, data);
					finish();
				} else
				{
					BaseUtils.showToast(AddressAddActivity.this,
							BaseUtils.isSuccess(code));
				}
				break;
			case SET_DEFAULT:
				if (BaseUtils.isSuccess(code).equals("成功"))// 设置默认成功
				{
					// A successful default change also closes the page with RESULT_OK, so the list
					// reloads and shows the new default.
					isDefault = true;
					tvDefault.setText("已设置为默认地址");
					BaseUtils.showToast(AddressAddActivity.this, "设置默认地址成功!");
					bundle.putString("personAddress", "成 功");
					data.putExtras(bundle);
					setResult(RESULT_OK, data);
					finish();
				} else
				{
					BaseUtils.showToast(AddressAddActivity.this,
							BaseUtils.isSuccess(code));
				}
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_add);
		// Non-null only when the page is opened from a list row with addressInfo; the add button
		// passes no extras, so null means add mode.
		bundle = getIntent().getExtras();
		initView();
	}

	/**
	 * 初始化布局//
	 */
	private void initView()
	{
		initTopView();
		initAddress();
	}

	/**
	 * 初始化顶部//
	 */
	private void initTopView()
	{
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		if (bundle != null)
		{
			tvTitle.setText("修改收货地址");
		} else
		{
			tvTitle.setText("添加收货地址");
		}
		ivBack.setOnClickListener(this);
	}

	/**
	 * 初始化地址布局//
	 */
	private void initAddress()
	{
		etName = (EditText) findViewById(R.id.address_add_name);
		etPhone = (EditText) findViewById(R.id.address_add_phone);
		etProvince = (TextView) findViewById(R.id.address_add_province);
		etDetail = (EditText) findViewById(R.id.address_add_detail);
		etPostCode = (EditText) findViewById(R.id.address_add_postcode);
		TextView tvSave = (TextView) findViewById(R.id.address_add_save);
		tvDefault = (TextView) findViewById(R.id.address_add_default);

		if (bundle != null)// 修改或添加
		{
			tvDefault.setVisibility(View.VISIBLE);
			// In edit mode every field is filled from the passed AddressDetail; the region shows
			// its addressName text, which save later splits on spaces.
			AddressDetail baseDetail = (AddressDetail) bundle
					.getSerializable("addressInfo");
			etName.setText(baseDetail.getLinkman());
			etName.setSelection(baseDetail.getLinkman().length());
			etPhone.setText(baseDetail.getLinkphone());
			etProvince.setText(baseDetail.getAddressName());
			etDetail.setText(baseDetail.getAddress());
			etPostCode.setText(baseDetail.getPostCode());
			// A defaultAddr of "Y" marks the current default; any other value leaves isDefault
			// false, so the default control still sends its request.
			tvDefault.setText(baseDetail.getDefaultAddr().equals("Y") ? "已设置为默认地址"
					: "设成默认地址");
			if (baseDetail.getDefaultAddr().equals("Y"))
			{
				isDefault = true;
			} else
			{
				isDefault = false;
			}
		}
		etProvince.setOnClickListener(this);
		tvSave.setOnClickListener(this);
		tvDefault.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 123 matches the request code used to open AddressChooseActivity below, and 456 is the
		// only result code accepted; any other pair, such as backing out, leaves the region
		// unchanged.
		if (requestCode == 123 && resultCode == 456)
		{
			String adb = data.getStringExtra("adb");
			BaseUtils.testToast(mContext, adb);
			city = data.getStringExtra("city");
			province = data.getStringExtra("province");
			area = data.getStringExtra("area");
			// This text is later split on spaces into province, city and county, so it needs at
			// least three space-separated parts.
			etProvince.setText(adb);
		}
	};

	/**
	 * 判断用户是否输入了表情
	 */
	public static boolean containsEmoji(String source)
	{
		// Scans UTF-16 units one at a time and returns at the first one isNotEmojiCharacter
		// rejects; an empty string returns false.
		int len = source.length();
		for (int i = 0; i < len; i++)
		{
			char codePoint = source.charAt(i);
			// A unit passes if it is 0, tab, line feed or carriage return, lies in 0x20 to 0xD7FF
			// outside the listed values and ranges, or lies in 0xE000 to 0xFFFD. A char never
			// exceeds 0xFFFF, so surrogate units (0xD800 to 0xDFFF) match no range and any
			// character beyond the basic plane counts as emoji. For example 0x4E2D passes, while
			// 0x2650 falls in the excluded 0x2648 to 0x2653 range.
			if (!isNotEmojiCharacter(codePoint))
			{ // 如果不能匹配,则该字符是Emoji表情
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断字符是否不是表情//
	 */
	private static boolean isNotEmojiCharacter(char codePoint)
	{
		// 常规字符范围内再排除常见的符号类表情
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
				|| (codePoint == 0xD)
				|| ((codePoint >= 0x20) && (codePoint <= 0xD7FF)
						&& (codePoint != 0x20E3) && (codePoint != 0x2754)
						&& (codePoint != 0x2755) && (codePoint != 0xA9)
						&& (codePoint != 0xAE) && (codePoint != 0x26A0)
						&& (codePoint != 0x27A1) && (codePoint != 0x25B6)
						&& (codePoint != 0x25C0)
						&& ((codePoint < 0x2648) || (codePoint > 0x2653))
						&& (codePoint != 0x2122) && (codePoint != 0x2139)
						&& ((codePoint < 0x2194) || (codePoint > 0x2199))
						&& (codePoint != 0x21A9) && (codePoint != 0x21AA)
						&& ((codePoint < 0x23E9) || (codePoint > 0x23EC))
						&& ((codePoint < 0x2B05) || (codePoint > 0x2B07))
						&& (codePoint != 0x2934) && (codePoint != 0x2935)
						&& (codePoint != 0x2B1B) && (codePoint != 0x2B1C))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

	/**
	 * 点击事件//
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_back:
			finish();
			break;
		/*
		 * 省市区选择//
		 */
		case R.id.address_add_province:
			// Sends the last pick, null on first open, to the chooser; its reply arrives in
			// onActivityResult with code 123.
			Intent intent = new Intent(this, AddressChooseActivity.class);
			intent.putExtra("city", city);
			intent.putExtra("province", province);
			intent.putExtra("area", area);
			startActivityForResult(intent, 123);
			break;
		/*
		 * 保存//
		 */
		case R.id.address_add_save:
			// Checks stop at the first failure, in this order: name empty, name emoji, phone
			// empty, detail empty, detail emoji, phone format, region. The postcode is sent as
			// typed, even when empty.
			String name = etName.getText().toString().trim();// 获取用户输入的信息
			String phone = etPhone.getText().toString().trim();
			String detail = etDetail.getText().toString().trim();
			if (TextUtils.isEmpty(name))
			{
				BaseUtils.showToast(mContext, "亲,请输入收货人姓名!");
				return;
			}
			if (containsEmoji(name))
			{
				BaseUtils.showToast(mContext, "收货人暂不支持表情输入!");
				return;
			}
			if (TextUtils.isEmpty(phone))
			{
				BaseUtils.showToast(mContext, "亲,请输入收货人号码!");
				return;
			}
			if (TextUtils.isEmpty(detail))
			{
				BaseUtils.showToast(mContext, "亲,请输入详细地址!");
				return;
			}
			if (containsEmoji(detail))
			{
				BaseUtils.showToast(mContext, "收货地址暂不支持表情输入!");
				return;
			}
			if (!BaseUtils.isMobile(phone))
			{
				BaseUtils.showToast(mContext, "对不起,您输入的电话号码不合法!");
				etPhone.setText("");
				return;
			}
			String regionText = etProvince.getText().toString().trim();
			String postCode = etPostCode.getText().toString().trim();
			// For example "A B C" gives three parts; an empty or partly picked region gives fewer,
			// and the save stops.
			String addresses[] = regionText.split(" ");
			// 省市区未选择完整时不提交
			if (addresses.length < 3)
			{
				BaseUtils.showToast(mContext, "亲,请选择所在地区!");
				return;
			}
			String provinceStr = addresses[0];
			// This local city hides the field of the same name; the values sent come from the
			// displayed text.
			String city = addresses[1];
			String country = addresses[2];
			if (bundle != null)// 修改
			{
				// Keys and values pair by index, so both arrays must keep the same order; the
				// update adds Id and defaultAddr to the add request's keys.
				String keys[] = { "Id", "province", "city", "country",
						"address", "linkman", "linkphone", "postcode",
						"defaultAddr", "asign" };
				AddressDetail addressDetail = (AddressDetail) bundle
						.getSerializable("addressInfo");
				// defaultAddr is sent as Y or N from isDefault, so an edit keeps the current
				// default state.
				String values[] = { addressDetail.getId() + "", provinceStr,
						city, country, detail, name, phone,
						postCode == null ? "" : postCode,
						isDefault ? "Y" : "N",
						BaseUtils.getAsignData(mContext) };
				HttpUtil.getDataFromNetwork(mContext,
						"http://api.shop.example/tv-web-mobile/shipAddress/upAddress.do",
						keys, values, UP_ADDRESS, handler, 10);
			} else
			// 添加
			{
				String keys[] = { "province", "city", "country", "address",
						"linkman", "linkphone", "postcode", "asign" };
				String values[] = { provinceStr, city, country, detail, name,
						phone, postCode == null ? "" : postCode,
						BaseUtils.getAsignData(mContext) };
				HttpUtil.getDataFromNetwork(mContext,
						"http://api.shop.example/tv-web-mobile/shipAddress/addAddress.do",
						keys, values, ADD_ADDRESS, handler, 10);

			}
			break;
		case R.id.address_add_default:
			// Only an edit-mode address that isn't already the default sends the request; in add
			// mode the click does nothing.
			if (!isDefault)
			{
				if (bundle != null)
				{
					HttpUtil.getDataFromNetwork(
							mContext,
							"http://api.shop.example/tv-web-mobile/shipAddress/setDefualtAdd.do",
							new String[] { "id", "asign" },
							new String[] {
									((AddressDetail) bundle
											.getSerializable("addressInfo"))
											.getId() + "",
									BaseUtils.getAsignData(mContext) },
							SET_DEFAULT, handler, 10);
				}
			} else
			{
				BaseUtils.showToast(this, "已设置为默认地址,请勿重复设置!");
			}
			break;
		default:
			break;
		}
	}

}
