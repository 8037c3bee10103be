/*
 * Holds an optional text label paired with an optional BigDecimal amount, serializable.
 */
package com.quanelor.data

import java.io.Serializable
import java.math.BigDecimal

data class LabelBigDecimal(val label: String?, val value: BigDecimal?) : Serializable
