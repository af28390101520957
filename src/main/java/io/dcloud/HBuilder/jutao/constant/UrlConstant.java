/*
 * Holds the addresses the app calls, as constants of an interface, so each one is implicitly
 * public static final. The fields are a root for the mobile API, a root for image files, a
 * redirect target, and a Weibo key and permission scope, followed by one constant per remote
 * action. Most action constants are BASE_URL plus a path, so changing BASE_URL moves them all at
 * once. The help pages, the registration terms page and the quick star search are absolute
 * addresses and do not follow BASE_URL. Every value is a compile-time constant expression, so the
 * compiler copies it into each caller; an edit takes effect only after the calling classes are
 * recompiled.
 */
package io.dcloud.HBuilder.jutao.constant;

/**
 * 接口Url
 */
public interface UrlConstant {


    /**
     * Has no trailing slash, so every path joined to it starts with a slash; for example, BASE_URL
     * + "/login.do" gives the root, one separator, then login.do. A path without that slash would
     * fuse onto the last segment of the root.
     */
    String BASE_URL = "http://api.tvapp.example/tv-web-mobile";

    /**
     * Unlike BASE_URL, this root ends with a slash, so a relative image path appended to it should
     * not begin with one, or the result contains a double slash.
     */
    String BASE_IMG_URL = "http://file.tvapp.example/";

    //重定向路径
    String REDIRECT_URL = "http://www.tvapp.example";

    /**
     * 新浪微博配置
     */
    //应用申请的app key
    String WEB_APP_KEY = "YOUR_WEIBO_APP_KEY";
    // 应用申请的高级权限
    String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    /**
     * Endpoints are grouped by the first path segment after BASE_URL, such as star, stardynamics,
     * teleplay or goods. Most paths end in .do. A new constant that joins an existing group should
     * reuse the same segment spelling, because the server matches the path exactly.
     */
    String STAR_ATTENTION_LIST = BASE_URL + "/star/getAttentionList.do";//获取关注的星团观
    String STAR_NEW_LIST = BASE_URL + "/stardynamics/newsStar.do";//获取最新动态图片

    String HOT_TELE_LIST = BASE_URL + "/teleplay/hotTv.do";//获取热门剧集列表

    String STAR_WEEK_WINNER = BASE_URL + "/starTop/getWeekChampion.do";//获取上周冠军

    String SEARCH_PICTURE = BASE_URL + "/custom/picture.do";//查询图片类型

    /**
     * Sits directly under BASE_URL with no group segment. REG_CODE, REGISTER, LOGIN_IN, LOGIN_OUT,
     * BIND_TELEPHONE, BIND_PHONE_CODE, USER_SIGN and THIRD_LOGIN do the same.
     */
    String GET_UPLOAD_URL = BASE_URL + "/getUploadUrl.do";//获取上传图片接口

    String HOME_BANNER = BASE_URL + "/custom/pictureInfo.do";//请求首页banner接口

    String HOME_PERSON_TELE = BASE_URL + "/microfilm/randomFilmList.do";//请求首页剧评banner接口

    String MATCH_LIST = BASE_URL + "/match/list.do";//赛事列表

    String SUPER_CAFE_LIST = BASE_URL + "/match/dpp.do";//超级咖啡馆列表

    String GOODS_CLASSIFY_LIST = BASE_URL + "/goodstype/getGoodsType.do";//商品分类列表

    String HOT_SEARCH = BASE_URL + "/hotSearch/hotSearch.do";//热门搜索列表

    String SEARCH_GOODS_LIST = BASE_URL + "/goods/likeListGoods.do";//搜索商品列表

    String SEARCH_LIST = BASE_URL + "/catalogworks/worksList.do";//搜索作品列表

    String HOME_TELE_LIST = BASE_URL + "/teleplay/TvList.do";//首页电视列表

    String HOME_GOODS_LIST = BASE_URL + "/goods/recommendGoods.do";//首页商品列表

    String TELE_LIST = BASE_URL + "/teleplay/list.do";//电视列表

    String TELE_DETAIL_INFO = BASE_URL + "/teleplay/teleplayInfo.do";//电视剧详情

