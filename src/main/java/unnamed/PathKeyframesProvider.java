/*
 * Supplies a list of point keyframes and builds an animation from them, choosing a
 * StaticPointAnimation when the first keyframe is static and a PointKeyframeAnimation otherwise.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PathKeyframesProvider implements KeyframeSource<PointF, PointF> {
  public final List<Keyframe<PointF>> keyframes;

  public PathKeyframesProvider(List<Keyframe<PointF>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public Animation<PointF, PointF> createAnimation() {
    // Only the first keyframe is checked, so an empty list makes get(0) throw
    // IndexOutOfBoundsException.
    if (keyframes.get(0).isStatic()) {
      return new StaticPointAnimation(keyframes);
    }
    return new PointKeyframeAnimation(keyframes);
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    return keyframes;
  }

  @Override
  public boolean isStaticValue() {
    // Needs exactly one keyframe and a static one; a list whose first keyframe is static but has
    // more entries is not a static value, yet still gets a StaticPointAnimation.
    return keyframes.size() == 1 && keyframes.get(0).isStatic();
  }
}
