/*
 * Implemented by anything that can supply Glide request headers on demand.
 */
package com.ixvonix.lib;

import com.bumptech.glide.load.model.Headers;

public interface HeadersHolder {

    Headers getHeaders();

}
