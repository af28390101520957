/*
 * Holds one DataArea for each of the keys OM, RH, GT and ND; it is the single-entry counterpart of
 * WeekStarMap, which keeps a list per key.
 */
package io.dcloud.HBuilder.jutao.bean.top.week;

public class TopStarData {
	private DataArea OM,RH,GT,ND;
	
	public TopStarData() {
	}

	/**
	 * Argument order is OM, RH, GT, ND, which differs from the RH, OM, ND, GT order that
	 * StarList's constructor uses.
	 */
	public TopStarData(DataArea oM, DataArea rH, DataArea gT,
			DataArea nD) {
		this.OM = oM;
		this.RH = rH;
		this.GT = gT;
		this.ND = nD;
	}

	public DataArea getOM() {
		return OM;
	}

	public void setOM(DataArea oM) {
		this.OM = oM;
	}

	public DataArea getRH() {
		return RH;
	}

	public void setRH(DataArea rH) {
		this.RH = rH;
	}

	public DataArea getGT() {
		return GT;
	}

	public void setGT(DataArea gT) {
		this.GT = gT;
	}

	public DataArea getND() {
		return ND;
	}

	public void setND(DataArea nD) {
		this.ND = nD;
	}

	@Override
	public String toString() {
		return "TopStarData [OM=" + OM + ", RH=" + RH + ", GT=" + GT
				+ ", ND=" + ND + "]";
	}
}
