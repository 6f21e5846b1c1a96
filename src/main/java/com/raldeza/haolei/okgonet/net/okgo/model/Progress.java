package com.raldeza.haolei.okgonet.net.okgo.model;

/**
 * 上传/下载进度。Only a parameter type of Callback.uploadProgress/downloadProgress; no request here
 * reports progress, so it carries no state.
 */
public class Progress {
}
