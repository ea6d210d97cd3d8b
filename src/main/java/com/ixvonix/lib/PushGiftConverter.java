package com.ixvonix.lib;

import androidx.room.Dao;

/**
 * Room DAO of push_gift_info; PushGiftDao implements it. Its readers query the table themselves.
 */
@Dao
public interface PushGiftConverter {
}
