// Stand-in for the Umeng update SDK (not on Maven Central): details of a newer version.
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String updateLog;
}
