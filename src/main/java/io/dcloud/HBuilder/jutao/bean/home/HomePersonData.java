/*
 * Groups three lists of HomePersonDetail under upper-case field names. Each list is set and read
 * independently, and nothing checks that any of them is non-null.
 */
package io.dcloud.HBuilder.jutao.bean.home;

import java.util.List;

public class HomePersonData {
	private List<HomePersonDetail> PERSONALSHOW;
	private List<HomePersonDetail> SHORTCARTOON;
	private List<HomePersonDetail> SMALLFILM;

	public HomePersonData() {
		super();
	};

	public HomePersonData(List<HomePersonDetail> pERSONALSHOW, List<HomePersonDetail> sHORTCARTOON,
			List<HomePersonDetail> sMALLFILM) {
		super();
		// The parameters differ from the fields only by case, which is why plain assignment
		// reaches the fields. Giving a parameter the exact field name would shadow the field and
		// leave it null.
		PERSONALSHOW = pERSONALSHOW;
		SHORTCARTOON = sHORTCARTOON;
		SMALLFILM = sMALLFILM;
	}

	public List<HomePersonDetail> getPERSONALSHOW() {
		return PERSONALSHOW;
	}

	public void setPERSONALSHOW(List<HomePersonDetail> pERSONALSHOW) {
		PERSONALSHOW = pERSONALSHOW;
	}

	public List<HomePersonDetail> getSHORTCARTOON() {
		return SHORTCARTOON;
	}

	public void setSHORTCARTOON(List<HomePersonDetail> sHORTCARTOON) {
		SHORTCARTOON = sHORTCARTOON;
	}

	public List<HomePersonDetail> getSMALLFILM() {
		return SMALLFILM;
	}

	public void setSMALLFILM(List<HomePersonDetail> sMALLFILM) {
		SMALLFILM = sMALLFILM;
	}

	@Override
	public String toString() {
		return "HomePersonData [PERSONALSHOW=" + PERSONALSHOW + ", SHORTCARTOON=" + SHORTCARTOON + ", SMALLFILM="
				+ SMALLFILM + "]";
	};

}
