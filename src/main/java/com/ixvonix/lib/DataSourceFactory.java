/*
 * Lets a single createSource method satisfy mh0.a, because createDataSource returns its result.
 */
package com.ixvonix.lib;

public interface DataSourceFactory extends mh0.a {
    bk0 createSource();

    @Override
    default mh0 createDataSource() {
        return createSource();
    }
}
