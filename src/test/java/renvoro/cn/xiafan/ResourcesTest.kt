/*
 * Runs without a @Config override, so Robolectric creates the manifest's application. That
 * application must be ZaltalinApp, must put itself into FastCore.context, and must carry app_name
 * as its label.
 */
package renvoro.cn.xiafan

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.mivavik.fast.core.FastCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun manifestApplicationStartsWithAaptResources() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(ZaltalinApp::class.java, app.javaClass)
        assertSame(app, FastCore.context)
        assertEquals(app.getString(R.string.app_name), app.applicationInfo.loadLabel(app.packageManager).toString())
    }
}
