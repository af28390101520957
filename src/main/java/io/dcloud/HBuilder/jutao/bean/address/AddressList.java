package io.dcloud.HBuilder.jutao.bean.address;

import java.util.List;

/**
 * Answer of /shipAddress/addressList.do: the user's shipping addresses.
 */
public class AddressList {

	private String returnCode;
	private List<AddressDetail> data;

	public String getReturnCode() {
		return returnCode;
	}

	public List<AddressDetail> getData() {
		return data;
	}
}
