/*
 * Builds the OkHttp POST for a request. String params from the base Request go into a form body.
 * Once any file key has been added, the body switches to multipart, with the same fields as text
 * parts followed by one part per file. The URL and tag go onto the built request.
 */
package com.raldeza.haolei.okgonet.net.okgo.request;

import com.raldeza.haolei.okgonet.net.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST 请求：只有字符串参数时用表单编码；加了文件参数（哪怕列表为空）就用 multipart。
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    /**
     * Insertion-ordered, so file parts follow the order their keys were added; putting a key again
     * replaces its list.
     */
    private LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /**
     * Every file becomes one part under the same key.
     */
    public PostRequest<T> addFileParams(String key, List<File> files) {
        fileParams.put(key, files);
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        RequestBody body;
        if (fileParams.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
                for (File file : entry.getValue()) {
                    // The type is guessed from the file name only; for example, a.png gives
                    // image/png. An unknown extension returns null and falls back to
                    // application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                    builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            body = builder.build();
        }
        // The tag set here is what OkGo.cancelTag later compares against.
        return new okhttp3.Request.Builder().url(url).tag(tag).post(body).build();
    }
}
