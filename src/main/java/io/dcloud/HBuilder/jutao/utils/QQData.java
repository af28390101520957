/*
 * Turns a QQ user-info JSON reply into a smaller JSON string with headimgurl, nickname, sex and
 * the given openid. It returns null when ret is not 0 or the input is not valid JSON.
 */
package io.dcloud.HBuilder.jutao.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class QQData {

	/**
	 * qq 数据解析方法
	 * @param jsonString 服务器端返回的json数据
	 * @return 返回解析后的json数据
	 */
	public static String qqInfo(String jsonString,String qqOpenId) {

		String retJson=null;
		try {
			JSONObject json=new JSONObject(jsonString);

			BaseUtils.logInfo("name", jsonString);
			// optInt gives 0 when ret is missing, so a reply without it counts as success.
			int ret=json.optInt("ret");
			if(ret==0){
                String name=json.optString("nickname");
				/**
				 * QQ获取的用户信息
				 *
				 * 昵称nickname
				 * 性别gender 为 男
				 * figureurl_2是头像地址
				 *
				 * */
				String sex=json.optString("gender");
                // Only the exact value "男" maps to "1"; anything else, including a missing gender,
                // becomes "0".
                if("男".equals(sex)){
                	sex="1";
                }else{
                	sex="0";
                }
				String headimgurl=json.optString("figureurl_2");
				JSONObject result=new JSONObject();
				result.put("headimgurl", headimgurl);
				result.put("nickname", name);
				result.put("sex", sex);
				result.put("openid", qqOpenId);
	          retJson=result.toString();

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		

		return retJson;
	}
}
