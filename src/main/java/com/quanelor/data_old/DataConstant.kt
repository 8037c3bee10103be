package com.quanelor.data_old

object DataConstant {
    /**
     * Compound keys join their parts with "||", e.g. the area key "812||A1".
     */
    const val KEY_SEPARATOR_REGEXP = "\\|\\|"
}
