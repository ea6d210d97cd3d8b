/*
 * Job that answers false to every child failure passed to handleChildFailure, whatever the
 * exception.
 */
package com.ixvonix.lib;

public final class SilentExceptionHandler extends BaseJob {

    public SilentExceptionHandler(JobOwner parent) {
        super(parent);
    }

    @Override
    public final boolean handleChildFailure(Throwable exception) {
        return false;
    }
}
