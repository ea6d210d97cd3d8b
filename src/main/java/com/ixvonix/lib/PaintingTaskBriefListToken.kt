/*
 * Captures List<PaintingTaskBrief> as a runtime type for Gson deserialization.
 */
package com.ixvonix.lib

import com.google.gson.reflect.TypeToken
import com.norsalix.art.model.PaintingTaskBrief

class PaintingTaskBriefListToken : TypeToken<List<PaintingTaskBrief>>()
