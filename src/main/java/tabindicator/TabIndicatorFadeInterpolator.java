/*
 * Jumps the indicator between tabs and fades it. Below offset 0.5 it sits on the start tab and
 * from 0.5 on the end tab, with its alpha derived from the offset.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import tabindicator.TabIndicatorInterpolator;

import animation.AnimationUtils2;

public class TabIndicatorFadeInterpolator extends TabIndicatorInterpolator {

  @Override
  public void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float positionOffset, @NonNull Drawable indicator) {
    RectF rectF = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, positionOffset < .5f ? startTitle : endTitle);

    // Fades out during the first half of the offset and fades in during the second half
    float fadeInIndicatorFraction;
    if (positionOffset < .5f) {
      fadeInIndicatorFraction = AnimationUtils2.mapRange(1f, 0f, 0f, .5f, positionOffset);
    } else {
      fadeInIndicatorFraction = AnimationUtils2.mapRange(0f, 1f, .5f, 1f, positionOffset);
    }

    // Top and bottom keep their current values; only the horizontal edges move.
    indicator.setBounds(
        (int) rectF.left,
        indicator.getBounds().top,
        (int) rectF.right,
        indicator.getBounds().bottom);

    // Scales the 0..1 fraction to a 0..255 alpha, truncating; for example 0.5 becomes 127.
    indicator.setAlpha((int) (fadeInIndicatorFraction * 255));
  }
}
