/*
 * Key name array for attention requests, plus CODE_TIME set to 60000.
 */
package io.dcloud.HBuilder.jutao.constant;

public interface KeyConstant {

    String[] attentionKeys = {"bsId", "bsType", "asign"};

    int CODE_TIME = 60000;


}