    String RECOMMEND_TELE_LIST = BASE_URL + "/teleplay/recTvList.do";//推荐电视列表

    String TJ_STAR_LIST = BASE_URL + "/stardynamics/recommendList.do";//推荐星团观列表

    String GET_NEW_VERSION = BASE_URL + "/appversions/latestApp.do";//获取最新版本

    String HOT_STAR_LIST = BASE_URL + "/star/getHotStar.do";//热门星团观列表

    String SEARCH_STAR_LIST = BASE_URL + "/star/list.do";//明星列表

    String STAR_INFO = BASE_URL + "/star/starInfo.do";//明星详情

    String ATTENTION_STAR_LIST = BASE_URL + "/star/getAttention.do";//关注的明星列表

    String ACTOR_SEARCH_COUNT_LIST = BASE_URL + "/star/getMstar.do";//男明星列表

    String ACTRESS_SEARCH_COUNT_LIST = BASE_URL + "/star/getWstar.do";//女明星列表

    String TEAM_SEARCH_COUNT_LIST = BASE_URL + "/star/getCPstar.do";//明星组合列表

    /**
     * Written as a full absolute address with its own host and port instead of BASE_URL + path.
     * Changing BASE_URL does not affect it, and it must be edited separately.
     */
    String FAST_SEARCH = "http://203.0.113.10:6666/tv-web-mobile/star/getStarListSimple.do";//明星快速搜索

    String STAR_RELATIONSHIP = BASE_URL + "/starRelationship/listRelationship.do";//明星关系列表

    /**
     * Ends in .html rather than .do, unlike the surrounding endpoints.
     */
    String STAR_RULE = BASE_URL + "/star-rule.html";//星团观规则页面

    String IS_NAME_EXISTS = BASE_URL + "/user/checkUserName.do";//检测用户名是否存在

    String REG_CODE = BASE_URL + "/getRegCode.do";//注册验证码

    String IS_PHONE_EXISTS = BASE_URL + "/user/checkMobilephone.do";//检测手机号是否注册

    String REGISTER = BASE_URL + "/register.do";//注册

    String LOGIN_IN = BASE_URL + "/login.do";//登陆

    String LOGIN_OUT = BASE_URL + "/logout.do";//登陆退出

    String IS_EMAIL_EXISTS = BASE_URL + "/user/checkEmail.do";//检测邮箱是否存在

    String MODIFY_PHONE_CODE = BASE_URL + "/user/getPhoneCode.do";//修改手机号获取验证码

    String MODIFY_PHONE = BASE_URL + "/user/setUserMobilephone.do";//修改手机号

    String MODIFY_PASSWORD_CODE = BASE_URL + "/user/getRwdCode.do";//修改密码获取验证码

    String MODIFY_PASSWORD = BASE_URL + "/user/updateUserPassword.do";//修改密码

    String BIND_TELEPHONE = BASE_URL + "/bindMobilePhone.do";//绑定手机号

    String BIND_PHONE_CODE = BASE_URL + "/getBindCode.do";//绑定手机号获取验证码

    String FIND_PASSWORD = BASE_URL + "/user/setUserPassword.do";//找回密码

    /**
     * A single call with no list or detail variant. The full address is the root followed by
     * /userSign.do.
     */
    String USER_SIGN = BASE_URL + "/userSign.do";//签到

    String COLLECT_LIST = BASE_URL + "/statistic/collectList.do";//收藏列表

    String ATTENTION_LIST = BASE_URL + "/statistic/attentionList.do";//关注列表

    String POINT_USE_LIST = BASE_URL + "/integralItem/useList.do";//积分使用列表

    String POINT_GET_LIST = BASE_URL + "/integralItem/getList.do";//积分获取列表

    String SHARE_LIST = BASE_URL + "/statistic/shareList.do";//分享列表

    String INTEGRAL_TASK = BASE_URL + "/integralTask/getTaskList.do";//获取积分任务列表

    String RECOMMEND_TASK_LIST = BASE_URL + "/integralTask/getRecommendTask.do";//推荐积分任务列表

    String PRAISE_LIST = BASE_URL + "/statistic/spraiseList.do";//赞列表

    String COLLECTION = BASE_URL + "/statistic/collect.do";//收藏

