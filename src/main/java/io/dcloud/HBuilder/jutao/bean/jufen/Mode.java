/*
 * Three constants, ALL, FRIEND and APPOINT, with no fields or methods of their own.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

public enum Mode {
	ALL, FRIEND, APPOINT
}
