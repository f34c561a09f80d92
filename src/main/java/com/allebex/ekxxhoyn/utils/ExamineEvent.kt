package com.allebex.ekxxhoyn.utils

import androidx.lifecycle.MutableLiveData

/**
 * Events carry the time they were posted, in ms, which BaseActivity.observeEvent compares with
 * the observer's creation time.
 */
object ExamineEvent {
    val logoutEvent = MutableLiveData<Long>()
}

fun postEvent(event: MutableLiveData<Long>) {
    event.value = System.currentTimeMillis()
}
