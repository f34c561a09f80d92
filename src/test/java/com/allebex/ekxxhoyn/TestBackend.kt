package com.allebex.ekxxhoyn

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.allebex.zhacb.ekxxhoyn.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.BackendStub
import java.net.URI

/**
 * Starts the backend stand-in once, at the port of the app's base_url, and runs the app's io work
 * on the calling thread, so a test only has to let the main looper run.
 */
object TestBackend {
    private val started by lazy {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        BackendStub.start(URI(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port)
    }

    fun start() {
        started
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Starts an activity as the app does, with [bundle] under KEY_OF_PARA_BUNDLE. */
inline fun <reified T : Activity> open(bundle: Bundle? = null): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), T::class.java)
    bundle?.let { intent.putExtra("KEY_OF_PARA_BUNDLE", it) }
    return Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }
}

/** Checks that the activity started [expected] last, and gives its bundle. */
fun Activity.assertStarted(expected: Class<*>): Bundle? {
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(expected.name, intent?.component?.className)
    return intent.getBundleExtra("KEY_OF_PARA_BUNDLE")
}