    String PRAISE = BASE_URL + "/statistic/spraise.do";//赞

    String ATTENTION = BASE_URL + "/statistic/attention.do";//关注

    String SHARE = BASE_URL + "/statistic/share.do";//分享

    String BIND_LIST = BASE_URL + "/user/bindList.do";//绑定列表

    String CANCEL_BIND = BASE_URL + "/user/cancelbind.do";//取消绑定

    String BIND_THIRD = BASE_URL + "/user/thridBind.do";//绑定第三方登陆

    String THIRD_LOGIN = BASE_URL + "/thirdLogin.do";//第三方登陆

    /**
     * Resolves to the same string as USER_ATTENTION_CELEBRITY below. The two names are independent
     * constants, so editing one path leaves the other unchanged.
     */
    String USER_HOT = BASE_URL + "/user/attnhp.do";//热门推荐

    String USER_ATTENTION_CELEBRITY = BASE_URL + "/user/attnhp.do";//用户关注的名人

    /**
     * Uses a different host from BASE_URL and is not derived from it, although its path also
     * contains the tv-web-mobile segment. It serves an .html page.
     */
    String USER_REGISTER_DEAL = "http://interface1.tvapp.example/tv-web-mobile/registerAgreement/register.html";//注册服务条款

    String MODIFY_USER_HOME_PIC = BASE_URL + "/user/uploadbgImg.do";//修改用户主页图片

    String STAR_ATTENTION = BASE_URL + "/stardynamics/attention.do";//星团观关注与取消关注

    String USER_HOME = BASE_URL + "/user/userHome.do";//用户主页

    String MY_COLLECT_POSTINGS = BASE_URL + "/stardynamics/getMyPost.do";//获取我收藏的帖子

    String EDIT_INFO = BASE_URL + "/user/edit.do";//修改用户资料

    String COMMENT_DELETE = BASE_URL + "/stardynamics/delComment.do";//删除评论

    String STAR_LIST_DYMIC = BASE_URL + "/starTop/listOftenTopStar.do";//星团观排名列表 -动态

    String STAR_LIST_WEEK = BASE_URL + "/starTop/listWeekTopStar.do";//星团观排名列表 -周

    String STAR_LIST_MONTH = BASE_URL + "/starTop/listMonthTopStar.do";//星团观排名列表 -月

    String FOLLOW_STAR = BASE_URL + "/stardynamics/followStar.do";//关注星团观


    String POSTING_COMMENT_LIST = BASE_URL + "/stardynamics/listComData.do";//获取评论列表

    String POSTINGS_COMMENT = BASE_URL + "/stardynamics/addPostComment.do";//评论

    String SHARE_POST_DETAIL = BASE_URL + "/stardynamics/share.do";//分享帖子详情


    String POSTINGS = BASE_URL + "/circlepost/addCirclePost.do";//发帖

    /**
     * Has exactly the same path as TOPIC_APPLY_LIST further down. Both constants must be kept in
     * step by hand if the path changes.
     */
    String GET_APPLY_METHOD = BASE_URL + "/circle/getApplyMethod.do";//申请列表

    String HOME_TELE = BASE_URL + "/teleplay/randomTvList.do";//首页电影随机

    String CLASSIFY_JUFENQUAN_LIST = BASE_URL + "/circleType/circleList.do";//获取所有聚粉圈分组名称

    String HOME_CELEBRITY_RESULT = BASE_URL + "/hp/loadrst.do";//获取热门名人审核结果

    String ATTENTION_CIRCLE = BASE_URL + "/circleType/getAttentionCircle.do";//我关注的聚粉圈名称

    String HOT_STORE_LIST = BASE_URL + "/shop/getHotShop.do";//热门商店列表

    String RECOMMEND_STORE_LIST = BASE_URL + "/shop/getRecommendShop.do";//推荐的商店

    String COLLECT_STORE_LIST = BASE_URL + "/shop/getCollectShop.do";//我收藏的商店列表

    String STORE_CLASSIFY_LIST = BASE_URL + "/shopgoodstype/list.do";//商店分类列表

    String STORE_DETAIL = BASE_URL + "/shop/shopInfo.do";//商店详情

