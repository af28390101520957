/*
 * Two category constants: FUNDING and DERIVATIVE.
 */
package io.dcloud.HBuilder.jutao.utils;

public enum FundingType {
   FUNDING,
   DERIVATIVE
}
