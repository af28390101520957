/*
 * Request bean for the teleplay list endpoint. The constructor fills the inherited parameter map
 * with a sign, page number, page size, name filter and user ID, and getUrl supplies the endpoint.
 */
package io.dcloud.HBuilder.jutao.superbean.out;

import io.dcloud.HBuilder.jutao.superbean.BaseBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpManager;

public class MyTopicOut extends BaseBean {
    public MyTopicOut(int pageNo, int pageSize, String mtName,
                      String loginUserId) {
        super();
        parameter.put("asign", BaseUtils.getAsignData(HttpManager.context));
        // Ints become strings by concatenation; for example, page 2 with size 10 gives "2" and
        // "10".
        parameter.put("pageNum", pageNo + "");
        parameter.put("numPerPage", pageSize + "");
        // HashMap accepts null values, so a null mtName or loginUserId is stored as null.
        parameter.put("mtName", mtName);
        parameter.put("loginUserId", loginUserId);

    }


    @Override
    public String getUrl() {
        return "http://api.shop.example/tv-web-mobile/teleplay/list.do";
    }
}
