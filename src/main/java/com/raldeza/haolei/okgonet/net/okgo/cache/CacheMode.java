package com.raldeza.haolei.okgonet.net.okgo.cache;

/**
 * With FIRST_CACHE_THEN_REQUEST, a caller can receive both a cached result and a network result.
 */
public enum CacheMode {
    /**
     * 一: 默认模式，按照http协议的默认缓存规则
     */
    DEFAULT,
    /**
     * 二: 不使用缓存
     */
    NO_CACHE,
    /**
     * 三: 请求网络失败后读取缓存
     */
    REQUEST_FAILED_READ_CACHE,
    /**
     * 四: 如果缓存不存在才请求网络，否则使用缓存
     */
    IF_NONE_CACHE_REQUEST,
    /**
     * 五: 先使用缓存，不管是否存在，仍然请求网络
     */
    FIRST_CACHE_THEN_REQUEST,
}
