package io.dcloud.HBuilder.jutao.bean.celebrity;

/**
 * The data of UserCelebrity, a celebrity application. No field of it is read.
 */
public class UserCeleData {
}
