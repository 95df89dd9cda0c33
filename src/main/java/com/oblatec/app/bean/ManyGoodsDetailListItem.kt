/*
 * Immutable value pairing an integer classifyId with a string manyGoodsId, compared by both
 * fields.
 */
package com.oblatec.app.bean

data class ManyGoodsDetailListItem(
    val classifyId: Int,
    val manyGoodsId: String
)
