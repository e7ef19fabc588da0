package pl.norririo.treespot.featureWeather.weatherView.confetti

import com.github.jinatonic.confetti.ConfettiSource

/**
 * A confetti source whose rectangle can change after the manager took it: new confetti start at a
 * random point of the current bounds.
 */
class MutableRectSource(x: Int, y: Int) : ConfettiSource(x, y) {

    private var left = x
    private var top = y
    private var right = x
    private var bottom = y

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    override fun getInitialX(random: Float): Float = left + (right - left) * random

    override fun getInitialY(random: Float): Float = top + (bottom - top) * random
}
