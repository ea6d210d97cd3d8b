package com.ixvonix.lib

/** What the billing source asks of and reports to the repository. */
interface IabListener {
    fun getKnownInAppSkus(): List<String>
    fun getKnownSubscriptionSkus(): List<String>
    fun getAutoConsumeSkus(): List<String>
    fun processPurchases(purchaseList: ArrayList<Purchase3>)
    fun consumePurchase(p: Purchase3)
    fun onConsumeSuccessList(successList: ArrayList<String>)
    fun onConsumeFailed(e: String, failedList: ArrayList<String>)
    fun onAcknowledgeResult(ret: IabResult, p: Purchase3)
    fun disburseNonConsumableEntitlement(p: Purchase3)
    fun onProductDetailsResponse(productType: String, result: IabResult, detailsList: ArrayList<IabProductDetails>)
    fun onDisconnected()
}
