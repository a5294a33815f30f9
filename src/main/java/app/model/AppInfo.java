package app.model;

/**
 * One promoted app: its package id, the stem of its promo image in files/promo and its title.
 */
public class AppInfo {
  public String packageId;
  public String imgURL;
  public String title;

  /**
   * Only the package id is set; imgURL and title stay null.
   */
  public AppInfo(String packageId) {
    this.packageId = packageId;
  }

  public AppInfo(String imgURL, String title, String packageId) {
    this.imgURL = imgURL;
    this.title = title;
    this.packageId = packageId;
  }
}
