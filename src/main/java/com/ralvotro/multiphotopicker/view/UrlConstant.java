/*
 * Holds every server address the app uses, as string constants with no code. Almost all of them
 * are endpoint URLs built the same way: BASE_URL followed by a path that starts with "/" and
 * mostly ends in ".do". The rest are an image root, an authorization redirect address, a
 * comma-separated permission scope and an app key. Several constants resolve to the same path, for
 * example SHARE_BANNER and SHARE_POST_DETAIL, or USER_HOT and USER_ATTENTION_CELEBRITY. Editing
 * one of a pair therefore leaves the other pointing at the old address.
 */
package com.ralvotro.multiphotopicker.view;

/**
 * Every field of an interface is implicitly public, static and final, so these values are read
 * without any instance. A class that implements this interface can also use the names unqualified.
 * Each value is a literal or a concatenation of literals, which makes it a compile-time constant.
 * Java copies such constants into the classes that read them. After changing BASE_URL or any path,
 * recompile those classes too, or they will keep the old string.
 */
public interface UrlConstant {

    /**
     * Server root shared by nearly every endpoint below; it has no trailing slash because every
     * appended path begins with "/". For example, LOGIN_IN is this value followed by "/login.do",
     * giving exactly one slash at the join. Changing this line moves all of those endpoints at
     * once, including STAR_RULE, an ".html" page rather than a ".do" call. It does not move
     * BASE_IMG_URL or REDIRECT_URL, which are written out in full.
     */
    String BASE_URL = "http://203.0.113.10:6666/tv-web-mobile";

    /**
     * Separate root for images, on a different port from BASE_URL, and no constant in this
     * interface is built from it. Unlike BASE_URL it ends in "/", so a relative image path
     * appended to it needs no leading slash. For example, appending "a.jpg" yields this root
     * immediately followed by "a.jpg", while appending "/a.jpg" would put two slashes at the join.
     */
    String BASE_IMG_URL = "http://203.0.113.10:7777/";

    /*授权回调地址*/
    String REDIRECT_URL = "http://www.redirect.example";

    //第三方授权范围
    String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    //第三方应用 App Key
    String WEB_APP_KEY = "YOUR_WEB_APP_KEY";

    //第三方登录
    String THIRD_LOGIN = BASE_URL + "/thirdLogin.do";

    //正常登录
    String LOGIN_IN = BASE_URL + "/login.do";

    //登出
    String LOGIN_OUT = BASE_URL + "/logout.do";


    //注册获取验证码
    String REG_CODE = BASE_URL + "/getRegCode.do";

    //注册
    String REGISTER = BASE_URL + "/register.do";

    //是否手机号已存在
    String IS_PHONE_EXISTS = BASE_URL + "/user/checkMobilephone.do";

    //是否用户已存在
    String IS_NAME_EXISTS = BASE_URL + "/user/checkUserName.do";

    //是否邮箱已存在
    String IS_EMAIL_EXISTS = BASE_URL + "/user/checkEmail.do";

    //修改手机获取验证码
    String MODIFY_PHONE_CODE = BASE_URL + "/user/getPhoneCode.do";

    //设置手机号码
    String MODIFY_PHONE = BASE_URL + "/user/setUserMobilephone.do";

    //修改密码获取验证码
    String MODIFY_PASSWORD_CODE = BASE_URL + "/user/getRwdCode.do";

    //修改密码
    String MODIFY_PASSWORD = BASE_URL + "/user/updateUserPassword.do";

    //找回密码
    String FIND_PASSWORD = BASE_URL + "/user/setUserPassword.do";

    //获取绑定三方信息
    String BIND_LIST = BASE_URL + "/user/bindList.do";

    //三方绑定
    String BIND_THIRD = BASE_URL + "/user/thridBind.do";

    //取消三方绑定
    String CANCEL_BIND = BASE_URL + "/user/cancelbind.do";

    //编辑用户资料
    String EDIT_INFO = BASE_URL + "/user/edit.do";

    //上传头像
    String HAND_IMG = BASE_URL + "/user/uploadheadImg.do";

    //首页获取轮播图片
    String HOME_BANNER = BASE_URL + "/custom/pictureInfo.do";

    //搜索热词
    String HOT_SEARCH = BASE_URL + "/hotSearch/hotSearch.do";

    //剧集列表
    String TELE_LIST = BASE_URL + "/teleplay/list.do";

    //剧集收藏列表
    String TELE_COLLECT_LIST = BASE_URL + "/teleplay/getMyteleplay.do";

    //剧集详情
    String TELE_DETAIL_INFO = BASE_URL + "/teleplay/teleplayInfo.do";

