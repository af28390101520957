/*
 * Holds the FLASHLIGHT permission name as a constant for code references.
 */
package io.dcloud.HBuilder.jutao;

public final class Manifest {
  public static final class permission {
    public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
  }
}
