package com.norsalix.art.activity

/**
 * The promotion store as the Christmas promotion opens it: the same plans and hint offers, dressed
 * for the season by the store's own date window.
 */
class ChristmasPromotionStoreActivity : HalloweenPromotionStoreActivity()
