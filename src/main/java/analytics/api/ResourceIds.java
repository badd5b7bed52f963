/*
 * Exposes four R.id resource values as public constants that can be read outside the resource
 * class.
 */
package analytics.api;

public final class ResourceIds {
  public static final int RES_ID_1 = R.id.nav_share;
  public static final int RES_ID_2 = R.id.nav_top;
  public static final int RES_ID_3 = R.id.nav_rept;
  public static final int RES_ID_4 = R.id.nav_be;
}
