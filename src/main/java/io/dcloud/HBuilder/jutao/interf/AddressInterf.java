/*
 * Contract for any region-level item to hand back its display name as a string.
 */
package io.dcloud.HBuilder.jutao.interf;

public interface AddressInterf {

//	省，市，区，乡
	public String getAddressName();

}
