/*
 * Predicate over PaintingTaskBrief items that ModuleItemPagingSource.loadAfter passes to
 * removeAll, so that matching items are dropped from each later page. Blank dates match. Other
 * dates are parsed with format and match only when strictly after cutoff. Exceptions from the
 * cast, the null check or parse leave invoke through rethrow as they are.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.norsalix.art.model.PaintingTaskBrief;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ItemDateFilter extends Lambda implements Function1 {
    public final SimpleDateFormat format;
    public final Date cutoff;

    // Matches items without a date or dated after the cutoff
    @Override
    public final Object invoke(Object item) {
        try {
            PaintingTaskBrief task = (PaintingTaskBrief) item;
            Intrinsics.checkNotNullParameter(task, "item");
            boolean isBlank = StringUtils.isBlank(task.getDate());
            boolean matches = false;
            if (!isBlank) {
                Date date = format.parse(task.getDate());
                // A parsed date-only string is midnight of that day, so an item dated on the
                // cutoff's own day does not match.
                if (date != null ? date.after(cutoff) : false) {
                    matches = true;
                }
            } else {
                matches = true;
            }
            return matches;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public ItemDateFilter(SimpleDateFormat format, Date cutoff) {
        super(1);
        this.format = format;
        this.cutoff = cutoff;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