    //剧集衍生品
    String TELE_DERIVATIVE_GOODS_LIST = BASE_URL + "/goods/listDerivativeGoods.do";

    //满送活动列表
    String FULL = BASE_URL + "/full/list.do";

    //场次
    String MATCH_LIST = BASE_URL + "/match/list.do";

    //超级咖
    String SUPER_CAFE_LIST = BASE_URL + "/match/dpp.do";

    //推荐剧集
    String RECOMMEND_TELE_LIST = BASE_URL + "/teleplay/recTvList.do";

    //热门剧集
    String HOT_TELE_LIST = BASE_URL + "/teleplay/hotTv.do";

    //众筹商品
    String FUND_GOODS_LIST = BASE_URL + "/funding/goods.do";

    //众筹列表
    String FUND_LIST = BASE_URL + "/funding/list.do";

    //商品分类列表
    String GOODS_CLASSIFY_LIST = BASE_URL + "/goodstype/getGoodsType.do";

    //消息分类统计
    String NEWS_CLASSIFY_LIST = BASE_URL + "/msg/stat.do";

    //信息列表
    String NEWS_LIST = BASE_URL + "/msg/list.do";

    //删除信息
    String DEL_NEWS = BASE_URL + "/msg/del.do";

    //话题列表
    String TOPIC_LIST = BASE_URL + "/circle/listData.do";

    //我的话题
    String MY_TOPIC = BASE_URL + "/circle/myTopic.do";

    //话题详情
    String TOPIC_DETAIL = BASE_URL + "/circle/topicInfo.do";

    //添加话题
    String ADD_TOPIC = BASE_URL + "/circle/addTopic.do";

    //删除话题
    String DELETE_TOPIC = BASE_URL + "/circle/delTopict.do";

    //系统话题
    String SYS_TOPIC_LIST = BASE_URL + "/circle/listSysData.do";

    //话题申请方式列表
    String TOPIC_APPLY_LIST = BASE_URL + "/circle/getApplyMethod.do";

    //申请话题
    String ADD_TOPIC_APPLY = BASE_URL + "/circle/addTopicApply.do";

    //获取话题申请方式
    String GET_APPLY_METHOD = BASE_URL + "/circle/getApplyMethod.do";

    //上传图片
    String IMAGE_UPLOAD = BASE_URL + "/circle/uploadImg.do";

    //添加举报
    String ADD_IMPEACH = BASE_URL + "/impeach/addImpeach.do";

    //举报列表
    String IMPEACH_INFO_LIST = BASE_URL + "/impeach/impeachList.do";

    //话题视频
    String TELE_RECOMMEND_HX = BASE_URL + "/circle/topicVideo.do";

    //关注的圈子
    String ATTENTION_CIRCLE = BASE_URL + "/circleType/getAttentionCircle.do";

    //圈子分类列表
    String CLASSIFY_JUFENQUAN_LIST = BASE_URL + "/circleType/circleList.do";

    //圈子热帖
    String POSTING_LIST = BASE_URL + "/circlepost/listData.do";

    //圈子帖子详情
    String POSTING_INFO = BASE_URL + "/circlepost/postInfo.do";

    //圈子帖子评论
    String POSTINGS_COMMENT = BASE_URL + "/circlepost/addPostComment.do";

    //圈子帖子评论列表
    String POSTING_COMMENT_LIST = BASE_URL + "/circlepost/listComData.do";

    //发布圈子帖子
    String POSTINGS = BASE_URL + "/circlepost/addCirclePost.do";

    //我收藏的帖子
    String MY_COLLECT_POSTINGS = BASE_URL + "/circlepost/getMyPost.do";

    //圈子帖子删除
    String DELETE_POST = BASE_URL + "/circlepost/delPost.do";

    //圈子帖子编辑
    String EDIT_POST = BASE_URL + "/circlepost/editPost.do";

    //圈子帖子分享
    String SHARE_BANNER = BASE_URL + "/circlepost/share.do";

    //签到
    String USER_SIGN = BASE_URL + "/userSign.do";

    //用户主页
    String USER_HOME = BASE_URL + "/user/home.do";

    //用户的关注
    String USER_HOT = BASE_URL + "/user/attnhp.do";

    //帖子分享详情
    String SHARE_POST_DETAIL = BASE_URL + "/circlepost/share.do";

    //明星帖子列表
    String STAR_POST_LIST = BASE_URL + "/circlepost/starPostData.do";

    //关注的明星
    String ATTENTION_STAR_LIST = BASE_URL + "/star/getAttention.do";

    //个人中心明星列表
    String STAR_ATTENTION_LIST = BASE_URL + "/star/getAttentionList.do";

    //添加个人以及用户关注
    String USER_ATTENTION = BASE_URL + "/attention.do";