    String SHOP_LIST = BASE_URL + "/shop/list.do";//商店列表

    String CELEBRITY_PEACH_LIST = BASE_URL + "/topicImpeach/tImpeachList.do";//影视作品举报列表

    String CELEBRITY_ADD_PEACH = BASE_URL + "/topicImpeach/addTimpeach.do";//添加专题举报

    String CELEBRITY_APPLY_RESULT = BASE_URL + "/hp/checkrst.do";//获取名人申请审核结果

    String COMMENT_USERTOPIC = BASE_URL + "/userTopicComment/addComment.do";//用户专题评论


    /**
     * Identical string to GET_APPLY_METHOD, under a second name.
     */
    String TOPIC_APPLY_LIST = BASE_URL + "/circle/getApplyMethod.do";//专题申请列表

    String USER_ATTENTION_TOPIC = BASE_URL + "/circle/getAttenTopic.do";//我关注的专题

    String USERTOPIC_DETAILS = BASE_URL + "/usertopic/topicInfo.do";//用户专题详情

    String USERTOPIC_COMMENTS_LIST = BASE_URL + "/userTopicComment/listCommentData.do";//评论列表

    String DELETE_USERCOMMENTS = BASE_URL + "/userTopicComment/del.do";//删除用户评论

    String REPORT_USERTOPIC = BASE_URL + "/userTopicImpeach/addImpeach.do";//举报用户专题

    /**
     * Distinct from MY_TOPIC: this one is under usertopic, while MY_TOPIC is under circle. They
     * are two different endpoints even though their trailing comments read the same.
     */
    String USER_TOPIC_LIST = BASE_URL + "/usertopic/listTopic.do";//我的专题列表

    String USER_TOPIC_PRAISE = BASE_URL + "/usertopic/spraise.do";//用户点赞

    String USER_TOPIC_PRAISE_LIST = BASE_URL + "/usertopic/spraiseList.do";//用户赞列表

    String USER_TOPIC_SHARE = BASE_URL + "/usertopic/share.do";//分享路径

    /**
     * Pairs with USER_TOPIC_SHARE. The share path and the share-count update are separate calls,
     * so the count changes only when this second address is requested.
     */
    String USER_TOPIC_SHARE_BACK = BASE_URL + "/usertopic/updateShareCount.do";//分享回调接口


    /**
     * Path is circle/myTopic.do, which differs from USER_TOPIC_LIST although both describe the
     * user's topic list.
     */
    String MY_TOPIC = BASE_URL + "/circle/myTopic.do";//我的专题列表

    String TOPIC_LIST = BASE_URL + "/circle/listData.do";//聚粉圈专题列表

    String TOPIC_DETAIL = BASE_URL + "/circle/topicInfo.do";//专题详情

    String TELE_RECOMMEND_HX = BASE_URL + "/circle/topicVideo.do";//专题视频

    String ADD_TOPIC_APPLY = BASE_URL + "/circle/addTopicApply.do";//添加聚粉圈

    String ADD_TOPIC = BASE_URL + "/circle/addTopic.do";//添加专题

    String SYS_TOPIC_LIST = BASE_URL + "/circle/listSysData.do";//系统专题列表

    String IMPEACH_INFO_LIST = BASE_URL + "/impeach/impeachList.do";//举报详情

    String ADD_IMPEACH = BASE_URL + "/impeach/addImpeach.do";//添加举报

    String CELEBRITY_APPLY = BASE_URL + "/hp/apply.do";//名人信息申请

    String CELEBRITY_LIST = BASE_URL + "/hp/list.do";//名人列表

    /**
     * The hp group (CELEBRITY_APPLY, CELEBRITY_LIST, this one, UPLOAD_IMG, plus loadrst and
     * checkrst earlier) is split across the file. A search for "/hp/" finds all of them.
     */
    String USER_CELEBRITY = BASE_URL + "/hp/htpp.do";//用户名人信息

    String UPLOAD_IMG = BASE_URL + "/hp/uploadImg.do";//名人图片上传

    String DEL_NEWS = BASE_URL + "/msg/del.do";//删除消息

    String POSTING_INFO = BASE_URL + "/stardynamics/postInfo.do";//帖子信息

