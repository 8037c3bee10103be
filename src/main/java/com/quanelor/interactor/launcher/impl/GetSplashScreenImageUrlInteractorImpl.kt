/*
 * Builds the splash screen image address from the current board, the screen's shape and the
 * current language. The board's splash URL is made absolute, then its placeholders are filled with
 * the supported ratio nearest the device's width-to-height percentage and with the language key.
 */
package com.quanelor.interactor.launcher.impl

import com.quanelor.data.common.Url
import com.quanelor.datasource.local.device.DeviceLocalDataSource
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.launcher.GetSplashScreenImageUrlInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.url.AbsoluteUrlMapper
import kotlin.math.abs

class GetSplashScreenImageUrlInteractorImpl(
    private val getCurrentBoardInteractor: GetCurrentBoardInteractor,
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor,
    private val absoluteUrlMapper: AbsoluteUrlMapper,
    private val deviceLocalDataSource: DeviceLocalDataSource
) : GetSplashScreenImageUrlInteractor {

    override suspend fun execute(): Url = Url(getImageUrlFormat())

    private fun getImageUrlFormat(): String {
        val imageRatio = getImageRatio()
        val board = getCurrentBoardInteractor.execute()
        val language = getCurrentLanguageInteractor.execute()
        // The literal tokens $size and $loc are replaced with the chosen ratio and the language
        // key, and a URL without them passes through unchanged.
        return absoluteUrlMapper.toDataUrl(board.splashScreenUrl).replace("\$size", imageRatio.toString())
            .replace("\$loc", language.key)
    }

    // Picks the supported ratio closest to the screen's width/height ratio (in percent).
    private fun getImageRatio(): Int {
        val device = deviceLocalDataSource.getDevice()
        // For a 1080x1920 screen, 1080/1920*100 is 56.25, which truncates to 56 and lands nearest
        // 55.
        val ratio = (device.screenWidth.toFloat() / device.screenHeight * 100).toInt()
        var nearestValue = SUPPORTED_RATIO[0]
        var nearestValueDiff = abs(nearestValue - ratio)

        SUPPORTED_RATIO.forEach {
            val diff = abs(it - ratio)
            // With <=, a tie goes to the later, larger ratio: 60 is 5 away from both 55 and 65, so
            // it picks 65.
            if (diff <= nearestValueDiff) {
                nearestValue = it
                nearestValueDiff = diff
            }
        }

        return nearestValue
    }

    companion object {
        private val SUPPORTED_RATIO = intArrayOf(45, 55, 65, 75)
    }
}
