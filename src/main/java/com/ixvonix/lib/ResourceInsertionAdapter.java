/*
 * Turns a ResourceState into one row of resource_status for Room's insertion machinery.
 * createQuery supplies a 31-column INSERT OR REPLACE, and bind fills its placeholders by position
 * from the entity's fields, so each placeholder index must name the same column in both. Nullable
 * text and Long fields become SQL NULL, int fields become integers, booleans become 1 or 0, and
 * the owner is stored as LoganSquare JSON text. The DAO's insert and insertAll call this adapter
 * inside their own transactions.
 */
package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.Owner;

import java.io.IOException;

public final class ResourceInsertionAdapter extends EntityInsertionAdapter<ResourceState> {

    /**
     * The DAO that built this adapter; bind reaches it only through ownerConverter.
     */
    public final ResourceStateDao dao;

    public ResourceInsertionAdapter(RoomDatabase roomDatabase, ResourceStateDao resourceStateDao) {
        super(roomDatabase);
        this.dao = resourceStateDao;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, ResourceState resourceState) {
        String str = resourceState.id;
        if (str == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, str);
        }
        String str2 = resourceState.title;
        if (str2 == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str2);
        }
        String str3 = resourceState.preview;
        if (str3 == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, str3);
        }
        String str4 = resourceState.previewClean;
        if (str4 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str4);
        }
        String str5 = resourceState.previewSquare;
        if (str5 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, str5);
        }
        String str6 = resourceState.previewFinish;
        if (str6 == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, str6);
        }
        String str7 = resourceState.finish;
        if (str7 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, str7);
        }
        String str8 = resourceState.url;
        if (str8 == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, str8);
        }
        String str9 = resourceState.status;
        if (str9 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, str9);
        }
        String str10 = resourceState.parentThemeId;
        if (str10 == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, str10);
        }
        // Long fields keep the null-versus-value distinction, so a null isCollect is stored as SQL
        // NULL rather than 0.
        Long l = resourceState.isCollect;
        if (l == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindLong(11, l.longValue());
        }
        Long l2 = resourceState.collectTime;
        if (l2 == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindLong(12, l2.longValue());
        }
        // Primitive int fields have no null case and are widened to long, the integer type the
        // statement binds.
        supportSQLiteStatement.bindLong(13, (long) resourceState.subScript);
        supportSQLiteStatement.bindLong(14, (long) resourceState.subNew);
        supportSQLiteStatement.bindLong(15, (long) resourceState.taskType);
        String str11 = resourceState.previewAnimation;
        if (str11 == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, str11);
        }
        supportSQLiteStatement.bindLong(17, (long) resourceState.showGray);
        supportSQLiteStatement.bindLong(18, (long) resourceState.unitPrice);
        String str12 = resourceState.music;
        if (str12 == null) {
            supportSQLiteStatement.bindNull(19);
        } else {
            supportSQLiteStatement.bindString(19, str12);
        }
        // Booleans are stored as 1 for true and 0 for false; the DAO reads them back with any
        // non-zero value meaning true.
        supportSQLiteStatement.bindLong(20, (long) (resourceState.removeWatermark ? 1 : 0));
        supportSQLiteStatement.bindLong(21, (long) resourceState.createdAt);
        supportSQLiteStatement.bindLong(22, (long) resourceState.likes);
        this.dao.ownerConverter.getClass();
        Owner owner = resourceState.owner;
        try {
            // A missing owner is written as the four-character text null, so this column gets text
            // from both branches; any other owner becomes its LoganSquare JSON.
            supportSQLiteStatement.bindString(23, owner == null ? "null" : LoganSquare.serialize(owner));
        } catch (IOException e) {
            // bind cannot declare IOException, so it is rethrown unchecked
            throw rethrow(e);
        }
        supportSQLiteStatement.bindLong(24, (long) (resourceState.ugcReported ? 1 : 0));
        supportSQLiteStatement.bindLong(25, (long) (resourceState.ugcLiked ? 1 : 0));
        supportSQLiteStatement.bindLong(26, (long) (resourceState.ugcOwn ? 1 : 0));
        supportSQLiteStatement.bindLong(27, (long) resourceState.blind);
        String str13 = resourceState.animUrl;
        if (str13 == null) {
            supportSQLiteStatement.bindNull(28);
        } else {
            supportSQLiteStatement.bindString(28, str13);
        }
        String str14 = resourceState.designerName;
        if (str14 == null) {
            supportSQLiteStatement.bindNull(29);
        } else {
            supportSQLiteStatement.bindString(29, str14);
        }
        supportSQLiteStatement.bindLong(30, (long) resourceState.block);
        String str15 = resourceState.date;
        if (str15 == null) {
            supportSQLiteStatement.bindNull(31);
        } else {
            supportSQLiteStatement.bindString(31, str15);
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `resource_status` (`id`,`title`,`preview`,`previewClean`,`previewSquare`,`previewFinish`,`finish`,`url`,`status`,`parent_theme_id`,`is_collect`,`collect_time`,`sub_script`,`sub_new`,`task_type`,`preview_animation`,`show_gray`,`unit_price`,`music`,`remove_watermark`,`created_at`,`likes`,`owner`,`ugc_reported`,`ugc_liked`,`ugc_own`,`blind`,`anim_url`,`designer_name`,`block`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Throws the given exception unchanged while the caller's T is inferred as an unchecked type,
     * so a checked IOException escapes a method that cannot declare it. It never returns normally;
     * the RuntimeException return type only lets call sites write throw rethrow(e) and end that
     * path.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
