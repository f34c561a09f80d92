/*
 * A ConstraintLayout with nothing added; @JvmOverloads generates the one-, two- and three-argument
 * constructors that XML inflation needs.
 */
package com.allebex.ekxxhoyn.view.nfwaw

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class GameConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
