/*
 * Moves a tab indicator between two tabs so that its two edges travel at different rates, which
 * stretches it mid-swipe. Both edges start at the start tab's rect and end at the end tab's rect.
 * Only the easing curve applied to each edge changes with the swipe direction.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import tabindicator.TabIndicatorInterpolator;

import animation.AnimationUtils2;

public class EasedTabIndicatorInterpolator extends TabIndicatorInterpolator {

  @Override
  public void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float positionOffset, @NonNull Drawable indicator) {
    RectF startRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTitle);
    RectF endRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTitle);

    float leftFraction;
    float rightFraction;

    // The leading edge eases out and the trailing edge eases in, depending on the direction
    if (startRect.left < endRect.left) {
      leftFraction = easeIn(positionOffset);
      rightFraction = easeOut(positionOffset);
    } else {
      leftFraction = easeOut(positionOffset);
      rightFraction = easeIn(positionOffset);
    }

    // Only left and right change. Top and bottom are kept from the indicator's current bounds, and
    // the rect edges are truncated to int.
    indicator.setBounds(
        AnimationUtils2.lerp((int) startRect.left, (int) endRect.left, leftFraction),
        indicator.getBounds().top,
        AnimationUtils2.lerp((int) startRect.right, (int) endRect.right, rightFraction),
        indicator.getBounds().bottom);
  }

  public static float easeIn(@FloatRange(from = 0.0, to = 1.0) float input) {
    // Example: input 0.5 gives 1 - cos(pi/4), about 0.29; input 0 maps to 0 and input 1 to 1.
    return (float) (1 - Math.cos((input * Math.PI) / 2));
  }

  public static float easeOut(@FloatRange(from = 0.0, to = 1.0) float input) {
    // Example: input 0.5 gives sin(pi/4), about 0.71, so this edge runs ahead of the eased-in one.
    return (float) Math.sin((input * Math.PI) / 2);
  }
}
