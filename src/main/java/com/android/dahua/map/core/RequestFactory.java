/*
 * Wraps a url string in a Glide GlideUrl, the model Glide loads and caches by url.
 */
package com.android.dahua.map.core;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Glide requests of the map server's files.
 */
public class RequestFactory {
    public static GlideUrl create(String url) {
        return new GlideUrl(url);
    }
}
