// Stand-in for Firebase DataTransport (not served; renamed into the app's merged CallbackDispatcher): the uploader step run inside the store's guard.
package com.ixvonix.lib;

public class TaskBriefModel {
    public Object fetchBriefs() {
        return null;
    }
}
