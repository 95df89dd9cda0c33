/*
 * Immutable value wrapping a list of ManyGoodsDetailListItem pairs as one request body.
 */
package com.oblatec.app.bean

data class ManyGoodsDetailListRequestBean(
    val requestList: List<ManyGoodsDetailListItem>
)
