package io.dcloud.HBuilder.jutao.bean.address;

import java.io.Serializable;

import io.dcloud.HBuilder.jutao.interf.AddressInterf;

/**
 * One shipping address. It travels between screens as a Serializable extra ("addressInfo" to
 * edit, "addressDetail" as a picked result).
 */
public class AddressDetail implements Serializable, AddressInterf {

	private static final long serialVersionUID = 1L;

	private int id;
	private String linkman;
	private String linkphone;
	private String province;
	private String city;
	private String country;
	private String address;
	private String postCode;
	/** "Y" for the default address, "N" otherwise. */
	private String defaultAddr;

	public int getId() {
		return id;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getLinkphone() {
		return linkphone;
	}

	public String getAddress() {
		return address;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getDefaultAddr() {
		return defaultAddr;
	}

	/**
	 * Province, city and district joined by single spaces, the form AddressAddActivity splits.
	 */
	@Override
	public String getAddressName() {
		return province + " " + city + " " + country;
	}
}
