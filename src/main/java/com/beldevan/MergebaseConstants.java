/*
 * Holds the keys and fixed strings shared by the configurator and the task, namely the run type,
 * the display name, and one key per task setting. The instance getters return the same static
 * values through an object.
 */
package com.beldevan;

public class MergebaseConstants
{
  public static final String RUN_TYPE = "MergebaseSCA";
  public static final String DISPLAY_NAME = "Mergebase Display Name";

  /**
   * Each key names the form field, the stored configuration entry and the context entry at once,
   * so changing a value here also stops existing saved tasks from finding their old settings.
   */
  public static final String PROJECT_NAME = "mbProjectName";
  public static final String KILL_BUILD = "killBuild";
  public static final String FILE_PATH = "mbFilePath";
  public static final String DASHBOARD_URL = "mburl";
  public static final String CUSTOMER_TOKEN = "customerToken";

  public static final String JSON_OUTPUT = "jsonOutput";
  public static final String DEBUG_MODE = "debugMode";
  public static final String SCAN_ALL = "scanAll";

    public MergebaseConstants() {}

    public String getDisplayName() {
      return DISPLAY_NAME;
    }
    public String getRunType() {
      return RUN_TYPE;
    }
    public String getProjectName() {
      return PROJECT_NAME;
    }
    public String getCustomerToken() {
      return CUSTOMER_TOKEN;
    }
    public String getDashboardUrl() {
        return DASHBOARD_URL;
    }
    public String getKillBuild() {
      return KILL_BUILD;
    }
    public String getScanAll() {
      return SCAN_ALL;
    }
    public String getFilePath() {
      return FILE_PATH;
    }
    public String getJsonOutput() {
      return JSON_OUTPUT;
    }
    public String getDebugMode() {
      return DEBUG_MODE;
    }
}