    //用户关注列表
    String USER_ATTENTION_LIST = BASE_URL + "/attentionList.do";

    //添加话题与明星关注
    String ATTENTION = BASE_URL + "/statistic/attention.do";

    //获取关注列表
    String ATTENTION_LIST = BASE_URL + "/statistic/attentionList.do";

    //添加收藏
    String COLLECTION = BASE_URL + "/statistic/collect.do";

    //收藏列表
    String COLLECT_LIST = BASE_URL + "/statistic/collectList.do";

    //添加分享
    String SHARE = BASE_URL + "/statistic/share.do";

    //分享列表
    String SHARE_LIST = BASE_URL + "/statistic/shareList.do";

    //添加点赞
    String PRAISE = BASE_URL + "/statistic/spraise.do";

    //点赞列表
    String PRAISE_LIST = BASE_URL + "/statistic/spraiseList.do";

    //收藏的商品
    String COLLECT_GOODS_LIST = BASE_URL + "/goods/listCollectGoods.do";

    //关注的大咖列表
    String USER_ATTENTION_CELEBRITY = BASE_URL + "/user/attnhp.do";

    //用户大咖详情
    String USER_CELEBRITY = BASE_URL + "/hp/htpp.do";

    //关注的话题
    String USER_ATTENTION_TOPIC = BASE_URL + "/circle/getAttenTopic.do";

    //粉丝列表
    String USER_FANS_LIST = BASE_URL + "/fansList.do";


    //明星大咖列表
    String CELEBRITY_LIST = BASE_URL + "/hp/list.do";

    //添加话题举报
    String CELEBRITY_ADD_PEACH = BASE_URL + "/topicImpeach/addTimpeach.do";

    //话题举报列表
    String CELEBRITY_PEACH_LIST = BASE_URL + "/topicImpeach/tImpeachList.do";


    //申请大咖
    String CELEBRITY_APPLY = BASE_URL + "/hp/apply.do";


    //申请大咖结果
    String CELEBRITY_APPLY_RESULT = BASE_URL + "/hp/checkrst.do";


    //明星大咖详情
    String HOT_BY_ID = BASE_URL + "/hp/htpp.do";


    //上传图片
    String UPLOAD_IMG = BASE_URL + "/hp/uploadImg.do";

    //明星搜索
    String SEARCH_STAR_LIST = BASE_URL + "/star/list.do";

    //明星详情
    String STAR_INFO = BASE_URL + "/star/starInfo.do";

    //明星搜索数量列表
    String STAR_SEARCH_COUNT_LIST = BASE_URL + "/star/getStars.do";

    //男明星搜索数量列表
    String ACTOR_SEARCH_COUNT_LIST = BASE_URL + "/star/getMstar.do";

    //女明星搜索数量列表
    String ACTRESS_SEARCH_COUNT_LIST = BASE_URL + "/star/getWstar.do";

    //情侣搜索数量列表
    String TEAM_SEARCH_COUNT_LIST = BASE_URL + "/star/getCPstar.do";


    //商品列表
    String SALES_GOODS_LIST = BASE_URL + "/goods/listSalesGoods.do";


    //商品明日新品
    String TOMORROW_NEW_GOODS_LIST = BASE_URL + "/goods/listTomorrowNewGoods.do";


    //商品即将上架
    String UP_GOODS_LIST = BASE_URL + "/goods/listIsUpGoods.do";


    //折扣商品
    String DISCOUNT_GOODS_LIST = BASE_URL + "/goods/listDiscountGoods.do";


    //积分商品
    String INTEGRAL_GOODS_LIST = BASE_URL + "/goods/listIntegralGoods.do";


    //价格商品
    String PRICE_GOODS_LIST = BASE_URL + "/goods/listPriceGoods.do";


    //搜索商品
    String SEARCH_GOODS_LIST = BASE_URL + "/goods/likeListGoods.do";


    //首页推荐商品
    String HOME_GOODS_LIST = BASE_URL + "/goods/recommendGoods.do";


    //热门明星排行榜
    String STAR_LIST_WEEK = BASE_URL + "/starTop/listWeekTopStar.do";


    //热门明星排行榜
    String STAR_LIST_MONTH = BASE_URL + "/starTop/listMonthTopStar.do";


    //热门明星排行榜
    String STAR_LIST_DYMIC = BASE_URL + "/starTop/listOftenTopStar.do";


    //热门明星排行榜/本周冠军
    String STAR_WEEK_WINNER = BASE_URL + "/starTop/getWeekChampion.do";


    //摇一摇领取优惠券
    String SHAKE = BASE_URL + "/cpn/shakeget.do";


