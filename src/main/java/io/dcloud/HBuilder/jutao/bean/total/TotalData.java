package io.dcloud.HBuilder.jutao.bean.total;

/**
 * One entry of GetListBean's data. No field of it is read.
 */
public class TotalData {
}
