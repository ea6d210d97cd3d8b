/*
 * Room entity for the badge_info table that stores a badge's texts, images, reward counters, three
 * comma-separated task id strings and an optional collection time. The three task id getters
 * re-parse their column into a new list on each call. The count and completion methods build on
 * those lists, so nothing parsed is cached. formatCollectedDate depends on isCompleted, and
 * equals, hashCode and toString cover all fourteen columns.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Entity(tableName = "badge_info")
public final class BadgeInfo implements Serializable {

    /**
     * Main constructor, which the other two call. id and the three task id strings are checked
     * with Intrinsics, and a null among them throws. Name, description, images and collectedTime
     * may be null. Values are stored as given, with no parsing and no range check on the counters.
     */
    public BadgeInfo(String id,
                         String name,
                         String description,
                         String img,
                         String img2,
                         long openedAt,
                         int hintRewardCount,
                         int hintRewarded,
                         int adRewardCount,
                         int adRewarded,
                         String taskIdList,
                         String inProgressTaskIdList,
                         String finishedTaskIdList,
                         Long collectedTime) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(taskIdList, "taskIdList");
        Intrinsics.checkNotNullParameter(inProgressTaskIdList, "inProgressTaskIdList");
        Intrinsics.checkNotNullParameter(finishedTaskIdList, "finishedTaskIdList");
        this.badgeId = id;
        this.name = name;
        this.description = description;
        this.img = img;
        this.img2 = img2;
        this.openedAt = openedAt;
        this.hintRewardCount = hintRewardCount;
        this.hintRewarded = hintRewarded;
        this.adRewardCount = adRewardCount;
        this.adRewarded = adRewarded;
        this.taskIdList = taskIdList;
        this.inProgressTaskIdList = inProgressTaskIdList;
        this.finishedTaskIdList = finishedTaskIdList;
        this.collectedTime = collectedTime;
    }
    /**
     * The key is not generated, so each row needs a caller-supplied id; toString labels it id,
     * after its column.
     */
    @NonNull
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = false)
    public String badgeId;
    @Nullable
    @ColumnInfo(name = "name")
    public String name;
    @Nullable
    @ColumnInfo(name = "description")
    public String description;
    @Nullable
    @ColumnInfo(name = "img")
    public String img;
    @Nullable
    @ColumnInfo(name = "img2")
    public String img2;
    @ColumnInfo(name = "opened_at")
    public long openedAt;
    @ColumnInfo(name = "hint_reward_count")
    public int hintRewardCount;
    @ColumnInfo(name = "hint_rewarded")
    public int hintRewarded;
    @ColumnInfo(name = "ad_reward_count")
    public int adRewardCount;
    @ColumnInfo(name = "ad_rewarded")
    public int adRewarded;
    /**
     * Holds ids joined by commas, such as "a, b,,c"; the spaces and the empty entry are tolerated
     * because getTaskIds trims and drops blanks.
     */
    @NonNull
    @ColumnInfo(name = "task_id_list")
    public String taskIdList;
    @NonNull
    @ColumnInfo(name = "in_progress_task_id_list")
    public String inProgressTaskIdList;
    @NonNull
    @ColumnInfo(name = "finished_task_id_list")
    public String finishedTaskIdList;
    /**
     * A non-null value makes isCompleted return true even when fewer tasks are finished than
     * listed.
     */
    @Nullable
    @ColumnInfo(name = "collected_time")
    public Long collectedTime;

    /**
     * 16383 is 0x3FFF, so every bit the mask constructor reads is set. The id and the three task
     * id strings become empty, the other texts and collectedTime are null, and the numbers are
     * zero.
     */
    public BadgeInfo() {
        this(null, 16383);
    }

    // Each set bit in the mask replaces the matching argument with an empty string.
    public BadgeInfo(String id, int defaultMask) {
        this((defaultMask & 1) != 0 ? "" : id, null, null, null, null, 0L, 0, 0, 0, 0,
                (defaultMask & 0x400) != 0 ? "" : null,
                (defaultMask & 0x800) != 0 ? "" : null,
                (defaultMask & 0x1000) != 0 ? "" : null, null);
    }

    /**
     * A set collectedTime wins; otherwise only list sizes are compared, not whether the finished
     * ids appear in the task list. For example, tasks "a,b" with finished "a, ,c" parse to two ids
     * each, so the badge is completed. An empty task list gives 0 >= 0 and is completed too.
     */
    public final boolean isCompleted() {
        boolean completed;
        Long collected = this.collectedTime;
        if(collected != null) {
            completed = true;
        }
        else if(this.getFinishedTaskIds().size() >= this.getTaskIds().size()) {
            completed = true;
        }
        else {
            completed = false;
        }

        return completed;
    }

    // Splits the comma-separated list, trims the entries and drops blank ones.
    public final ArrayList getFinishedTaskIds() {
        Iterable parts = StringsKt.split(this.finishedTaskIdList, new String[]{","}, false, 0);
        ArrayList trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator partIterator = parts.iterator();
        while(partIterator.hasNext()) {
            trimmed.add(StringsKt.trim((CharSequence) partIterator.next()).toString());
        }

        ArrayList copied = new ArrayList(trimmed);
        ArrayList ids = new ArrayList();
        Iterator copiedIterator = copied.iterator();
        while(copiedIterator.hasNext()) {
            Object id = copiedIterator.next();
            // Splitting an empty column yields one empty part, which this filter removes, so the
            // result is an empty list. Duplicates such as "a,a" are kept and counted twice.
            if(!StringsKt.isBlank(((String)id))) {
                ids.add(id);
            }
        }

        return ids;
    }

    // Splits the comma-separated list, trims the entries and drops blank ones.
    public final ArrayList getInProgressTaskIds() {
        Iterable parts = StringsKt.split(this.inProgressTaskIdList, new String[]{","}, false, 0);
        ArrayList trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator partIterator = parts.iterator();
        while(partIterator.hasNext()) {
            trimmed.add(StringsKt.trim((CharSequence) partIterator.next()).toString());
        }

        ArrayList copied = new ArrayList(trimmed);
        ArrayList ids = new ArrayList();
        Iterator copiedIterator = copied.iterator();
        while(copiedIterator.hasNext()) {
            Object id = copiedIterator.next();
            if(!StringsKt.isBlank(((String)id))) {
                ids.add(id);
            }
        }

        return ids;
    }

    /**
     * Re-parses finishedTaskIdList on each call; blank entries are not counted but duplicates are.
     */
    public final int getFinishedTaskCount() {
        return this.getFinishedTaskIds().size();
    }

    /**
     * Re-parses taskIdList on each call, so "a,,b" gives 2.
     */
    public final int getTaskCount() {
        return this.getTaskIds().size();
    }

    // Splits the comma-separated list, trims the entries and drops blank ones.
    public final ArrayList getTaskIds() {
        Iterable parts = StringsKt.split(this.taskIdList, new String[]{","}, false, 0);
        ArrayList trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator partIterator = parts.iterator();
        while(partIterator.hasNext()) {
            trimmed.add(StringsKt.trim((CharSequence) partIterator.next()).toString());
        }

        ArrayList copied = new ArrayList(trimmed);
        ArrayList ids = new ArrayList();
        Iterator copiedIterator = copied.iterator();
        while(copiedIterator.hasNext()) {
            Object id = copiedIterator.next();
            if(!StringsKt.isBlank(((String)id))) {
                ids.add(id);
            }
        }

        return ids;
    }

    /**
     * Returns an empty string unless isCompleted is true. Calendar fields 1, 2 and 5 are year,
     * zero-based month (hence the +1) and day of month, and no part is zero-padded. A badge
     * completed through its task counts without a collectedTime uses 0 and so shows the epoch date
     * in the default time zone.
     */
    public final String formatCollectedDate(boolean withYear) {
        String formatted;
        if(this.isCompleted()) {
            Calendar calendar = Calendar.getInstance();
            Long collected = this.collectedTime;
            long collectedSeconds = 0;
            if(collected != null) {
                collectedSeconds = collected.longValue();
            }

            // collectedTime is stored in seconds
            calendar.setTimeInMillis(collectedSeconds * 1000);
            if(withYear) {
                formatted = "" + calendar.get(1) + "/" + (calendar.get(2) + 1) + "/" + calendar.get(5);
            }
            else {
                formatted = "" + (calendar.get(2) + 1) + "/" + calendar.get(5);
            }
        }
        else {
            formatted = "";
        }

        return formatted;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 after each field in declaration order, with null fields adding 0, so
        // objects equal under equals hash alike; keep this method and equals in step when adding a
        // column.
        int result = this.badgeId.hashCode() * 31;
        result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
        result = (result + (this.description == null ? 0 : this.description.hashCode())) * 31;
        result = (result + (this.img == null ? 0 : this.img.hashCode())) * 31;
        result = (result + (this.img2 == null ? 0 : this.img2.hashCode())) * 31;
        result = (result + Long.hashCode(this.openedAt)) * 31;
        result = (result + this.hintRewardCount) * 31;
        result = (result + this.hintRewarded) * 31;
        result = (result + this.adRewardCount) * 31;
        result = (result + this.adRewarded) * 31;
        result = (result + this.taskIdList.hashCode()) * 31;
        result = (result + this.inProgressTaskIdList.hashCode()) * 31;
        result = (result + this.finishedTaskIdList.hashCode()) * 31;
        Long collected = this.collectedTime;
        return result + (collected != null ? collected.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof BadgeInfo)) {
            return false;
        }

        BadgeInfo other = (BadgeInfo) obj;
        if(!Intrinsics.areEqual(this.badgeId, other.badgeId)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.description, other.description)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.img, other.img)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.img2, other.img2)) {
            return false;
        }

        if(this.openedAt != other.openedAt) {
            return false;
        }

        if(this.hintRewardCount != other.hintRewardCount) {
            return false;
        }

        if(this.hintRewarded != other.hintRewarded) {
            return false;
        }

        if(this.adRewardCount != other.adRewardCount) {
            return false;
        }

        if(this.adRewarded != other.adRewarded) {
            return false;
        }

        if(!Intrinsics.areEqual(this.taskIdList, other.taskIdList)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.inProgressTaskIdList, other.inProgressTaskIdList)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.finishedTaskIdList, other.finishedTaskIdList)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.collectedTime, other.collectedTime)) {
            return false;
        }

        return true;
    }

    @Override
    public final String toString() {
        return "BadgeInfo(id=" + this.badgeId + ", name=" + this.name + ", description=" + this.description + ", img=" + this.img + ", img2=" + this.img2 + ", openedAt=" + this.openedAt + ", hintRewardCount=" + this.hintRewardCount + ", hintRewarded=" + this.hintRewarded + ", adRewardCount=" + this.adRewardCount + ", adRewarded=" + this.adRewarded + ", taskIdList=" + this.taskIdList + ", inProgressTaskIdList=" + this.inProgressTaskIdList + ", finishedTaskIdList=" + this.finishedTaskIdList + ", collectedTime=" + this.collectedTime + ')';
    }
}
