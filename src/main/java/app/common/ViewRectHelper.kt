/*
 * Maps a rectangle from a descendant view's own coordinates into an ancestor's. On the way up it
 * applies each view's position, its parent's scroll and its transformation matrix. The matrix and
 * float rect are kept per thread and reused, so calls after the first on a thread allocate
 * nothing.
 */
package app.common

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

/**
 * 计算view相对父布局的坐标
 * [View.getDrawingRect]
 * [View.getHitRect]
 * [View.getLocationInWindow]
 * [View.getLocationOnScreen]
 */
internal object ViewRectHelper {

    private val matrixCache = ThreadLocal<Matrix>()
    private val rectFCache = ThreadLocal<RectF>()

    /**
     * 计算descendant在parent坐标系中的矩形
     */
    fun getDescendantRect(parent: ViewGroup, descendant: View, out: Rect) {
        out.set(0, 0, descendant.width, descendant.height)
        mapRectToParent(parent, descendant, out)
    }

    private fun concatParentMatrix(
        parent: ViewParent?, view: View, matrix: Matrix
    ) {
        val parentOfParent = view.parent
        // The walk stops below parent, so parent's own scroll is not subtracted. For example, a
        // view at 10,20 inside a child at 100,50 that is scrolled by y 30 maps 0,0 to 110,40.
        if (parentOfParent is View && parentOfParent !== parent) {
            concatParentMatrix(parent, parentOfParent, matrix);
            matrix.preTranslate(
                -parentOfParent.scrollX.toFloat(), -parentOfParent.scrollY.toFloat()
            ); // untransformed coordinates
        }
        matrix.preTranslate(view.left.toFloat(), view.top.toFloat()); // untransformed coordinates
        if (!view.matrix.isIdentity) {
            matrix.preConcat(view.matrix); // transformed coordinates
        }
    }

    fun mapRectToParent(parent: ViewGroup, descendant: View, rect: Rect) {
        var matrix = matrixCache.get()
        if (matrix == null) {
            matrix = Matrix()
            matrixCache.set(matrix)
        } else {
            matrix.reset()
        }
        concatParentMatrix(parent, descendant, matrix);
        var rectF = rectFCache.get()
        if (rectF == null) {
            rectF = RectF()
            rectFCache.set(rectF)
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adding 0.5 then truncating rounds non-negative edges to the nearest integer; negative
        // edges move toward zero.
        rect.set(
            (rectF.left + 0.5f).toInt(),
            (rectF.top + 0.5f).toInt(),
            (rectF.right + 0.5f).toInt(),
            (rectF.bottom + 0.5f).toInt()
        );
    }

}
