/*
 * Shared base for request and response beans: a parameter map, an endpoint URL, and success and
 * error fields.
 */
package io.dcloud.HBuilder.jutao.superbean;

import java.util.HashMap;
import java.util.Map;

public class BaseBean {

    public Map<String, String> parameter = new HashMap<String, String>();
    /**
     * Set while the object is being built by calling the overridable getUrl. A subclass override
     * that returns a constant, as MyTopicOut's does, lands here.
     */
    public String url = getUrl();
    public boolean isSuccess;
    public String errorInfo;

    public BaseBean() {
    }

    public String getUrl() {
        return "";
    }
}
