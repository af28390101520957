/*
 * Shared string constants: a fallback nickname, dotted order action names and a generic system
 * error message; the fields are public static but not final.
 */
package io.dcloud.HBuilder.jutao.constant;

public class ActionConstant {

	public static String NO_NICKNAME = "某神奇用户";

	public static String ConfirmOrderAction = "com.order.confirmOrder";
	public static String CancelOrderAction = "com.order.cancelOrder";
	public static String RefundMoneyAction = "com.order.refundMoney";
	public static String FinishDeleteOrderAction = "com.order.finishDeleteOrder";
	public static String UnKnown = "系统错误~";
	public static String FinishPay = "com.order.finishpay";


}
