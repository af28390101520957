package io.dcloud.HBuilder.jutao.utils;

/**
 * Third-party login providers. The trailing comments name each one.
 */
public enum ThirdLoginType {
    TAOBAO,//淘宝
    WEIXIN,//微信
    WEIBO,//微博
    QQ,//qq
    INS
}
