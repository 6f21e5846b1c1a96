// Stand-in for the app-update library (ezy.boost.update.UpdateInfo): the parsed update information.
package ezy.boost.update;

public class UpdateInfo {
    public boolean hasUpdate;
    public boolean isForce;
    public boolean isIgnorable;
    public boolean isSilent;
    public String updateContent;
    public String versionName;
    /**
     * The apk's address.
     */
    public String url;
    /**
     * The apk's md5, hex; the download is saved under this name.
     */
    public String md5;
    public int versionCode;
    /**
     * The apk's length in bytes; 0 when unknown.
     */
    public long size;
}
