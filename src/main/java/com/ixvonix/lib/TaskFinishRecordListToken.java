package com.ixvonix.lib;

import com.norsalix.art.model.TaskFinishRecord;

import java.util.List;

/**
 * Subclassing keeps List<TaskFinishRecord> as the generic superclass, which can be read at runtime
 * despite erasure.
 */
public final class TaskFinishRecordListToken extends TypeHolder<List<TaskFinishRecord>> {
}