    //搜索图片
    String SEARCH_PICTURE = BASE_URL + "/custom/picture.do";


    //热门明星列表
    String HOT_STAR_LIST = BASE_URL + "/star/getHotStar.do";


    //店铺列表
    String SHOP_LIST = BASE_URL + "/shop/list.do";


    //热门店铺
    String HOT_STORE_LIST = BASE_URL + "/shop/getHotShop.do";


    //推荐店铺
    String RECOMMEND_STORE_LIST = BASE_URL + "/shop/getRecommendShop.do";


    //店铺收藏列表
    String COLLECT_STORE_LIST = BASE_URL + "/shop/getCollectShop.do";


    //店铺详情
    String STORE_DETAIL = BASE_URL + "/shop/shopInfo.do";


    //店铺优惠券列表
    String STORE_COUPON_LIST = BASE_URL + "/cpn/usable.do";


    //获取当前可用的店铺优惠券商品/获取可用的系统优惠券商品
    String USER_COUPON_GOODS_LIST = BASE_URL + "/usrcpn/mycpngoods.do";


    //店铺商品分类
    String STORE_CLASSIFY_LIST = BASE_URL + "/shopgoodstype/list.do";


    //获取我的优惠券/获取系统优惠券
    String USER_COUPON_LIST = BASE_URL + "/usrcpn/mycpn.do";


    //领取优惠券
    String GET_COUPON = BASE_URL + "/usrcpn/get.do";

    //商品详情
    String PRODUCT_DETAIL = BASE_URL + "/goods/getGoodsInfo.do";

    //商品加入购物车
    String ADD_SHOPPING_CAR = BASE_URL + "/shopCart/addShopCar.do";

    //商品购物车
    String SHOPPING_CAR_LIST = BASE_URL + "/shopCart/shopCartList.do";

    //删除购物车商品
    String DELETE_SHOPPING_CAR = BASE_URL + "/shopCart/delShopCar.do";

    //删除购物车无效商品
    String DELETE_DISABLE_SHOPPING_CAR = BASE_URL + "/shopCart/delDisableGoods.do";

    //更改购物车商品规格数量
    String MODIFY_SHOPPING_CAR = BASE_URL + "/shopCart/upShopCar.do";

    //添加地址
    String ADD_ADDRESS = BASE_URL + "/shipAddress/addAddress.do";

    //删除地址
    String DELETE_ADDRESS = BASE_URL + "/shipAddress/delShopCar.do";

    //修改地址
    String MODIFY_ADDRESS = BASE_URL + "/shipAddress/upAddress.do";

    //我的地址列表
    String ADDRESS_LIST = BASE_URL + "/shipAddress/addressList.do";

    //设置默认地址
    String DEFAULT_ADDRESS = BASE_URL + "/shipAddress/setDefualtAdd.do";

    //添加订单
    String ADD_ORDER = BASE_URL + "/orders/add.do";

    //确认收货
    String CONFIRM_ORDERED = BASE_URL + "/orders/confirm.do";

    //删除订单
    String DEL_ORDER_DONE = BASE_URL + "/orders/del.do";

    //取消未付款订单
    String CANCEL_ORDER_NO_PAY = BASE_URL + "/orders/cancel.do";

    //支付信息
    String PAY = BASE_URL + "/pay/mbl.do";

    //我的订单列表
    String ORDER_LIST = BASE_URL + "/orders/list.do";

    //获取退款信息
    String GET_REFUND_MONEY = BASE_URL + "/refundment/getRefundment.do";

    //申请退款
    String REFUND_MONEY = BASE_URL + "/refundment/add.do";


    //申请退货
    String REFUND_GOODS = BASE_URL + "/refundGoods/add.do";

    //退货物流信息
    String REFUND_GOODS_INFO = BASE_URL + "/refundGoods/lgsc.do";

    //我的退货列表
    String GET_REFUND_GOODS = BASE_URL + "/refundGoods/getRefundGoods.do";

    //添加反馈
    String ADD_FEED_BACK = BASE_URL + "/userfeedback/addFeedback.do";

    //反馈列表
    String FEED_BACK_LIST = BASE_URL + "/userfeedback/feedbackList.do";

    //积分任务
    String INTEGRAL_TASK = BASE_URL + "/integralTask/getTaskList.do";

    //积分获取明细
    String POINT_GET_LIST = BASE_URL + "/integralItem/getList.do";

    //积分使用明细
    String POINT_USE_LIST = BASE_URL + "/integralItem/useList.do";

    //推荐任务列表
    String RECOMMEND_TASK_LIST = BASE_URL + "/integralTask/getRecommendTask.do";

    //明星规则页面
    String STAR_RULE = BASE_URL + "/star-rule.html";


}