    String EDIT_POST = BASE_URL + "/circlepost/editPost.do";//编辑帖子

    String POSTING_LIST = BASE_URL + "/stardynamics/listData.do";//帖子列表

    /**
     * Differs from SEARCH_STAR_LIST: star/getStars.do here versus star/list.do there, despite
     * matching descriptions.
     */
    String STAR_SEARCH_COUNT_LIST = BASE_URL + "/star/getStars.do";//明星列表

    /**
     * USER_ATTENTION, USER_FANS_LIST and USER_ATTENTION_LIST sit directly under BASE_URL. They are
     * not under statistic like ATTENTION and ATTENTION_LIST, so they are separate endpoints.
     */
    String USER_ATTENTION = BASE_URL + "/attention.do";//用户关注与取消

    String USER_FANS_LIST = BASE_URL + "/fansList.do";//粉丝列表

    String USER_ATTENTION_LIST = BASE_URL + "/attentionList.do";//用户关注列表

    /**
     * The same string as TF_ADD near the end of the file.
     */
    String NEW_ACTIVITY_COMMEND = BASE_URL + "/activitycomment/addComment.do";//添加活动评论

    /**
     * The same string as TF_CLIST near the end of the file.
     */
    String ACTIVITY_COMMEND_LIST = BASE_URL + "/activitycomment/commentList.do";//活动评论列表端

    String SHARE_BANNER = BASE_URL + "/circlepost/share.do";//引用帖

    String DELETE_TOPIC = BASE_URL + "/circle/delTopict.do";//删除聚粉圈

    String DELETE_POST = BASE_URL + "/circlepost/delPost.do";//删除帖子

    String EXPRESS_WALL_ADD = BASE_URL + "/usertopic/addTopic.do";//艺术家表达墙添加话题

    String USER_COUPON_LIST = BASE_URL + "/usrcpn/mycpn.do";//我的优惠券列表

    String STORE_COUPON_LIST = BASE_URL + "/cpn/usable.do";//店铺优惠券列表

    String GET_COUPON = BASE_URL + "/usrcpn/get.do";//领取优惠券

    String SHAKE = BASE_URL + "/cpn/shakeget.do";//摇一摇领取优惠券

    String USER_COUPON_GOODS_LIST = BASE_URL + "/usrcpn/mycpngoods.do";//用户代金券商品列表

    String DELETE_USERTOPIC = BASE_URL + "/usertopic/del.do";//删除用户专题

    /**
     * This and the next two help pages use a static host of their own rather than BASE_URL, and
     * each is a complete .html address.
     */
    String HELP_ORDER = "http://static.tvapp.example/help_order.html";//帮助与反馈-订单帮助

    String HELP_LOGISTICS = "http://static.tvapp.example/help_logistics.html";//帮助与反馈-物流帮助

    String HELP_CUSTOMER = "http://static.tvapp.example/help_customer.html";//帮助与反馈-客户服务

    String DELETE_DISABLE_SHOPPING_CAR = BASE_URL + "/shopCart/delDisableGoods.do";//删除购物车失效商品

    String MODIFY_ADDRESS = BASE_URL + "/shipAddress/upAddress.do";//编辑收货地址

    /**
     * Lives under shipAddress. Its last segment matches DELETE_SHOPPING_CAR's, but the first
     * segment differs (shipAddress versus shopCart), so the two full addresses differ.
     */
    String DELETE_ADDRESS = BASE_URL + "/shipAddress/delShopCar.do";//删除收货地址

    String DEFAULT_ADDRESS = BASE_URL + "/shipAddress/setDefualtAdd.do";//设置默认地址

    String ADDRESS_LIST = BASE_URL + "/shipAddress/addressList.do";//地址列表

    String ADD_ADDRESS = BASE_URL + "/shipAddress/addAddress.do";//添加地址

    /**
     * The orders group (cancel, confirm, del, list, add) and the two refund groups, refundment and
     * refundGoods, are interleaved here. Each refund group has an add call and a get call.
     */
    String CANCEL_ORDER_NO_PAY = BASE_URL + "/orders/cancel.do";//取消未付款订单

    String CONFIRM_ORDERED = BASE_URL + "/orders/confirm.do";//确认收货

