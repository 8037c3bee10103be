package com.alsavia.ui.common.extensionfunctions

object ActivityConstant {
    //Screen Ratio
    const val PHOTO_HEIGHT_SCREEN_RATIO_1_COL_COLLAPSED = 0.275 //27.5% of the Screen Height

    /**
     * Result extra key used to tell the parent activity to refresh its data.
     * */
    const val RESULT_CODE_NOTIFY_PARENT_REFRESH_DATA_KEY = "notify_parent_refresh_data"
}
