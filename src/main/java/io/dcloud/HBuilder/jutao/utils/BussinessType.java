/*
 * Activity business types onto which BaseUtils.getActivityType maps type names.
 */
package io.dcloud.HBuilder.jutao.utils;

/**
 * 活动业务类型
 */
public enum BussinessType {
    COMMON, FUNDING, INTEGRAL, RETURNING, FULL, AUCTION
}