    String REFUND_MONEY = BASE_URL + "/refundment/add.do";//申请退款

    /**
     * The only constant under the pay segment.
     */
    String PAY = BASE_URL + "/pay/mbl.do";//支付接口

    String GET_REFUND_MONEY = BASE_URL + "/refundment/getRefundment.do";//查询退款

    String GET_REFUND_GOODS = BASE_URL + "/refundGoods/getRefundGoods.do";//查询退货

    String REFUND_GOODS = BASE_URL + "/refundGoods/add.do";//申请退货

    String REFUND_GOODS_INFO = BASE_URL + "/refundGoods/lgsc.do";//查询退货状态

    String DEL_ORDER_DONE = BASE_URL + "/orders/del.do";//删除已完成订单接口

    String ORDER_LIST = BASE_URL + "/orders/list.do";//宝贝订单列表

    String ADD_ORDER = BASE_URL + "/orders/add.do";//添加订单

    String MODIFY_SHOPPING_CAR = BASE_URL + "/shopCart/upShopCar.do";//修改购物车

    String ADD_SHOPPING_CAR = BASE_URL + "/shopCart/addShopCar.do";//添加购物车

    String DELETE_SHOPPING_CAR = BASE_URL + "/shopCart/delShopCar.do";//删除购物车

    String SHOPPING_CAR_LIST = BASE_URL + "/shopCart/shopCartList.do";//购物车列表

    String TOMORROW_NEW_GOODS_LIST = BASE_URL + "/goods/listTomorrowNewGoods.do";//明日新品商品列表

    String TELE_DERIVATIVE_GOODS_LIST = BASE_URL + "/goods/listDerivativeGoods.do";//火剧衍生商品

    String INTEGRAL_GOODS_LIST = BASE_URL + "/goods/listIntegralGoods.do";//积分商城商品列表

    /**
     * Crowdfunding uses the funding segment for both this goods list and FUND_LIST below. The
     * other goods lists here are all under the goods segment.
     */
    String FUND_GOODS_LIST = BASE_URL + "/funding/goods.do";//众筹商品列表

    String PRICE_GOODS_LIST = BASE_URL + "/goods/listPriceGoods.do";//定价首发商品列表

    String COLLECT_GOODS_LIST = BASE_URL + "/goods/listCollectGoods.do";//我收藏的商品列表

    String DISCOUNT_GOODS_LIST = BASE_URL + "/goods/listDiscountGoods.do";//限时优惠商品列表

    String SALES_GOODS_LIST = BASE_URL + "/goods/listSalesGoods.do";//热销新品商品列表

    String UP_GOODS_LIST = BASE_URL + "/goods/listIsUpGoods.do";//上新单品商品列表

    String PRODUCT_DETAIL = BASE_URL + "/goods/getGoodsInfo.do";//商品详情

    String FUND_LIST = BASE_URL + "/funding/list.do";//众筹列表

    /**
     * The only constant under the full segment.
     */
    String FULL = BASE_URL + "/full/list.do";//商城列表

    /**
     * Starts a run of message endpoints without trailing comments, all under msg. The run ends at
     * SET_IS_READ, except for the two userfeedback constants placed inside it.
     */
    String SPRAISE_ME = BASE_URL + "/msg/spraiseMeList.do";

    String REPLY_ME_TOPIC = BASE_URL + "/msg/replyMyCommentToTopicList.do";

    String REPLY_ME_FILM = BASE_URL + "/msg/replyMyMicroFilmCommentList.do";

    String ATTENTION_ME = BASE_URL + "/msg/attentionMeList.do";

    String COM_MYTOPIC_LIST = BASE_URL + "/msg/commentMyTopicList.do";

    String COM_MYFILM_LIST = BASE_URL + "/msg/commentMyMicroFilmList.do";

    String SYSTEM_NEWS = BASE_URL + "/msg/systemList.do";

    String NEWS_RED = BASE_URL + "/msg/getUserUnReadMsgCount.do";

    String NEWS_CLASSIFY_LIST = BASE_URL + "/msg/stat.do";

    String NEWS_LIST = BASE_URL + "/msg/list.do";

