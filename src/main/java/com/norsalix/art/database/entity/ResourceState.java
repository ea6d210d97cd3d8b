package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.norsalix.art.model.Owner;

import java.io.Serializable;

/**
 * What the app keeps of a task brief it has shown or stored: its pictures, status name, collect
 * state and UGC flags. The owner column holds the Owner as JSON.
 */
@Entity(tableName = "resource_status")
public final class ResourceState implements Serializable {
    @NonNull
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    public String id;

    @NonNull
    @ColumnInfo(name = "title")
    public String title;

    @NonNull
    @ColumnInfo(name = "preview")
    public String preview;

    @ColumnInfo(name = "previewClean")
    public String previewClean;

    @ColumnInfo(name = "previewSquare")
    public String previewSquare;

    @ColumnInfo(name = "previewFinish")
    public String previewFinish;

    @ColumnInfo(name = "finish")
    public String finish;

    @ColumnInfo(name = "url")
    public String url;

    @ColumnInfo(name = "status")
    public String status;

    @ColumnInfo(name = "parent_theme_id")
    public String parentThemeId;

    @ColumnInfo(name = "is_collect")
    public Long isCollect;

    @ColumnInfo(name = "collect_time")
    public Long collectTime;

    @ColumnInfo(name = "sub_script")
    public int subScript;

    @ColumnInfo(name = "sub_new")
    public int subNew;

    @ColumnInfo(name = "task_type")
    public int taskType;

    @ColumnInfo(name = "preview_animation")
    public String previewAnimation;

    @ColumnInfo(name = "show_gray")
    public int showGray;

    @ColumnInfo(name = "unit_price")
    public int unitPrice;

    @ColumnInfo(name = "music")
    public String music;

    @ColumnInfo(name = "remove_watermark")
    public boolean removeWatermark;

    @ColumnInfo(name = "created_at")
    public long createdAt;

    @ColumnInfo(name = "likes")
    public int likes;

    @ColumnInfo(name = "owner")
    public Owner owner;

    @ColumnInfo(name = "ugc_reported")
    public boolean ugcReported;

    @ColumnInfo(name = "ugc_liked")
    public boolean ugcLiked;

    @ColumnInfo(name = "ugc_own")
    public boolean ugcOwn;

    @ColumnInfo(name = "blind")
    public int blind;

    @ColumnInfo(name = "anim_url")
    public String animUrl;

    @ColumnInfo(name = "designer_name")
    public String designerName;

    @ColumnInfo(name = "block")
    public int block;

    @NonNull
    @ColumnInfo(name = "date")
    public String date;

    public ResourceState(String id, String title, String preview, String previewClean, String previewSquare, String previewFinish, String finish, String url, String status, String parentThemeId, Long isCollect, Long collectTime, int subScript, int subNew, int taskType, String previewAnimation, int showGray, int unitPrice, String music, boolean removeWatermark, long createdAt, int likes, Owner owner, boolean ugcReported, boolean ugcLiked, boolean ugcOwn, int blind, String animUrl, String designerName, int block, String date) {
        this.id = id;
        this.title = title;
        this.preview = preview;
        this.previewClean = previewClean;
        this.previewSquare = previewSquare;
        this.previewFinish = previewFinish;
        this.finish = finish;
        this.url = url;
        this.status = status;
        this.parentThemeId = parentThemeId;
        this.isCollect = isCollect;
        this.collectTime = collectTime;
        this.subScript = subScript;
        this.subNew = subNew;
        this.taskType = taskType;
        this.previewAnimation = previewAnimation;
        this.showGray = showGray;
        this.unitPrice = unitPrice;
        this.music = music;
        this.removeWatermark = removeWatermark;
        this.createdAt = createdAt;
        this.likes = likes;
        this.owner = owner;
        this.ugcReported = ugcReported;
        this.ugcLiked = ugcLiked;
        this.ugcOwn = ugcOwn;
        this.blind = blind;
        this.animUrl = animUrl;
        this.designerName = designerName;
        this.block = block;
        this.date = date;
    }

    /**
     * Each set bit of defaultMask gives its field the default: 0x200 parentThemeId, 0x400 isCollect
     * and 0x800 collectTime are null; removeWatermark (bit 0x80000) is always false here.
     */
    public ResourceState(String id, String title, String preview, String previewClean, String previewSquare, String previewFinish, String finish, String url, String status, String parentThemeId, Long isCollect, Long collectTime, int subScript, int subNew, int taskType, String previewAnimation, int showGray, int unitPrice, String music, long createdAt, int likes, Owner owner, boolean ugcReported, boolean ugcLiked, boolean ugcOwn, int blind, String animUrl, String designerName, int block, String date, int defaultMask) {
        this(id, title, preview, previewClean, previewSquare, previewFinish, finish, url, status, (defaultMask & 0x200) != 0 ? null : parentThemeId, (defaultMask & 0x400) != 0 ? null : isCollect, (defaultMask & 0x800) != 0 ? null : collectTime, subScript, subNew, taskType, previewAnimation, showGray, unitPrice, music, false, createdAt, likes, owner, ugcReported, ugcLiked, ugcOwn, blind, animUrl, designerName, block, date);
    }

    /** An empty row, which a JSON mapper fills field by field. */
    public ResourceState() {
        this("", "", "", null, null, null, null, null, null, null, null, null, 0, 0, 0, null, 0, 0, null, false, 0L, 0, null, false, false, false, 0, null, null, 0, "");
    }

    /** Takes every value but the id from other. */
    public final void updateFrom(ResourceState other) {
        this.title = other.title;
        this.preview = other.preview;
        this.previewClean = other.previewClean;
        this.previewSquare = other.previewSquare;
        this.previewFinish = other.previewFinish;
        this.finish = other.finish;
        this.url = other.url;
        this.status = other.status;
        this.parentThemeId = other.parentThemeId;
        this.isCollect = other.isCollect;
        this.collectTime = other.collectTime;
        this.subScript = other.subScript;
        this.subNew = other.subNew;
        this.taskType = other.taskType;
        this.previewAnimation = other.previewAnimation;
        this.showGray = other.showGray;
        this.unitPrice = other.unitPrice;
        this.music = other.music;
        this.removeWatermark = other.removeWatermark;
        this.createdAt = other.createdAt;
        this.likes = other.likes;
        this.owner = other.owner;
        this.ugcReported = other.ugcReported;
        this.ugcLiked = other.ugcLiked;
        this.ugcOwn = other.ugcOwn;
        this.blind = other.blind;
        this.animUrl = other.animUrl;
        this.designerName = other.designerName;
        this.block = other.block;
        this.date = other.date;
    }
}
