package com.almetra

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.quanelor.interactor.service.url.GetServiceUrlInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The manifest's Application starts Koin with the modules it loads, pointed at the board service. */
@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            ProgramHarness.server
            // the device's identifier, which a real device always has
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
            stopKoin()
        }
    }

    @Test
    fun theApplicationStartsAndTakesTheServiceFromItsHostSetting() {
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is AppMlsTouch)
        val serviceUrl = GlobalContext.get().get<GetServiceUrlInteractor>().execute()
        assertEquals(ProgramHarness.server.serviceUrl, serviceUrl)
    }
}