    String MSG_CLASSIFY = BASE_URL + "/msg/commentStat.do";

    /**
     * Breaks the msg run with the userfeedback segment, together with ADD_FEED_BACK.
     */
    String FEED_BACK_LIST = BASE_URL + "/userfeedback/feedbackList.do";

    String ADD_FEED_BACK = BASE_URL + "/userfeedback/addFeedback.do";

    String NEWS_COUNT = BASE_URL + "/msg/statByType.do";

    String SET_IS_READ = BASE_URL + "/msg/setIsRead.do";

    String LABEL_LIST = BASE_URL + "/label/labelList.do";

    /**
     * The microfilm group spans four segments: microfilmImpeach, microfilm, microfilmCollect and
     * microfilmComment. FILM_LIST and the earlier HOME_PERSON_TELE also sit under microfilm.
     */
    String MIROMOVIE_REPORT = BASE_URL + "/microfilmImpeach/microfilmImpeach.do";

    String MIROMOVIE_DETAIL = BASE_URL + "/microfilm/microfilmInfo.do";

    String MIROMOVIE_COLLECT_LIST = BASE_URL + "/microfilmCollect/collectList.do";

    String DEL_MIROMOVIE_COMMENT = BASE_URL + "/microfilmComment/delComment.do";

    String MIROMOVIE_COMMENT_LIST = BASE_URL + "/microfilmComment/listComData.do";

    String MIROMOVIE_COMMENT = BASE_URL + "/microfilmComment/addComment.do";

    String COLLECT_MIROMOVIE = BASE_URL + "/microfilmCollect/collect.do";

    String MIROMOVIE_ADD = BASE_URL + "/microfilm/add.do";

    String FILM_LIST = BASE_URL + "/microfilm/filmList.do";

    String MIROMOVIE_SHARE = BASE_URL + "/microfilm/updateShareCount.do";

    /**
     * A second teleplay block. getTvById here is a different path from teleplayInfo.do used by
     * TELE_DETAIL_INFO, so the two detail constants are separate endpoints.
     */
    String MOVIE_DETAIL = BASE_URL + "/teleplay/getTvById.do";// 剧详情

    String TELE_COLLECT_LIST = BASE_URL + "/teleplay/getMyteleplay.do";// 我收藏的电视剧列表

    String MOVIE_COLLECT_LIST = BASE_URL + "/teleplay/getMyCollectTv.do";// 收藏电视剧列表

    /**
     * MOVIE_COMMENT, MOVIE_COMMENT_ADD and MOVIE_DELETE_COMMENT form the list/add/delete trio for
     * teleplay comments. The comment trio for topics uses userTopicComment instead.
     */
    String MOVIE_COMMENT = BASE_URL + "/teleplay/listTvComment.do";//电视剧评论列表

    String MOVIE_COMMENT_ADD = BASE_URL + "/teleplay/addTvComment.do";//添加电视剧评论

    String MOVIE_COLLECT = BASE_URL + "/teleplay/collectTv.do";//收藏与取消收藏电视剧

    String MOVIE_SHARE = BASE_URL + "/teleplay/updateShareCount.do";//分享电视剧同时统计分享

    String MOVIE_DELETE_COMMENT = BASE_URL + "/teleplay/delTvComment.do";//删除电视剧评论

    String UPDATE_SCORE = BASE_URL + "/teleplay/scoreTv.do";//电视剧评分

    /**
     * Under circlepost, together with POSTINGS, EDIT_POST, SHARE_BANNER and DELETE_POST. Post
     * listing and detail use stardynamics instead.
     */
    String STAR_POST_LIST = BASE_URL + "/circlepost/starPostData.do";//TA的帖子

    /**
     * TF_ADD and TF_CLIST repeat NEW_ACTIVITY_COMMEND and ACTIVITY_COMMEND_LIST exactly, so each
     * activitycomment path has two names.
     */
    String TF_ADD = BASE_URL + "/activitycomment/addComment.do";

    String TF_CLIST = BASE_URL + "/activitycomment/commentList.do";

    /**
     * The only activitycomment constant with no duplicate elsewhere in the interface.
     */
    String TF_VIDEO = BASE_URL + "/activitycomment/getVideoUrl.do";
}
