package io.dcloud.HBuilder.jutao.bean.celebrity;

/**
 * The home page's celebrity result (the data of HomeCelebrityResult). Only its presence is
 * read: the result dialog is shown when it is there.
 */
public class HomeCelebrityData {
}
