// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): signing in and out
// (by password or a bound QQ/WeChat/Weibo/Instagram account), registering and binding a phone by
// SMS code, the signed-in user's profile (read and edit, phone, password, e-mail, bound accounts),
// uploads, feedback, the user's messages (lists, counts, read, delete), collections of films and
// titles, and the points history.
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class AccountApi {

	/** Where uploads are sent: any host does, the app takes the URL from getUploadUrl.do. */
	static final String UPLOAD_URL = "http://upload.example/tv-web-mobile/file/upload.do";

	/** Profile fields /user/edit.do may change. */
	static final String[] EDITABLE = {"nickname", "sex", "headImgUrl", "bgImgUrl", "personalSign", "personalLabel",
			"realName", "birthDay", "idCardNo", "email"};

	private AccountApi() {
	}

	static void register(StubServer s) {
		// {userName, password: md5(md5(pwd))} -> data: MyInfoData with asign (MyInfo)
		s.on("/login.do", r -> {
			String name = r.param("userName", "");
			Map<String, Object> user = r.store.first("users",
					u -> name.equals(Store.str(u, "userName")) || name.equals(Store.str(u, "mobilephone")));
			if (user == null) {
				return Answers.fail("10010007", "用户不存在");
			}
			if (!r.param("password", "").equalsIgnoreCase(Store.str(user, "password"))) {
				return Answers.fail("10010001", "用户名或密码错误");
			}
			if (Store.str(user, "passport") == null) {
				user.put("passport", UUID.randomUUID().toString());
			}
			user.put("lastLoginTime", Answers.now());
			return Answers.ok(myInfo(user));
		});
		// {asign} -> signs the user out (the PASSPORT no longer counts) (Collection)
		s.on("/logout.do", r -> {
			Map<String, Object> user = r.user();
			if (user != null) {
				user.remove("passport");
			}
			return Answers.ok(null);
		});
		// {asign[, userId][, nickname, sex, headImgUrl, ...]} -> changes the given fields of the
		// signed-in user; data: MyInfoData (MyInfo)
		s.on("/user/edit.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			for (String k : EDITABLE) {
				String v = r.param(k);
				if (v != null) {
					user.put(k, v);
				}
			}
			for (String[] task : new String[][] {{"email", "EMAIL"}, {"idCardNo", "IDCARDNO"}}) {
				String v = Store.str(user, task[0]);
				if (v != null && !v.isEmpty()) {
					award(r.store, user, task[1]);
				}
			}
			return Answers.ok(myInfo(user));
		});
		// {asign} -> data: the URL to send uploads to (Collection)
		s.on("/getUploadUrl.do", r -> r.user() == null ? Answers.notLoggedIn() : Answers.ok(UPLOAD_URL));
		// multipart {asign, file, ...} -> data: {status: "1", path} where the file is now served (UploadData)
		s.on("/file/upload.do", r -> {
			if (r.user() == null) {
				return Answers.notLoggedIn();
			}
			Request.Upload file = r.files.get("file");
			if (file == null) {
				return Answers.fail("9999", "没有文件");
			}
			String name = file.filename == null ? "" : file.filename;
			int dot = name.lastIndexOf('.');
			String ext = dot < 0 ? "" : name.substring(dot).toLowerCase();
			String path = "upload/" + (r.store.nextCursor("upload") + 1) + ext;
			r.store.putFile("/" + path, file.bytes);
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("status", "1");
			data.put("path", path);
			return Answers.ok(data);
		});
		// {asign} -> data: the user's unread message counts by kind (NewsCountBean)
		s.on("/msg/statByType.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			Map<String, Object> data = new LinkedHashMap<>();
			String[][] kinds = {{"attentionMeMsgCount", "ATTENTION"}, {"spraiseMeMsgCount", "SPRAISE"},
					{"systemMsgCount", "SYSTEM"}, {"commentMeMsgCount", "COMMENT"}, {"atMeMsgCount", "AT"}};
			for (String[] kind : kinds) {
				data.put(kind[0], r.store.where("messages", m -> Store.num(m, "toUserId") == uid
						&& kind[1].equals(Store.str(m, "msgType")) && "N".equals(Store.str(m, "isRead"))).size());
			}
			return Answers.ok(data);
		});
		// {mobilephone} -> sends a reset code by SMS (Collection)
		s.on("/user/getRwdCode.do", r -> {
			String phone = r.param("mobilephone", "");
			if (userByPhone(r.store, phone) == null) {
				return Answers.fail("10010007", "用户不存在");
			}
			s.sms().send(phone);
			return Answers.ok("验证码已发送");
		});
		// {mobilephone, code, password: md5(md5(pwd))} -> sets the new password when the code is right (Collection)
		s.on("/user/setUserPassword.do", r -> {
			String phone = r.param("mobilephone", "");
			Map<String, Object> user = userByPhone(r.store, phone);
			if (user == null) {
				return Answers.fail("10010007", "用户不存在");
			}
			if (!s.sms().check(phone, r.param("code", ""))) {
				return Answers.fail("10010008", "验证码错误");
			}
			user.put("password", r.param("password", ""));
			user.remove("passport");
			return Answers.ok("修改成功");
		});
		registerSignUp(s);
		registerProfile(s);
		registerMessages(s);
		registerCollections(s);
		registerPoints(s);
		registerPerson(s);
	}

	/** QQ/WeChat/Weibo/Instagram sign-in, binding a phone to such an account, and registering by SMS code. */
	static void registerSignUp(StubServer s) {
		// {openId, thirdType: QQ|WEIXIN|WEIBO|INS, nickName, headImage} -> data: MyInfoData with asign when
		// the account is bound to a user; else it is kept and 10010014 asks for a phone to bind (MyInfo)
		s.on("/thirdLogin.do", r -> {
			String openId = r.param("openId", "");
			String type = r.param("thirdType", "");
			if (openId.isEmpty() || type.isEmpty()) {
				return Answers.fail("9999", "缺少第三方账号");
			}
			Map<String, Object> third = r.store.first("third_accounts",
					t -> openId.equals(Store.str(t, "openId")) && type.equals(Store.str(t, "thirdType")));
			if (third == null) {
				third = new LinkedHashMap<>();
				third.put("userId", 0L);
				third.put("thirdType", type);
				third.put("openId", openId);
				third = r.store.insert("third_accounts", third);
			}
			third.put("nickName", r.param("nickName", ""));
			third.put("headImage", r.param("headImage", ""));
			Map<String, Object> user = r.store.byId("users", Store.num(third, "userId"));
			if (user == null) {
				return Answers.fail("10010014", "需要绑定手机号");
			}
			return Answers.ok(myInfo(signIn(user)));
		});
		// {mobiles (the app's name for it) or mobilephone} -> sends a bind code by SMS (Collection)
		s.on("/getBindCode.do", r -> {
			String phone = r.param("mobiles", r.param("mobilephone", ""));
			if (!isPhone(phone)) {
				return Answers.fail("9999", "手机号码格式错误");
			}
			s.sms().send(phone);
			return Answers.ok("验证码已发送");
		});
		// {userName: phone, code, openId} -> binds the waiting third-party account to the user of that
		// phone and signs in; data: MyInfoData (MyInfo). No such user: 10010015, register first.
		s.on("/bindMobilePhone.do", r -> {
			String phone = r.param("userName", "");
			String openId = r.param("openId", "");
			Map<String, Object> third = r.store.first("third_accounts", t -> openId.equals(Store.str(t, "openId")));
			if (third == null) {
				return Answers.fail("9999", "第三方账号不存在");
			}
			if (!s.sms().check(phone, r.param("code", ""))) {
				return Answers.fail("10010008", "验证码错误");
			}
			Map<String, Object> user = userByPhone(r.store, phone);
			if (user == null) {
				return Answers.fail("10010015", "需要注册手机号");
			}
			Map<String, Object> other = boundAccount(r.store, Store.num(user, "id"), Store.str(third, "thirdType"));
			if (other != null && other != third) {
				return Answers.fail("10010016", "该手机号已经绑定相同类型的第三方账号");
			}
			third.put("userId", Store.num(user, "id"));
			third.put("createTime", Answers.now());
			award(r.store, user, Store.str(third, "thirdType"));
			return Answers.ok(myInfo(signIn(user)));
		});
		// {mobilephone} -> success when no user has that phone yet, else 10010009 (Collection)
		s.on("/user/checkMobilephone.do", r -> {
			String phone = r.param("mobilephone", "");
			if (!isPhone(phone)) {
				return Answers.fail("9999", "手机号码格式错误");
			}
			return userByPhone(r.store, phone) != null ? Answers.fail("10010009", "手机号码已存在") : Answers.ok("手机号码可用");
		});
		// {userName} -> success when the name is free, else 10010006 (Collection)
		s.on("/user/checkUserName.do", r -> {
			String name = r.param("userName", "");
			return r.store.first("users", u -> name.equals(Store.str(u, "userName"))) != null
					? Answers.fail("10010006", "用户已存在") : Answers.ok("用户名可用");
		});
		// {mobilephone} -> sends a registration code by SMS unless the phone is taken (Collection)
		s.on("/getRegCode.do", r -> {
			String phone = r.param("mobilephone", "");
			if (!isPhone(phone)) {
				return Answers.fail("9999", "手机号码格式错误");
			}
			if (userByPhone(r.store, phone) != null) {
				return Answers.fail("10010009", "手机号码已存在");
			}
			s.sms().send(phone);
			return Answers.ok("验证码已发送");
		});
		// {mobilephone, code, password: md5(md5(pwd))[, openId]} -> a new user, signed in (and the
		// waiting third-party account bound to it); data: MyInfoData (MyInfo)
		s.on("/register.do", r -> {
			String phone = r.param("mobilephone", "");
			String password = r.param("password", "");
			if (!isPhone(phone) || password.isEmpty()) {
				return Answers.fail("9999", "手机号码或密码为空");
			}
			if (userByPhone(r.store, phone) != null) {
				return Answers.fail("10010009", "手机号码已存在");
			}
			if (!s.sms().check(phone, r.param("code", ""))) {
				return Answers.fail("10010008", "验证码错误");
			}
			Map<String, Object> user = new LinkedHashMap<>();
			user.put("userName", phone);
			user.put("password", password);
			for (String k : new String[] {"nickname", "sex", "headImgUrl", "bgImgUrl", "personalSign", "personalLabel"}) {
				user.put(k, "");
			}
			user.put("isHotPeople", "N");
			for (String k : new String[] {"realName", "birthDay"}) {
				user.put(k, "");
			}
			user.put("mobilephone", phone);
			user.put("email", "");
			user.put("idCardNo", "");
			user.put("integral", 0L);
			user.put("createTime", Answers.now());
			user = r.store.insert("users", user);
			String openId = r.param("openId", "");
			Map<String, Object> third = openId.isEmpty() ? null
					: r.store.first("third_accounts", t -> openId.equals(Store.str(t, "openId")) && Store.num(t, "userId") == 0);
			if (third != null) {
				third.put("userId", Store.num(user, "id"));
				third.put("createTime", Answers.now());
			}
			return Answers.ok(myInfo(signIn(user)));
		});
	}

	/** The signed-in user's phone, password, e-mail, bound accounts, and feedback. */
	static void registerProfile(StubServer s) {
		// {mobilephone, asign} -> sends a code to the new phone unless another user has it (Collection)
		s.on("/user/getPhoneCode.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			String phone = r.param("mobilephone", "");
			if (!isPhone(phone)) {
				return Answers.fail("9999", "手机号码格式错误");
			}
			Map<String, Object> owner = userByPhone(r.store, phone);
			if (owner != null && owner != user) {
				return Answers.fail("10010009", "手机号码已存在");
			}
			s.sms().send(phone);
			return Answers.ok("验证码已发送");
		});
		// {mobilephone, code, asign} -> the user's phone (and a phone user name) becomes the new one;
		// data: the phone (Collection)
		s.on("/user/setUserMobilephone.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			String phone = r.param("mobilephone", "");
			Map<String, Object> owner = userByPhone(r.store, phone);
			if (owner != null && owner != user) {
				return Answers.fail("10010009", "手机号码已存在");
			}
			if (!s.sms().check(phone, r.param("code", ""))) {
				return Answers.fail("10010008", "验证码错误");
			}
			String old = Store.str(user, "mobilephone");
			if (old != null && old.equals(Store.str(user, "userName"))) {
				user.put("userName", phone);
			}
			user.put("mobilephone", phone);
			award(r.store, user, "TELEPHONE");
			return Answers.ok(phone);
		});
		// {oldPassword, newPassword: both md5(md5(pwd)), asign} -> changes the password (Collection)
		s.on("/user/updateUserPassword.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			if (!r.param("oldPassword", "").equalsIgnoreCase(Store.str(user, "password"))) {
				return Answers.fail("10010001", "原密码错误");
			}
			String password = r.param("newPassword", "");
			if (password.isEmpty()) {
				return Answers.fail("9999", "新密码为空");
			}
			user.put("password", password);
			return Answers.ok("修改成功");
		});
		// {email} -> success when no other user has that address, else 10010010 (Collection)
		s.on("/user/checkEmail.do", r -> {
			String email = r.param("email", "");
			long me = r.viewerId();
			if (email.isEmpty()) {
				return Answers.fail("9999", "邮箱为空");
			}
			return r.store.first("users", u -> email.equalsIgnoreCase(Store.str(u, "email")) && Store.num(u, "id") != me) != null
					? Answers.fail("10010010", "邮箱已存在") : Answers.ok("邮箱可用");
		});
		// {asign} -> data: [{thirdType, openId}] the accounts bound to the user (ThirdBindList)
		s.on("/user/bindList.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			List<Object> data = new ArrayList<>();
			for (Map<String, Object> t : r.store.where("third_accounts", t -> Store.num(t, "userId") == uid)) {
				data.add(Answers.pick(t, "thirdType", "openId", "nickName"));
			}
			return Answers.ok(data);
		});
		// {openId, thirdType, nickName, headImage, asign} -> binds that account to the user (Collection)
		s.on("/user/thridBind.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			String openId = r.param("openId", "");
			String type = r.param("thirdType", "");
			if (openId.isEmpty() || type.isEmpty()) {
				return Answers.fail("9999", "缺少第三方账号");
			}
			Map<String, Object> third = r.store.first("third_accounts",
					t -> openId.equals(Store.str(t, "openId")) && type.equals(Store.str(t, "thirdType")));
			if (third != null && Store.num(third, "userId") != 0 && Store.num(third, "userId") != uid) {
				return Answers.fail("10010011", "第三方账号已存在");
			}
			Map<String, Object> same = boundAccount(r.store, uid, type);
			if (same != null && same != third) {
				return Answers.fail("10010016", "该手机号已经绑定相同类型的第三方账号");
			}
			if (third == null) {
				third = new LinkedHashMap<>();
				third.put("userId", uid);
				third.put("thirdType", type);
				third.put("openId", openId);
				third = r.store.insert("third_accounts", third);
			}
			third.put("userId", uid);
			third.put("nickName", r.param("nickName", ""));
			third.put("headImage", r.param("headImage", ""));
			third.put("createTime", Answers.now());
			award(r.store, user, type);
			return Answers.ok("绑定成功");
		});
		// {openId, asign} -> the user's account with that openId is no longer bound (Collection)
		s.on("/user/cancelbind.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			String openId = r.param("openId", "");
			Map<String, Object> third = r.store.first("third_accounts",
					t -> openId.equals(Store.str(t, "openId")) && Store.num(t, "userId") == uid);
			if (third == null) {
				return Answers.fail("9999", "未绑定该账号");
			}
			r.store.remove("third_accounts", third);
			return Answers.ok("解除绑定成功");
		});
		// {content, asign} -> keeps the user's feedback (Collection)
		s.on("/userfeedback/addFeedback.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			String content = r.param("content", "").trim();
			if (content.isEmpty()) {
				return Answers.fail("9999", "反馈内容为空");
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("userId", Store.num(user, "id"));
			row.put("content", content);
			row.put("createTime", Answers.now());
			r.store.insert("feedbacks", row);
			return Answers.ok("提交成功");
		});
	}

	/** The kinds of message /msg/stat.do counts (NewsClassifyBean). */
	static final String[] MSG_TYPES = {"ATTENTION", "ATTENTION_TOPIC", "COMMENT", "COMMENTED", "MICROFILM_COMMENT",
			"MICROFILM_COMMENTED", "MY_MICROFILM_COMMENT", "MY_STARTRENDS_COMMENT", "MY_TOPIC_COMMENT", "MY_TV_COMMENT",
			"POST_COMMENT", "SPRAISE", "SPRAISE_TOPIC", "SYSTEM", "TV_COMMENTED"};

	/**
	 * The user's messages: a row of messages is {toUserId, sendUserId, msgType, bizType, bsId, content,
	 * isRead, sendtime[, bizName, bizImg, gotopage]}; bizType MICROFILM/TV names a film or title by bsId,
	 * USERTOPIC/STARTOPIC carry their name and picture in bizName/bizImg.
	 */
	static void registerMessages(StubServer s) {
		// {isRead: ""|"N", pageNum, numPerPage, asign} -> page of comments on my films (NewsComVideoBean)
		s.on("/msg/commentMyMicroFilmList.do", r -> messages(r, m -> isMsg(m, "COMMENT", "MICROFILM")));
		// the same for comments on my topics (NewsComTopicBean)
		s.on("/msg/commentMyTopicList.do", r -> messages(r, m -> isMsg(m, "COMMENT", "USERTOPIC", "STARTOPIC")));
		// the same for replies (@) to my comments on films and titles (NewsAiteMeVideoBean)
		s.on("/msg/replyMyMicroFilmCommentList.do", r -> messages(r, m -> isMsg(m, "AT", "MICROFILM", "TV")));
		// the same for replies (@) to my comments on topics (NewsAiteMeVideoBean)
		s.on("/msg/replyMyCommentToTopicList.do", r -> messages(r, m -> isMsg(m, "AT", "USERTOPIC", "STARTOPIC")));
		// the same for likes of my topics (NewsZanWoBean), new followers (NewsFansBean), system notes (NewSysBean)
		s.on("/msg/spraiseMeList.do", r -> messages(r, m -> "SPRAISE".equals(Store.str(m, "msgType"))));
		s.on("/msg/attentionMeList.do", r -> messages(r, m -> "ATTENTION".equals(Store.str(m, "msgType"))));
		s.on("/msg/systemList.do", r -> messages(r, m -> "SYSTEM".equals(Store.str(m, "msgType"))));
		// {msgType, pageNum, numPerPage, asign} -> page of my messages of that kind (NewsListBean, NewsMyMicFilmComBean)
		s.on("/msg/list.do", r -> {
			String type = r.param("msgType", "");
			return messages(r, m -> type.isEmpty() || type.equals(Store.str(m, "msgType")));
		});
		// {msgId, asign} -> marks my message read (setIsReadBean)
		s.on("/msg/setIsRead.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			Map<String, Object> m = r.store.byId("messages", Store.num(r.params, "msgId"));
			if (m == null || Store.num(m, "toUserId") != Store.num(user, "id")) {
				return Answers.fail("9999", "消息不存在");
			}
			m.put("isRead", "Y");
			return Answers.ok("1");
		});
		// {ids: "1,2,3", asign} -> deletes those of my messages (BaseCodeBean)
		s.on("/msg/del.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			int n = 0;
			for (String id : r.param("ids", "").split(",")) {
				Map<String, Object> m = id.trim().isEmpty() ? null : r.store.byId("messages", Store.toLong(id));
				if (m != null && Store.num(m, "toUserId") == Store.num(user, "id")) {
					r.store.remove("messages", m);
					n++;
				}
			}
			return Answers.ok(String.valueOf(n));
		});
		// {asign} -> data: {<msgType>: {notReadCount, type}} for every kind (NewsClassifyBean)
		s.on("/msg/stat.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			List<String> types = new ArrayList<>();
			Collections.addAll(types, MSG_TYPES);
			for (Map<String, Object> m : r.store.where("messages", m -> Store.num(m, "toUserId") == uid)) {
				if (Store.str(m, "msgType") != null && !types.contains(Store.str(m, "msgType"))) {
					types.add(Store.str(m, "msgType"));
				}
			}
			Map<String, Object> data = new LinkedHashMap<>();
			for (String type : types) {
				Map<String, Object> count = new LinkedHashMap<>();
				count.put("notReadCount", r.store.where("messages", m -> Store.num(m, "toUserId") == uid
						&& type.equals(Store.str(m, "msgType")) && "N".equals(Store.str(m, "isRead"))).size());
				count.put("type", type);
				data.put(type, count);
			}
			return Answers.ok(data);
		});
	}

	static boolean isMsg(Map<String, Object> m, String msgType, String... bizTypes) {
		if (!msgType.equals(Store.str(m, "msgType"))) {
			return false;
		}
		for (String b : bizTypes) {
			if (b.equals(Store.str(m, "bizType"))) {
				return true;
			}
		}
		return false;
	}

	/** One page of the signed-in user's messages that pass test, newest first; isRead "N" keeps the unread ones. */
	static Object messages(Request r, Predicate<Map<String, Object>> test) {
		Map<String, Object> user = r.user();
		if (user == null) {
			return Answers.notLoggedIn();
		}
		long uid = Store.num(user, "id");
		String isRead = r.param("isRead", "");
		List<Map<String, Object>> rows = r.store.where("messages", m -> Store.num(m, "toUserId") == uid && test.test(m)
				&& (isRead.isEmpty() || isRead.equals(Store.str(m, "isRead"))));
		rows.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("sendtime"))).reversed()
				.thenComparing(m -> -Store.num(m, "id")));
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> m : rows) {
			out.add(messageRow(r.store, m, user));
		}
		return Answers.ok(Answers.page(r, out, 10));
	}

	/** A message as the news beans read it: sender, what it is about (additionalInfoMap, trendsCotent), times. */
	static Map<String, Object> messageRow(Store store, Map<String, Object> m, Map<String, Object> receiver) {
		long bsId = Store.num(m, "bsId");
		long from = Store.num(m, "sendUserId");
		Map<String, Object> sender = store.byId("users", from);
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", Store.num(m, "id"));
		row.put("userId", Store.num(m, "toUserId"));
		row.put("msgType", m.get("msgType"));
		row.put("title", m.get("title"));
		row.put("content", m.get("content"));
		row.put("isRead", m.get("isRead"));
		row.put("bsId", bsId);
		row.put("sendtime", m.get("sendtime"));
		row.put("createTime", Answers.now());
		row.put("sendUserId", from);
		row.put("sendUserNickName", Store.str(sender, "nickname"));
		row.put("sendUserHeadImg", Store.str(sender, "headImgUrl"));
		row.put("bsUserId", from);
		row.put("bsUser", sender == null ? null : Answers.pick(sender, "id", "nickname", "headImgUrl", "isHotPeople"));
		row.put("gotopage", m.get("gotopage"));
		String bizType = Store.str(m, "bizType");
		String name = Store.str(m, "bizName");
		String img = Store.str(m, "bizImg");
		Map<String, Object> trends = new LinkedHashMap<>();
		if ("MICROFILM".equals(bizType) && store.byId("microfilms", bsId) != null) {
			Map<String, Object> film = store.byId("microfilms", bsId);
			name = Store.str(film, "title");
			img = Store.str(film, "cover");
			trends.put("microfilm", Answers.pick(film, "id", "title", "cover", "videoUrl"));
		} else if ("TV".equals(bizType) && store.byId("teleplays", bsId) != null) {
			Map<String, Object> tv = store.byId("teleplays", bsId);
			name = Store.str(tv, "mtName");
			img = Store.str(tv, "posterImageUrl");
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("bizType", bizType);
		info.put("bizName", name);
		info.put("bizImg", img);
		info.put("microFilmName", name);
		info.put("microFilmImg", img);
		info.put("userTopicContent", name);
		info.put("userTopicImg", img);
		info.put("atUserNickName", Store.str(receiver, "nickname"));
		row.put("additionalInfoMap", info);
		row.put("imgUrl", img);
		row.put("trendsCotent", trends);
		return row;
	}

	/** The user's collected films and titles (collects rows {userId, bsType, bsId}; MICROFILM, TELEPLAY). */
	static void registerCollections(StubServer s) {
		// {filmType, pageNum, numPerPage, asign} -> page of the films of that kind I collected, last first (CollectPerson)
		s.on("/microfilmCollect/collectList.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			String type = r.param("filmType", "");
			List<Object> rows = new ArrayList<>();
			for (long id : collected(r.store, Store.num(user, "id"), "MICROFILM")) {
				Map<String, Object> film = r.store.byId("microfilms", id);
				if (film != null && (type.isEmpty() || type.equals(Store.str(film, "filmType")))) {
					rows.add(film);
				}
			}
			return Answers.ok(Answers.page(r, rows, 10));
		});
		// {userId, type, pageNum, numPerPage, asign} -> page of the titles of that type I collected (CollectPublished)
		s.on("/teleplay/getMyCollectTv.do", r -> {
			Map<String, Object> user = r.user();
			long uid = user != null ? Store.num(user, "id") : Store.num(r.params, "userId");
			if (uid <= 0) {
				return Answers.notLoggedIn();
			}
			String type = r.param("type", "");
			List<Object> rows = new ArrayList<>();
			for (long id : collected(r.store, uid, "TELEPLAY")) {
				Map<String, Object> tv = r.store.byId("teleplays", id);
				if (tv != null && (type.isEmpty() || type.equals(Store.str(tv, "type")))) {
					Map<String, Object> row = new LinkedHashMap<>(tv);
					row.put("iscollect", "Y");
					rows.add(row);
				}
			}
			return Answers.ok(Answers.page(r, rows, 10));
		});
	}

	/** The ids a user collected of one kind, the last collected first. */
	static List<Long> collected(Store store, long userId, String bsType) {
		List<Map<String, Object>> rows = store.where("collects", c -> Store.num(c, "userId") == userId && bsType.equals(Store.str(c, "bsType")));
		Collections.reverse(rows);
		List<Long> ids = new ArrayList<>();
		for (Map<String, Object> c : rows) {
			ids.add(Store.num(c, "bsId"));
		}
		return ids;
	}

	/** The points history: integral_items rows {userId, kind: GET|USE, taskType, integral, createTime}. */
	static void registerPoints(StubServer s) {
		// {asign} -> data: [{taskType, integral, createTime}] points I got, newest first (PointGetRecord)
		s.on("/integralItem/getList.do", r -> pointItems(r, "GET"));
		// {asign} -> data: the same for points I used (integral below 0) (PointGetRecord)
		s.on("/integralItem/useList.do", r -> pointItems(r, "USE"));
	}

	static Object pointItems(Request r, String kind) {
		Map<String, Object> user = r.user();
		if (user == null) {
			return Answers.notLoggedIn();
		}
		long uid = Store.num(user, "id");
		List<Map<String, Object>> rows = r.store.where("integral_items", p -> Store.num(p, "userId") == uid && kind.equals(Store.str(p, "kind")));
		rows.sort(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("createTime"))).reversed());
		List<Object> data = new ArrayList<>();
		for (Map<String, Object> p : rows) {
			data.add(Answers.pick(p, "id", "taskType", "integral", "createTime"));
		}
		return Answers.ok(data);
	}

	/**
	 * Gives the user the points of an integral task once: a daily task (SIGN, POST, ...) once a day,
	 * the others (binding a phone, e-mail, id card or account) once ever. False when already given.
	 */
	static boolean award(Store store, Map<String, Object> user, String taskType) {
		Map<String, Object> task = store.first("integral_tasks", t -> taskType.equals(Store.str(t, "taskType")));
		if (task == null || user == null) {
			return false;
		}
		long uid = Store.num(user, "id");
		boolean daily = "Y".equals(Store.str(task, "daily"));
		String today = Answers.now().substring(0, 10);
		if (store.first("integral_items", p -> Store.num(p, "userId") == uid && "GET".equals(Store.str(p, "kind"))
				&& taskType.equals(Store.str(p, "taskType"))
				&& (!daily || String.valueOf(p.get("createTime")).startsWith(today))) != null) {
			return false;
		}
		long value = Store.num(task, "integralValue");
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("userId", uid);
		item.put("kind", "GET");
		item.put("taskType", taskType);
		item.put("integral", value);
		item.put("createTime", Answers.now());
		store.insert("integral_items", item);
		user.put("integral", Store.num(user, "integral") + value);
		return true;
	}

	/** Whether the user has done a task: the binding ones by the profile and bound accounts, the others today. */
	static boolean taskDone(Store store, Map<String, Object> user, Map<String, Object> task) {
		if (user == null) {
			return false;
		}
		String type = Store.str(task, "taskType");
		switch (type) {
		case "TELEPHONE":
			return !isEmpty(Store.str(user, "mobilephone"));
		case "EMAIL":
			return !isEmpty(Store.str(user, "email"));
		case "IDCARDNO":
			return !isEmpty(Store.str(user, "idCardNo"));
		case "QQ":
		case "WEIXIN":
		case "WEIBO":
		case "TAOBAO":
			return boundAccount(store, Store.num(user, "id"), type) != null;
		default:
			long uid = Store.num(user, "id");
			String today = Answers.now().substring(0, 10);
			return store.first("integral_items", p -> Store.num(p, "userId") == uid && type.equals(Store.str(p, "taskType"))
					&& String.valueOf(p.get("createTime")).startsWith(today)) != null;
		}
	}

	static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	static boolean isPhone(String s) {
		return s != null && s.matches("\\d{11}");
	}

	/** The user's bound account of one type, or null. */
	static Map<String, Object> boundAccount(Store store, long userId, String thirdType) {
		return store.first("third_accounts", t -> Store.num(t, "userId") == userId && thirdType.equals(Store.str(t, "thirdType")));
	}

	/** Signs the user in: a PASSPORT for asign (kept when there is one) and the login time. */
	static Map<String, Object> signIn(Map<String, Object> user) {
		if (Store.str(user, "passport") == null) {
			user.put("passport", UUID.randomUUID().toString());
		}
		user.put("lastLoginTime", Answers.now());
		return user;
	}

	/** Labels to pick for a video, and my fan-circle topics. */
	static void registerPerson(StubServer s) {
		// {pageNum, numPerPage} -> page of the common labels {id, labelName} (CommonLabel)
		s.on("/label/labelList.do", r -> {
			List<Map<String, Object>> labels = new ArrayList<>(r.store.table("labels"));
			labels.sort(Comparator.comparingLong(l -> Store.num(l, "sort")));
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> l : labels) {
				rows.add(Answers.pick(l, "id", "labelName"));
			}
			return Answers.ok(Answers.page(r, rows, 45));
		});
		// {asign, pageNum, numPerPage} -> page of the topics I made (topics rows with my userId), newest
		// first, with their post count and sign-up count (topic_applies rows) (myTopicBean)
		s.on("/circle/myTopic.do", r -> {
			Map<String, Object> user = r.user();
			if (user == null) {
				return Answers.notLoggedIn();
			}
			long uid = Store.num(user, "id");
			List<Map<String, Object>> topics = r.store.where("topics", t -> Store.num(t, "userId") == uid);
			topics.sort(Comparator.comparing((Map<String, Object> t) -> String.valueOf(t.get("createTime"))).reversed()
					.thenComparingLong(t -> -Store.num(t, "id")));
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> t : topics) {
				Map<String, Object> row = CircleApi.topicRow(r.store, t, uid);
				row.put("applyCount", r.store.where("topic_applies", a -> Store.num(a, "topicId") == Store.num(t, "id")).size());
				rows.add(row);
			}
			return Answers.ok(Answers.page(r, rows, 10));
		});
	}

	static Map<String, Object> userByPhone(Store store, String phone) {
		return phone.isEmpty() ? null : store.first("users", u -> phone.equals(Store.str(u, "mobilephone")));
	}

	/** The user as MyInfoData reads it, with asign (LoginDataAsign: every field a String). */
	static Map<String, Object> myInfo(Map<String, Object> user) {
		Map<String, Object> data = Answers.pick(user, "id", "nickname", "sex", "headImgUrl", "bgImgUrl", "personalSign",
				"personalLabel", "isHotPeople", "realName", "birthDay", "mobilephone", "email", "idCardNo", "integral");
		Map<String, Object> asign = new LinkedHashMap<>();
		asign.put("userId", String.valueOf(Store.num(user, "id")));
		for (String k : new String[] {"headImgUrl", "mobilephone", "email", "userName", "nickname", "idCardNo", "lastLoginTime", "bgImgUrl"}) {
			// never null: the app keeps these in preferences, and a missing one breaks its asign JSON
			asign.put(k, Store.str(user, k) == null ? "" : Store.str(user, k));
		}
		asign.put("PASSPORT", Store.str(user, "passport"));
		data.put("asign", asign);
		return data;
	}
}
