/*
 * Collects package details for the running app once: the package name and the version code and
 * name from PackageManager, and a display name and build number from string resources. Callers use
 * the instance from getInstance. If the package lookup fails, the error is logged and every field
 * except the package name keeps its empty-string initial value.
 */
package com.pf.youcamnail.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;

/**
 * 從 AndroidMainfest.xml 中取出資訊.
 */
public class ProductInfo {

  private String versionCode = "";
  private String versionName = "";
  private String displayName = "";
  private String packageName = "";
  private String buildNumber = "";

  public ProductInfo() {
    this.loadPackageInfo();
  }

  private void loadPackageInfo() {

    PackageManager pm = Globals.getInstance().getApplicationContext().getPackageManager();
    // Package, Version Code, Version Name.
    packageName = Globals.getInstance().getApplicationContext().getPackageName();
    // 最後的 0 的用意在於可以細部切出要的是什麼資訊。可以用 GET_ACTIVITIES、
    // GET_RECEIVERS、GET_CONFIGURATION 等。
    // 這裡直接指定 app ID，取得該 app 的 version。
    try {
      PackageInfo pi = pm.getPackageInfo(packageName, 0);

      versionCode = String.valueOf(pi.versionCode);
      // String.valueOf turns a null versionName into the text "null" rather than leaving the field
      // null.
      versionName = String.valueOf(pi.versionName);
      Context context = Globals.getInstance().getApplicationContext();
      displayName = context.getString(R.string.SR_NUMBER) + " (" + context.getString(R.string.VERSION_TYPE) + ")";
      buildNumber = context.getString(R.string.BUILD_NUMBER);

    } catch (PackageManager.NameNotFoundException e) {
      Log.e("ProductInfo", e.toString());
    }
  }

  public static ProductInfo getInstance() {
    return ProductInfoHolder.INSTANCE;
  }

  public String getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public String getPackageName() {
    return packageName;
  }

  /**
   * Singleton.
   */
  private static class ProductInfoHolder {
    /**
     * The holder class is initialized on the first getInstance call, so the package lookup runs
     * once, then, under the JVM's class-initialization lock.
     */
    private static final ProductInfo INSTANCE = new ProductInfo();
  }
}
