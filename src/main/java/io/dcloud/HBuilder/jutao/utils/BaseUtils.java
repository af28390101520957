/*
 * Static helpers shared across the app. They save the logged-in user's profile into the "config"
 * preferences through SPUtil, and read it back to hand-build a JSON signature string: plain quotes
 * for request bodies, %22 quotes for GET URLs. They also turn server codes, Volley error classes,
 * task types and activity types into display strings. Other helpers convert dp and px, check
 * connectivity, format prices, counts and relative times, and inflate coloured labels into a
 * GridLayout. The signature builders read the keys written by setLoginInDataList or
 * setLoginDataList, so one of those must run first for the fields to be non-null.
 */
package io.dcloud.HBuilder.jutao.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.myinfo.LoginDataAsign;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseUtils {

	/**
	 * Constant switch for testToast; while it is false, testToast shows nothing.
	 */
	private final static boolean flag = false;
	
	public static void logInfo(String tag,String msg){
	}
	
	public static void testToast(Context context,String text){
		if (flag) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void showToast(Context context,String text){
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Maps a server result code to a message by exact string comparison, and the first match wins.
	 * Any code not listed falls through to ActionConstant.UnKnown. A null code throws, because
	 * equals is called on it.
	 */
	public static String isSuccess(String code){
		return code.equals("0000") ? "成功" :
			       code.equals("9999") ? "系统错误" :
				   code.equals("1001") ? "用户未登录" :
				   code.equals("10010001")  ? "用户名或密码错误" :
					code.equals("10010002")  ? "用户名或密码错误" :
					 code.equals("10010003")  ? "密码错误次数超限" :
					 code.equals("10010004") ? "用户状态未激活" :
					 code.equals("10010005") ? "用户被销户" :
					  code.equals("10010006")  ? "用户已存在" :
					  code.equals("10010007") ? "用户不存在" :
					  code.equals("10010008")? "验证码错误" :
					   code.equals("10010009") ? "手机号码已存在" :
					   code.equals("10010010") ? "邮箱已存在" :
					   code.equals("10010011") ? "第三方账号已存在" :
					   code.equals("10010014") ? "需要绑定手机号" :
					   code.equals("10010015") ? "需要注册手机号" :
					   code.equals("10010016") ? "该手机号已经绑定相同类型的第三方账号" :
					 ActionConstant.UnKnown;
	}
	
	/**
	 * 获得签名数据
	 */
	public static String getAsignData(Context context) {
		// Each field is read from the "config" preferences. Only email, nickname and userName pass
		// through escapeJson before being placed in the JSON.
		String idCardNo = SPUtil.getString(
				"config", context, "idCardNo");
		String headImgUrl = SPUtil.getString(
				"config", context, "headImgUrl");
		String mobilephone = SPUtil.getString(
				"config", context, "mobilephone");
		String email = escapeJson(SPUtil.getString(
				"config", context, "email"));
		String nickname = escapeJson(SPUtil.getString(
				"config", context, "nickname"));
		String userId = SPUtil.getString(
				"config", context, "userId");
		String userName = escapeJson(SPUtil.getString(
				"config", context, "userName"));
		String lastLoginTime = SPUtil.getString(
				"config", context, "lastLoginTime");
		// The stored key is PASSPORI, the same key the login-saving methods write, while the JSON
		// key emitted below is PASSPORT.
		String PASSPORT = SPUtil.getString(
				"config", context, "PASSPORI");
		// A value is wrapped in quotes only when it is non-null; a null value concatenates as the
		// bare token null. For example, userId "42" yields "userId":"42", and a missing email
		// yields "email":null.
		String asign = "{" + "\"idCardNo\":"
				+ (idCardNo == null ? ""
						: "\"") + idCardNo
				+ (idCardNo == null ? "" :

				"\"")
				+ ","
				+ "\"headImgUrl\":"
				+ (headImgUrl == null ? "" :

				"\"")
				+ headImgUrl
				+ (headImgUrl == null ? "" :

				"\"")
				+ ","
				+ "\"mobilephone\":"
				+ (mobilephone == null ? ""
						: "\"") + mobilephone
				+ (mobilephone == null ? "" :

				"\"")
				+ ","
				+ "\"email\":"
				+ (email == null ? "" :

				"\"")
				+ email
				+ (email == null ? "" :

				"\"")
				+ ","
				+ "\"nickname\":"
				+ (nickname == null ? ""
						: "\"") + nickname
				+ (nickname == null ? "" :

				"\"")
				+ ","
				+ "\"userId\":"
				+ (userId == null ? "" :

				"\"")
				+ userId
				+ (userId == null ? "" :

				"\"")
				+ ","
				+ "\"userName\":"
				+ (userName == null ? ""
						: "\"") + userName
				+ (userName == null ? "" :

				"\"")
				+ ","
				+ "\"lastLoginTime\":"
				+ (lastLoginTime == null ? ""
						: "\"") + lastLoginTime
				+ (lastLoginTime == null ? "" :

				"\"")
				+ ","
				+ "\"PASSPORT\":"
				+ (PASSPORT == null ? "" :

				"\"")
				+ PASSPORT
				+ (PASSPORT == null ? "" :

				"\"")
				+ "}";
		return asign;
	}
	
	/**
	 * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
	 * not doubled again; for example, a"b\ becomes a\"b\\. Null passes through unchanged, so the
	 * callers' null checks still apply.
	 */
	private static String escapeJson(String s) {
		return s == null ? null : s.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	/**
	 * 获得签名数据(用于GET请求，引号以%22表示)
	 */
	public static String getAsignForGet(Context context) {
	    String idCardNo = SPUtil.getString(
				"config", context, "idCardNo");
		String headImgUrl = SPUtil.getString(
				"config", context, "headImgUrl");
		String mobilephone = SPUtil.getString(
				"config", context, "mobilephone");
		// These three stay null unless the stored value exists, so the null branches below emit a
		// bare null for them, as getAsignData does.
		String email = null;
		String nickname = null;
		String userName = null;
		// email、nickname、userName需经过URL编码，避免请求时出现乱码
		String spEmail = SPUtil.getString(
				"config", context, "email");
		String spNickName = SPUtil.getString(
				"config", context, "nickname");
		String spUserName = SPUtil.getString(
				"config", context, "userName");
		try {
			if (spEmail != null) {
				// The value is JSON-escaped first and then URL-encoded. A quote therefore becomes
				// \" and then %5C%22, which stays distinct from the %22 delimiters, and a space
				// becomes +.
				email = URLEncoder.encode(escapeJson(spEmail), "UTF-8");
			}
			if (spNickName != null) {
				nickname = URLEncoder.encode(escapeJson(spNickName), "UTF-8");
			}
			if (spUserName != null) {
				userName = URLEncoder.encode(escapeJson(spUserName), "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java runtime must support, so this branch is not expected.
			// If it ran, the fields not yet encoded would stay null.
			e.printStackTrace();
		}
		String userId = SPUtil.getString(
				"config", context, "userId");
		
		String lastLoginTime = SPUtil.getString(
				"config", context, "lastLoginTime");
		String PASSPORT = SPUtil.getString(
				"config", context, "PASSPORI");
		// Same layout as getAsignData, but quotes are written as %22 so the string can sit in a
		// query string. Braces, colons and commas are left as they are, and idCardNo, headImgUrl,
		// mobilephone, userId, lastLoginTime and PASSPORT are inserted without any encoding.
		String asign = "{" + "%22idCardNo%22:"
				+ (idCardNo == null ? ""
						: "%22") + idCardNo
				+ (idCardNo == null ? "" :

				"%22")
				+ ","
				+ "%22headImgUrl%22:"
				+ (headImgUrl == null ? "" :

				"%22")
				+ headImgUrl
				+ (headImgUrl == null ? "" :

				"%22")
				+ ","
				+ "%22mobilephone%22:"
				+ (mobilephone == null ? ""
						: "%22") + mobilephone
				+ (mobilephone == null ? "" :

				"%22")
				+ ","
				+ "%22email%22:"
				+ (email == null ? "" :

				"%22")
				+ email
				+ (email == null ? "" :

				"%22")
				+ ","
				+ "%22nickname%22:"
				+ (nickname == null ? ""
						: "%22") + nickname
				+ (nickname == null ? "" :

				"%22")
				+ ","
				+ "%22userId%22:"
				+ (userId == null ? "" :

				"%22")
				+ userId
				+ (userId == null ? "" :

				"%22")
				+ ","
				+ "%22userName%22:"
				+ (userName == null ? ""
						: "%22") + userName
				+ (userName == null ? "" :

				"%22")
				+ ","
				+ "%22lastLoginTime%22:"
				+ (lastLoginTime == null ? ""
						: "%22") + lastLoginTime
				+ (lastLoginTime == null ? "" :

				"%22")
				+ ","
				+ "%22PASSPORT%22:"
				+ (PASSPORT == null ? "" :

				"%22")
				+ PASSPORT
				+ (PASSPORT == null ? "" :

				"%22")
				+ "}";
		return asign;
	}
	
	/**
	 * 保存登录数据
	 * @param data
	 */
	public static void setLoginInDataList(LoginDataAsign data,Context context,String username,String password,String sex,String label,String isHot) {
	    // A null or empty sex is stored as an empty string rather than null.
	    SPUtil.put("config", context, "sex",TextUtils.isEmpty(sex)?"":sex);
		SPUtil.put("config", context, "username", username);
		// The password is stored as the result of MD5.encoderByMd5; a null password is stored as
		// null without hashing.
		SPUtil.put("config", context, "password", password == null ? null : MD5.encoderByMd5(password));
		SPUtil.put("config", context, "userId", data.getUserId());
		SPUtil.put("config", context, "headImgUrl", data.getHeadImgUrl());
		SPUtil.put("config", context, "mobilephone", data.getMobilephone());
		SPUtil.put("config", context, "email", data.getEmail());
		SPUtil.put("config", context, "userName", data.getUserName());
		SPUtil.put("config", context, "nickname", data.getNickname());
		SPUtil.put("config", context, "idCardNo", data.getIdCardNo());
		// Written under PASSPORI, the key getAsignData and getAsignForGet read back.
		SPUtil.put("config", context, "PASSPORI", data.getPASSPORT());
		SPUtil.put("config", context, "lastLoginTime",
				data.getLastLoginTime());
		SPUtil.put("config", context, "bgImgUrl", data.getBgImgUrl());
		
		//个人标签性字段
		SPUtil.put("config", context, "personalLabel", label);
		SPUtil.put("config", context, "isHotPeople", isHot);
		
		// The head image and nickname are also copied to the newHeadImgUrl and newNickname keys.
		SPUtil.put("config", context, "newHeadImgUrl",
				data.getHeadImgUrl());
		SPUtil.put("config", context, "newNickname",
				data.getNickname());
	}
	
	/**
	 * 获得用户id
	 * @param context
	 * @return
	 */
	public static String getUserId(Context context){
	    return SPUtil.getString("config", context, "userId");
	}
	
	/**
	 * 保存登录数据
	 * @param data
	 */
	public static void setLoginDataList(LoginDataAsign data,Context context,String label,String isHot) {
		// Writes the same profile keys as setLoginInDataList but leaves sex, username and password
		// untouched, so values from an earlier save remain.
		SPUtil.put("config", context, "userId", data.getUserId());
		SPUtil.put("config", context, "headImgUrl", data.getHeadImgUrl());
		SPUtil.put("config", context, "mobilephone", data.getMobilephone());
		SPUtil.put("config", context, "email", data.getEmail());
		SPUtil.put("config", context, "userName", data.getUserName());
		SPUtil.put("config", context, "nickname", data.getNickname());
		SPUtil.put("config", context, "idCardNo", data.getIdCardNo());
		SPUtil.put("config", context, "PASSPORI", data.getPASSPORT());
		SPUtil.put("config", context, "lastLoginTime",
				data.getLastLoginTime());
		SPUtil.put("config", context, "bgImgUrl", data.getBgImgUrl());
		//个人标签性字段
		SPUtil.put("config", context, "personalLabel", label);
		SPUtil.put("config", context, "isHotPeople", isHot);

		SPUtil.put("config", context, "newHeadImgUrl",
				data.getHeadImgUrl());
		SPUtil.put("config", context, "newNickname",
				data.getNickname());
	}
	
	/**
	 * Positionally paired with the array returned by getValues.
	 */
	public static String[] getKeys() {
		return new String[] { "userName", "password" };
	}

	/**
	 * Returns the stored username and the MD5.encoderByMd5 result of the stored password, in the
	 * order of getKeys.
	 */
	public static String[] getValues(Context mContext) {
		String pwd = SPUtil.getString(
				"config", mContext, "password");
		String pwd1 = MD5.encoderByMd5(pwd);
		return new String[] {
				SPUtil.getString("config",
						mContext, "username"), pwd1 };

	}
	
	public static int dip2px(Context context, double d) {
		float density = context.getResources()
				.getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel; for
		// example, 15dp at density 1.5 gives 22.5 + 0.5, which becomes 23.
		return (int) (density * d + 0.5D);
	}
	
	public static int px2dip(Context context,
			float pxValue) {
		float density = context.getResources()
				.getDisplayMetrics().density;
		// For example, 23px at density 1.5 gives 15.33 + 0.5, which truncates to 15dp.
		return (int) (pxValue / density + 0.5F);
	}
	
	public static String logVolleyError(VolleyError error) {
		// Matches the exact runtime class name, so NoConnectionError gets its own branch even
		// though it extends NetworkError. Any other error type gets the generic message, and a
		// null error throws.
		return error.getClass().getName().equals(
				"com.android.volley.TimeoutError") ? "网络超时!"
				: error.getClass().getName().equals(
						"com.android.volley.NetworkError") ? "网络有误!"
						: error.getClass().getName().equals(
								"com.android.volley.ServerError") ? "服务器正在抢修中~"
								: error.getClass().getName().equals(
										"com.android.volley.NoConnectionError") ? "请检查网络设置!"
										: "请求出错啦~";
	}
	
	public static String judgeImgUrl(String imgUrl) {

		return (imgUrl == null) || (!imgUrl.startsWith("http://")) && (!imgUrl.startsWith("https://")) ? "http://file.example/" + imgUrl
				: imgUrl;
	}
	
	/**
	 * Only the stored value Login_In yields true; Login_Out, a missing key or any other value
	 * yields false.
	 */
	public static boolean isLogin(Context context) {
		boolean flag = false;
		String  loginInfo = SPUtil.getString(
				"config", context, "isLogin");
		if (loginInfo != null) {
			if (loginInfo.equals("Login_In")) {
				flag = true;
			} else if (loginInfo.equals("Login_Out")) {
				flag = false;
			}
		}
		return flag;
	}
	
	/**
	 * 验证是否是一个手机号
	 */
	public static boolean isMobile(String num) {
		// The whole string must be 11 characters starting with 1; for example, 13812345678 matches
		// while 16012345678 does not. A null argument throws.
		Pattern p = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$"); // 验证手机号

		Matcher m = p.matcher(num);
		return m.matches();
	}
	
	public static String getActivityType(String bussinessType) {
		// Case-insensitive match against BussinessType names. Any unrecognised value, including an
		// empty string, falls through to AUCTION, and a null argument throws.
		return bussinessType.equalsIgnoreCase("COMMON") ? BussinessType.COMMON.toString():
			bussinessType.equalsIgnoreCase("FUNDING") ? BussinessType.FUNDING.toString():
			bussinessType.equalsIgnoreCase("INTEGRAL") ? BussinessType.INTEGRAL.toString():
			bussinessType.equalsIgnoreCase("RETURNING") ? BussinessType.RETURNING.toString():
			bussinessType.equalsIgnoreCase("FULL") ? BussinessType.FULL.toString():BussinessType.AUCTION.toString();
	}
	
	public static String getCouponUseCondition(int threshold){
		// A zero threshold gives the no-threshold label; otherwise the value is inserted, so 100
		// gives 满100使用.
		return threshold==0?"无门槛券":"满"+threshold+"使用";
	}
	
	/**
	 * 解析图片
	 */
	public static List<String> splitUrl(String imgUrl) {
		List<String> list = new ArrayList<String>();
		// Splits on commas and passes each untrimmed piece through judgeImgUrl, so "a.jpg,b.jpg"
		// yields two prefixed URLs. String.split drops trailing empty pieces, and a null argument
		// throws.
		if (imgUrl.contains(",")) {
			String[] str = imgUrl.split(",");
			for (String s : str) {
				list.add(judgeImgUrl(s));
			}
		} else {
			list.add(judgeImgUrl(imgUrl));
		}
		return list;
	}
	
	public static String getTaskType(String taskType) {
		// Case-insensitive lookup from a task type code to its display label; the first matching
		// branch wins, and unknown codes give 未定义.
		return taskType.equalsIgnoreCase("SIGN") ? "签到任务"
				: taskType.equalsIgnoreCase("POST") ? "发表帖子"
						: taskType.equalsIgnoreCase("WEIBO") ? "绑定微博"
								: taskType.equalsIgnoreCase("TELEPHONE") ? "绑定电话"
										: taskType
												.equalsIgnoreCase("COMMENT") ? "发表评论"
												: taskType
														.equalsIgnoreCase("AUCTION") ? "参与拍卖"
														: taskType
																.equalsIgnoreCase("EMAIL") ? "绑定邮箱"
																: taskType
																		.equalsIgnoreCase("QQ") ? "绑定QQ"
																		: taskType
																				.equalsIgnoreCase("TOPIC") ? "发表话题"
																				: taskType
																						.equalsIgnoreCase("SIGNATURE") ? "个性签名"
																						: taskType
																								.equalsIgnoreCase("NICKNAME") ? "设置昵称"
																								: taskType
																										.equalsIgnoreCase("IDCARDNO") ? "绑定身份证号"
																										: taskType
																												.equalsIgnoreCase("CIRCLE") ? "参与剧粉圈活动"
																												: taskType
																														.equalsIgnoreCase("COMMENTSTAR") ? "明星动态评论"
																														: taskType
																																.equalsIgnoreCase("SHOPPING") ? "购物"
																																: taskType
																																		.equalsIgnoreCase("TAOBAO") ? "绑定淘宝"
																																		: taskType.equalsIgnoreCase("WEIXIN") ? "绑定微信"
																																				: taskType.equalsIgnoreCase("ATTENTIONED") ? "被粉丝关注"
																																						: taskType.equalsIgnoreCase("ATTENTIONSTAR") ? "关注明星"
																																								: taskType.equalsIgnoreCase("COMMENTSTAR") ? "明星动态评论"
																																										: taskType.equalsIgnoreCase("ATTENTIONTV") ? "关注电视剧"
																																												: taskType.equalsIgnoreCase("EXCHANGE") ? "商品兑换"
																																														: "未定义";
	}

	/**
	 * 判断网络是否连接
	 * 
	 * @param context
	 * @return
	 */
	public static boolean judgeNetConnected(Context context) {
		// Only an active network of mobile or Wi-Fi type counts as connected. No active network,
		// or another type such as Ethernet, gives false.
		boolean isNetConnected = false;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netWorkInfo = manager.getActiveNetworkInfo();
		if (netWorkInfo != null) {
			int type = netWorkInfo.getType();
			switch (type) {
			case ConnectivityManager.TYPE_MOBILE:
			case ConnectivityManager.TYPE_WIFI:
				isNetConnected = true;
				break;
			}
		}
		return isNetConnected;
	}
	
	/**
	 * 转化为大数类型
	 * 
	 * @param value
	 * @return
	 */
	public static BigDecimal bigDecimal(double value) {
		// Locale.US symbols keep the decimal separator a dot, which the BigDecimal string
		// constructor needs. The pattern always yields two decimals, so 3.5 becomes 3.50 and 2
		// becomes 2.00.
		DecimalFormat myformat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		myformat.applyPattern("0.00");
		return new BigDecimal(myformat.format(value));
	}
	
	/**
	 * 获取售价
	 * 
	 * @param sp
	 * @return
	 */
	public static String getSalePrice(String sp) {
		// Formats the price to two decimals and drops the fraction only when it is zero: "12.00"
		// gives 12, while "12.50" stays 12.50. A null or non-numeric input throws from
		// parseDouble.
		sp = "" + bigDecimal(Double.parseDouble(sp));
		if (sp.contains(".")) {
			int index = sp.indexOf(".");
			// Reads the two digits after the dot as an integer, so "00" is 0 and "05" is 5.
			int comparePrice = Integer.parseInt(sp.substring(index + 1, sp.length()));
			if (comparePrice == 0) {
				sp = sp.substring(0, index);
			}
		}
		return sp;
	}
	
	public static void showDialog(Context c, String title, String messag,
			DialogInterface.OnClickListener ocl) {
		// The positive button runs ocl; the negative button just dismisses, with no callback.
		AlertDialog.Builder builder = new AlertDialog.Builder(c,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(title);
		builder.setMessage(messag);
		builder.setPositiveButton("确定", ocl);
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * Single-button alert with no title; btnStr labels the button, and ocl runs when it is
	 * pressed.
	 */
	public static void showAlert(Context c, String message, String btnStr,
			DialogInterface.OnClickListener ocl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(c,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(message);
		builder.setPositiveButton(btnStr, ocl);
		builder.show();
	}
	
	@SuppressLint("NewApi")
	public static DisplayImageOptions getImageLoaderOptions(int cacheImage) {
		// One drawable serves both as the loading and as the failure placeholder. Images are
		// cached in memory and on disk and decoded as RGB_565, which has no alpha and uses two
		// bytes per pixel.
		return new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnLoading(cacheImage)
				.showImageOnFail(cacheImage)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	/**
	 * Every character must pass Character.isDigit. An empty string therefore returns true,
	 * non-ASCII digits also pass, and a sign or a dot returns false.
	 */
	public static boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
	
	/**
	 * Renders a timestamp as the time elapsed before a reference time.
	 */
	public static class test {
		@SuppressLint("SimpleDateFormat")
		public static Date getDateByString(String time) {
			// Parses yyyy-MM-dd HH:mm:ss in the device's default time zone; null or unparsable
			// input returns null.
			Date date = null;
			SimpleDateFormat format;
			if (time != null) {
				String date_format = "yyyy-MM-dd HH:mm:ss";
				format = new SimpleDateFormat(date_format);
				try {
					date = format.parse(time);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			return date;
		}

		public static String getShortTime(String time,
				String systemTime) {
			String shortstring = null;
			Date sysDate = getDateByString(systemTime);
			Date date = getDateByString(time);
			if ((date != null) && (sysDate != null)) {
				// Whole seconds elapsed. The thresholds are 365 days (31536000 s), one day, one
				// hour and one minute, and the largest unit strictly exceeded is used. For
				// example, 90000 s gives 1天前, exactly 86400 s gives 24小时前, and zero or a negative
				// value gives 1秒前.
				long deltime = (sysDate.getTime() - date.getTime()) / 1000L;
				if (deltime > 31536000L) {
					shortstring = (int) (deltime / 31536000L) + "年"
							+ "前";
				} else {
					if (deltime > 86400L) {
						shortstring = (int) (deltime / 86400L) + "天"
								+ "前";
					} else {
						if (deltime > 3600L) {
							shortstring = (int) (deltime / 3600L) + "小时"
									+ "前";
						} else {
							if (deltime > 60L) {
								shortstring = (int) (deltime / 60L) + "分"
										+ "前";
							} else {
								if (deltime > 1L) {
									shortstring = deltime + "秒"
											+ "前";
								} else {
									shortstring = "1" + "秒"
											+ "前";
								}
							}
						}
					}
				}
			}
			// Null when either timestamp is missing or unparsable.
			return shortstring;
		}

		/** The same, measured against the device's current time. */
		public static String getShortTime(String time) {
			// Formats the current time with the same pattern, so both timestamps parse the same
			// way.
			return getShortTime(time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		}
	}
	
	/**
	 * Returns the installed versionName, or an empty string if the package cannot be found.
	 */
	public static String getVersion(Context mContext) {
		String versionName = "";
		try {
			versionName = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * dp转换px
	 */
	public static int dipToPix(float dip,Resources rs){
		// Unlike dip2px, the cast truncates instead of rounding; 15dp at density 1.5 gives 22.5,
		// which becomes 22 rather than 23.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dip, rs.getDisplayMetrics());
	}
	
	public static String formatCount(int commentCount) {
		String countStr = "";
		// Integer division truncates, so 1999 gives 1k+ and 25000 gives 2w+. Negative counts
		// return an empty string.
		if (commentCount >= 1000 && commentCount < 10000) {
			countStr = commentCount / 1000 + "k+";
		} else if (commentCount >= 10000) {
			countStr = commentCount / 10000 + "w+";
		} else if (commentCount >= 0 && commentCount < 1000) {
			countStr = commentCount + "";
		}
		return countStr;
	}
	
	public static void setTextView(List<String> labels, TextView mtextView,
			int index) {
		// Text size shrinks as the label grows: 1–2 characters get 11, 3 get 10, 4 get 9, and
		// longer or empty labels get 8.
		if (labels.get(index).toString().length() == 1
				|| labels.get(index).toString().length() == 2) {
			mtextView.setTextSize(11);
		} else if (labels.get(index).toString().length() == 3) {
			mtextView.setTextSize(10);
		} else if (labels.get(index).toString().length() == 4) {
			mtextView.setTextSize(9);
		} else {
			mtextView.setTextSize(8);
		}
		mtextView.setText(labels.get(index));
	}
	
	public static List<String> getLabel(String label) {
		List<String> labels = new ArrayList<String>();
		// Splits on commas and trims each piece. A label without commas becomes a single trimmed
		// entry, and a null label throws.
		if (label.contains(",")) {
			String[] arr = label.split(",");
			for (int i = 0; i < arr.length; i++) {
				labels.add(arr[i].trim());
			}
		} else {
			labels.add(label.trim());
		}
		return labels;
	}
	
	/**
	 * @param flag
	 *            --选择标签布局:0使用movie_fragment_label_item，1使用movie_label_item
	 */
	@SuppressLint("InflateParams")
	public static void addMovieType(Context mContext, GridLayout view,
			List<String> movieType, int flag) {
		// 先清空，避免出现重复内容
		view.removeAllViews();
		// Inflates one label view per entry and adds it to the grid in list order.
		for (int i = 0; i < movieType.size(); i++) {
			LinearLayout labelContainer = null;
			// flag must be 0 or 1. Any other value leaves labelContainer null, and the
			// findViewById call below then throws.
			if (flag == 0) {
				labelContainer = (LinearLayout) LayoutInflater.from(mContext)
						.inflate(R.layout.movie_fragment_label_item, null);

			} else if (flag == 1) {
				labelContainer = (LinearLayout) LayoutInflater.from(mContext)
						.inflate(R.layout.movie_label_item, null);
			}
			TextView tvLabel = (TextView) labelContainer
					.findViewById(R.id.movie_label_item_tv);
			// The first five labels get distinct background shapes and text colours, in order.
			// Labels from the sixth on keep the layout's default styling.
			if (i == 0) {
				tvLabel.setBackgroundResource(R.drawable.shape_movie_label_red);
				tvLabel.setTextColor(Color.parseColor("#FFE66B6E"));
			} else if (i == 1) {
				tvLabel.setBackgroundResource(R.drawable.shape_movie_label_or);
				tvLabel.setTextColor(Color.parseColor("#FFFAAD69"));
			} else if (i == 2) {
				tvLabel.setBackgroundResource(R.drawable.shape_movie_label_green);
				tvLabel.setTextColor(Color.parseColor("#FF00d744"));
			} else if (i == 3) {
				tvLabel.setBackgroundResource(R.drawable.shape_movie_label_blue);
				tvLabel.setTextColor(Color.parseColor("#FF71C0FB"));
			} else if (i == 4) {
				tvLabel.setBackgroundResource(R.drawable.shape_movie_label_pink);
				tvLabel.setTextColor(Color.parseColor("#FFB86EF9"));
			}
			// Sets the text and its length-based size through setTextView, using the same index.
			BaseUtils.setTextView(movieType, tvLabel, i);
			view.addView(labelContainer);
		}
	}

}
