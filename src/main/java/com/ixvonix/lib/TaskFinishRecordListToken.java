/*
 * A Gson TypeToken subclass that captures the generic type List<TaskFinishRecord>, so Gson can
 * deserialize JSON into that list type despite type erasure.
 */
package com.ixvonix.lib;

import com.google.gson.reflect.TypeToken;
import com.norsalix.art.model.TaskFinishRecord;

import java.util.List;

public final class TaskFinishRecordListToken extends TypeToken<List<TaskFinishRecord>> {
}
