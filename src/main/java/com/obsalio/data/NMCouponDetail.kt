/*
 * Gson model of a coupon. Every field defaults to null, so a JSON key that is absent leaves its
 * property null, and each field carries @Expose so it is serialized.
 */
package com.obsalio.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NMCouponDetail(
    @SerializedName("cid")
    @Expose
    val couponId: String? = null,
    @SerializedName("name")
    @Expose
    val name: String? = null,
    @SerializedName("code")
    @Expose
    val code: String? = null,
    @SerializedName("ad")
    @Expose
    val assignDate: Long? = null,
    @SerializedName("ed")
    @Expose
    val expireDate: Long? = null
)
