package io.dcloud.HBuilder.jutao.bean.play.shake;

/**
 * The status part of a sound-match answer (ShakeTele). No field of it is read.
 */
public class ShakeTeleStatus {
}
