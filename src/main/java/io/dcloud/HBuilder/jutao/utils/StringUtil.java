package io.dcloud.HBuilder.jutao.utils;

public class StringUtil {

	private static final String[] CONSTELLATIONS = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
			"天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };

	/** 1 = 白羊座 … 12 = 双鱼座; any other number gives "". */
	public static String getConstellationStr(int constellation) {
		return constellation >= 1 && constellation <= CONSTELLATIONS.length ? CONSTELLATIONS[constellation - 1] : "";
	}

	/** The star's area code (ND, GT, OM, RH) as its name; an unknown code gives "". */
	public static String getAreaStr(String starType) {
		return "ND".equals(starType) ? "内地" :
			       "GT".equals(starType) ? "港台" :
			       "OM".equals(starType) ? "欧美" :
			       "RH".equals(starType) ? "日韩" : "";
	}
}
