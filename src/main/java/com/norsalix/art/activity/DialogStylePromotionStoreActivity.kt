package com.norsalix.art.activity

/** The promotion store the builds with a dialog-style store open; the manifest gives it a dialog theme. */
class DialogStylePromotionStoreActivity : HalloweenPromotionStoreActivity()
