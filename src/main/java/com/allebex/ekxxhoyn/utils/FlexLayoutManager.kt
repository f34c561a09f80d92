/*
 * A FlexboxLayoutManager with nothing added, built from a context.
 */
package com.allebex.ekxxhoyn.utils

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

class FlexLayoutManager(context: Context) : FlexboxLayoutManager(context)
