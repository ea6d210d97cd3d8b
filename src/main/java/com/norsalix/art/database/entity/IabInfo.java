package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A purchase kept locally, one row per sku.
 */
@Entity(tableName = "iab_info")
public final class IabInfo {
    @NonNull
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "sku_id")
    public String skuId;

    @NonNull
    @ColumnInfo(name = "purchase_token")
    public String purchaseToken;

    @ColumnInfo(name = "auto_renewing")
    public int autoRenewing;

    @ColumnInfo(name = "purchase_state")
    public int purchaseState;

    @NonNull
    @ColumnInfo(name = "order_id")
    public String orderId;

    /** The two ints come first, unlike the column order. */
    public IabInfo(int autoRenewing, int purchaseState, String skuId, String purchaseToken, String orderId) {
        this.autoRenewing = autoRenewing;
        this.purchaseState = purchaseState;
        this.skuId = skuId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }
}
