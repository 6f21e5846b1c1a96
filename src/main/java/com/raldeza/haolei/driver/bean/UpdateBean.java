/*
 * Holds the version-check reply: a message, a status code and a payload describing the newest
 * build with its number and name, release notes, download address, file checksum, file length and
 * a force flag.
 */
package com.raldeza.haolei.driver.bean;

/**
 * 版本检测返回
 */
public class UpdateBean {
    private String msg;
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Integer build number, kept apart from the display string in version.
         */
        private int versionCode;
        private String version;
        private String description;
        /**
         * apk 的完整下载地址
         */
        private String apkPath;
        /**
         * Expected MD5 of the file at apkPath.
         */
        private String fileMd5;
        /**
         * Expected apk length, a long so values beyond the int range fit.
         */
        private long fileLength;
        /**
         * 非 0 为强制更新
         */
        private int isforce;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getApkPath() {
            return apkPath;
        }

        public void setApkPath(String apkPath) {
            this.apkPath = apkPath;
        }

        public String getFileMd5() {
            return fileMd5;
        }

        public void setFileMd5(String fileMd5) {
            this.fileMd5 = fileMd5;
        }

        public long getFileLength() {
            return fileLength;
        }

        public void setFileLength(long fileLength) {
            this.fileLength = fileLength;
        }

        /**
         * Returns the raw int; test it with != 0 rather than == 1, since any non-zero value forces
         * the update.
         */
        public int getIsforce() {
            return isforce;
        }

        public void setIsforce(int isforce) {
            this.isforce = isforce;
        }
    }
}
