package com.norsalix.art.activity

/** The subscription promotion in the builds with a dialog-style store; the manifest gives it a dialog theme. */
class DialogStylePromotionActivity : HalloweenPromotionActivity()
