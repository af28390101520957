package io.dcloud.HBuilder.jutao.utils;

/**
 * Production kinds. The trailing comment on each constant gives its meaning.
 */
public enum HomePlayType {
    PERSONALSHOW,//个人秀制作
    SMALLFILM,//短片制作
    SHORTCARTOON,//动画短片
    MOVIE,//电影制作
    TVPLAY,//电视剧制作
    NETMOVIE,//网络电影制作
    NETPLAY,//网络剧制作
    CARTOON;//动画制作
}
