// Stand-in for the step of Firebase DataTransport's Uploader that runs inside the store's guard (transport-runtime
// is served, but those steps are private lambdas of Uploader there, with no public type to name).
package com.ixvonix.lib;

public class TaskBriefModel {
    public Object fetchBriefs() {
        return null;
    }
}
