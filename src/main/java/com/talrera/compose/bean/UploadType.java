/*
 * Upload settings grouped in one object; the five-argument constructor is the form without a key.
 */
package com.talrera.compose.bean;

/**
 * 七牛上传参数：uploadUrl + "/" + servlet 取上传 token，文件以 key 上传到 bucket。
 * 不给 key 时由文件名和后缀生成。
 */
public class UploadType {
    /**
     * Null when built without a key.
     */
    public String key;
    public String uploadUrl;
    public String servlet;
    public String suffix;
    public String bucket;
    public String filePath;

    public UploadType(String uploadUrl, String servlet, String suffix, String bucket, String filePath) {
        // Passes a null key, which under the rule above means the key is generated.
        this(null, uploadUrl, servlet, suffix, bucket, filePath);
    }

    public UploadType(String key, String uploadUrl, String servlet, String suffix, String bucket, String filePath) {
        this.key = key;
        this.uploadUrl = uploadUrl;
        this.servlet = servlet;
        this.suffix = suffix;
        this.bucket = bucket;
        this.filePath = filePath;
    }
}
