/*
 * Groups four lists of StarData under the fields RH, OM, ND and GT. Each getter returns the stored
 * list itself, so changes a caller makes to it show up here.
 */
package io.dcloud.HBuilder.jutao.bean.top.dynamic;

import java.util.List;

public class StarList {
	private List<StarData> RH;
	private List<StarData> OM;
	private List<StarData> ND;
	private List<StarData> GT;
	
	public StarList() {
	}

	/**
	 * Arguments map one-to-one onto the fields in the order RH, OM, ND, GT, and a null argument
	 * leaves that field null.
	 */
	public StarList(List<StarData> rH, List<StarData> oM,
			List<StarData> nD, List<StarData> gT) {
		this.RH = rH;
		this.OM = oM;
		this.ND = nD;
		this.GT = gT;
	}

	public List<StarData> getRH() {
		return RH;
	}

	public void setRH(List<StarData> rH) {
		this.RH = rH;
	}

	public List<StarData> getOM() {
		return OM;
	}

	public void setOM(List<StarData> oM) {
		this.OM = oM;
	}

	public List<StarData> getND() {
		return ND;
	}

	public void setND(List<StarData> nD) {
		this.ND = nD;
	}

	public List<StarData> getGT() {
		return GT;
	}

	public void setGT(List<StarData> gT) {
		this.GT = gT;
	}

	@Override
	public String toString() {
		return "StarList [RH=" + RH + ", OM="
				+ OM + ", ND=" + ND + ", GT=" + GT + "]";
	}
}
