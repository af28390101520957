/*
 * Holds a list of DataArea entries for each of the keys OM, RH, GT and ND. The getters return the
 * stored lists themselves and no list is created by default, so a key that was never set is null.
 */
package io.dcloud.HBuilder.jutao.bean.top.week;

import java.util.List;

public class WeekStarMap {
	private List<DataArea> OM,RH,GT,ND;
	
	public WeekStarMap() {
	}

	/**
	 * Arguments go to OM, RH, GT and ND in that order, the same order TopStarData's constructor
	 * uses.
	 */
	public WeekStarMap(List<DataArea> oM, List<DataArea> rH,
			List<DataArea> gT, List<DataArea> nD) {
		this.OM = oM;
		this.RH = rH;
		this.GT = gT;
		this.ND = nD;
	}

	public List<DataArea> getOM() {
		return OM;
	}

	public void setOM(List<DataArea> oM) {
		this.OM = oM;
	}

	public List<DataArea> getRH() {
		return RH;
	}

	public void setRH(List<DataArea> rH) {
		this.RH = rH;
	}

	public List<DataArea> getGT() {
		return GT;
	}

	public void setGT(List<DataArea> gT) {
		this.GT = gT;
	}

	public List<DataArea> getND() {
		return ND;
	}

	public void setND(List<DataArea> nD) {
		this.ND = nD;
	}

	@Override
	public String toString() {
		return "WeekStarMap [OM=" + OM + ", RH=" + RH + ", GT=" + GT
				+ ", ND=" + ND + "]";
	}
}
