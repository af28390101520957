package io.dcloud.HBuilder.jutao.utils;

public enum BsType {
	TELEPLAY,// 电视剧
	STAR,// 明星
	TREND,// 动态
	SHOP,// 第三方店铺
	GOODS,// 商品
	GOODSGROUP,
	TOPIC,// 话题
	POST,// 帖子
	CIRCLETYPE,//剧粉区类型
	HOTPEOPLE;
}
