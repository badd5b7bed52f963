/*
 * Draws a rectangle the size of the view and fills it with a diagonal band of translucent white
 * that sweeps across in an endless loop. Each measure pass rebuilds the rectangle path and
 * replaces the animator. On every update the animator builds a new LinearGradient at the current
 * position, sets it as the paint's shader and invalidates, so onDraw fills the path with it. The
 * animation starts as soon as onMeasure creates it and is cancelled when the view is detached.
 */
package renvoro.cn.xiafan.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class StreamerView : View {

    private var paint: Paint? = null
    private var path: Path? = null
    private var animator: ValueAnimator? = null
    private var gradient: LinearGradient? = null
    /**
     * Transparent at both ends and partly transparent white in the middle, so the band fades out
     * at its edges.
     */
    private val colors = intArrayOf(
        Color.parseColor("#00FFFFFF"), Color.parseColor("#4AFFFFFF"), Color.parseColor("#00FFFFFF")
    )

    /**
     * Only the two- and three-argument constructors exist, so the view can be inflated from XML
     * but not built from a context alone.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun init() {
        paint = Paint()
        path = Path()
    }

    private fun setupAnimation(w: Int, h: Int) {

        //矩形四个顶点
        val p1 = Point(0, 0)
        val p2 = Point(w, 0)
        val p3 = Point(w, h)
        val p4 = Point(0, h)

        //按四个顶点绘制矩形
        path?.reset()
        path?.moveTo(p1.x.toFloat(), p1.y.toFloat())
        path?.lineTo(p2.x.toFloat(), p2.y.toFloat())
        path?.lineTo(p3.x.toFloat(), p3.y.toFloat())
        path?.lineTo(p4.x.toFloat(), p4.y.toFloat())
        path?.close()

        //渐变比例
        val percent = h * 1.0f / w
        //彩带宽度
        val width = w * 1.0f / 2
        //动画起止位置
        val from = 0 - 2 * width
        // The sweep starts two band widths left of the view and ends two band widths past its
        // right edge; for w = 400 the width is 200, so the value runs from -400 to 800.
        val end = w + 2 * width

        // A new animator and path contour are made on every measure pass; earlier ones are
        // cancelled or reset first.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(from, end)
        animator?.run {
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 1500//周期1.5秒
            // Each frame the gradient spans from the animated x to x plus width, and CLAMP extends
            // its transparent end colours beyond that span, so only that stretch shows the band.
            addUpdateListener { animatedValue ->
                //绘制线性渐变
                gradient = LinearGradient(
                    animatedValue.animatedValue as Float,
                    percent * animatedValue.animatedValue as Float,
                    animatedValue.animatedValue as Float + width,
                    percent * (animatedValue.animatedValue as Float + width),
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
                paint?.shader = gradient
                //请求重绘(子线程请使用postInvalidate)
                invalidate()
            }
        }
        animator?.start()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //取消动画
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘制
        paint?.let { path?.let { it1 -> canvas.drawPath(it1, it) } }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)

        // This runs on every measure pass, so each relayout restarts the sweep from its start
        // position.
        setupAnimation(w, h)
    }

    /**
     * This has no effect before the first measure, because the animator is created in onMeasure.
     */
    fun startAnimation() {
        animator?.start()
    }
}
