package unnamed;

import com.bumptech.glide.load.Option;

/**
 * Chooses the scale factor and the sample size mode used to decode an image for a target width
 * and height.
 */
public abstract class SamplingStrategy {

  /**
   * Always true, so FitCenterStrategy always takes its floating-point branch and always chooses
   * QUALITY.
   */
  public static final boolean QUALITY_ENABLED;

  static {
    QUALITY_ENABLED = true;
  }

  /**
   * Scales down by the largest power of two that keeps both dimensions at or above the target.
   * Never scales up.
   */
  public static final SamplingStrategy AT_LEAST = new AtLeastStrategy();
  /**
   * Scales down by the smallest power of two that brings both dimensions to or below the target.
   * Never scales up.
   */
  public static final SamplingStrategy AT_MOST = new AtMostStrategy();
  /**
   * Fits the image inside the target dimensions while keeping its aspect ratio.
   */
  public static final SamplingStrategy FIT_CENTER = new FitCenterStrategy();
  /**
   * Like {@link #FIT_CENTER}, but never scales up.
   */
  public static final SamplingStrategy CENTER_OUTSIDE = new CenterOutsideStrategy();
  /**
   * Scales the image so that it covers the target dimensions while keeping its aspect ratio.
   */
  public static final SamplingStrategy CENTER_INSIDE = new CenterInsideStrategy();
  /**
   * Does not manipulate the size of resource at all.
   */
  public static final SamplingStrategy NONE = new NoneStrategy();
  /**
   * The default strategy, specifically {@link #CENTER_INSIDE}.
   */
  public static final SamplingStrategy DEFAULT_STRATEGY = CENTER_INSIDE;
  /**
   * Default is DEFAULT_STRATEGY, so this field must stay declared after it. Otherwise static
   * initialization would pass null.
   */
  public static final Option DOWNSAMPLE_STRATEGY_OPTION =
          Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT_STRATEGY);

  /**
   * Returns the factor by which the given source dimensions are scaled for the given target
   * dimensions under the rules of this strategy.
   *
   * @param sourceWidth  The width of the source.
   * @param sourceHeight The height of the source.
   * @param targetWidth  The target width.
   * @param targetHeight The target height.
   */
  public abstract float getScaleFactor(
          int sourceWidth, int sourceHeight, int targetWidth, int targetHeight);

  public abstract SampleSizeMode chooseSampleSizeMode(
          int sourceWidth, int sourceHeight, int targetWidth, int targetHeight);

  public static class CenterOutsideStrategy extends SamplingStrategy {

    @Override
    public SampleSizeMode chooseSampleSizeMode(int sourceWidth, int sourceHeight,
                                               int targetWidth, int targetHeight) {
      // No scaling needed: keep quality; otherwise follow FIT_CENTER.
      SampleSizeMode sampleSizeMode;
      // Exactly 1 means FIT_CENTER would have scaled up or matched, so the image is kept as is.
      if (getScaleFactor(sourceWidth, sourceHeight, targetWidth, targetHeight) == 1f) {
        sampleSizeMode = SampleSizeMode.QUALITY;
      } else {
        sampleSizeMode = SamplingStrategy.FIT_CENTER.chooseSampleSizeMode(sourceWidth, sourceHeight,
                targetWidth, targetHeight);
      }
      return sampleSizeMode;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight,
                                int targetWidth, int targetHeight) {
      // Example: 1000x500 into 2000x2000 gives 2 from FIT_CENTER, capped to 1.
      float scaleFactor = SamplingStrategy.FIT_CENTER
              .getScaleFactor(sourceWidth, sourceHeight, targetWidth, targetHeight);

      // Never scale up.
      return Math.min(1f, scaleFactor);
    }
  }

  public static class AtMostStrategy extends SamplingStrategy {

    @Override
    public SampleSizeMode chooseSampleSizeMode(int sourceWidth, int sourceHeight,
                                               int targetWidth, int targetHeight) {
      return SampleSizeMode.MEMORY;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight,
                                int targetWidth, int targetHeight) {
      // Example: 1000x1000 into 400x400 gives a ratio of 2.5, rounded up to 3. The highest power
      // of two is 2, which is below 3, so it doubles to 4 and returns 0.25, giving 250x250.
      int exactScaleFactor =
              (int) Math.ceil(Math.max((float) sourceHeight / targetHeight, (float) sourceWidth / targetWidth));
      // Keeps the sample size at least 1, so the factor never exceeds 1 when the source is smaller
      // than the target.
      int maxIntegerFactor = Math.max(1, Integer.highestOneBit(exactScaleFactor));

      int sampleSize = maxIntegerFactor;
      if (maxIntegerFactor >= exactScaleFactor) {
        sampleSize = maxIntegerFactor;
      } else {
        sampleSize = maxIntegerFactor << 1;
      }
      return 1f / sampleSize;
    }
  }

  public static class AtLeastStrategy extends SamplingStrategy {

    @Override
    public SampleSizeMode chooseSampleSizeMode(int sourceWidth, int sourceHeight,
                                               int targetWidth, int targetHeight) {
      return SampleSizeMode.QUALITY;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight,
                                int targetWidth, int targetHeight) {
      // Integer division; targets must be non-zero. Example: 1000x800 into 300x300 gives 3 and 2,
      // min 2, so 0.5, giving 500x400, both at or above 300.
      int heightPercentage = sourceHeight / targetHeight;
      int widthPercentage = sourceWidth / targetWidth;
      int minPercentage = Math.min(heightPercentage, widthPercentage);
      // A 0 quotient means the source is already smaller on one side, so it stays at 1.
      return minPercentage == 0 ? 1f : 1f / Integer.highestOneBit(minPercentage);
    }

  }

  public static class CenterInsideStrategy extends SamplingStrategy {

    @Override
    public SampleSizeMode chooseSampleSizeMode(int sourceWidth, int sourceHeight, int targetWidth,
                                               int targetHeight) {
      return SampleSizeMode.QUALITY;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth,
                                int targetHeight) {
      // The larger ratio makes the result cover the target. Example: 1000x500 into 200x200 gives
      // 0.2 and 0.4, returns 0.4, giving 400x200. This can exceed 1.
      float widthPercentage = targetWidth / (float) sourceWidth;
      float heightPercentage = targetHeight / (float) sourceHeight;
      return Math.max(widthPercentage, heightPercentage);
    }
  }

  public static class FitCenterStrategy extends SamplingStrategy {
    @Override
    public SampleSizeMode chooseSampleSizeMode(int sourceWidth, int sourceHeight, int targetWidth,
                                               int targetHeight) {
      SampleSizeMode result;
      if (QUALITY_ENABLED) {
        result = SampleSizeMode.QUALITY;
      } else {
        result = SampleSizeMode.MEMORY;
      }
      return result;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth,
                                int targetHeight) {
      if (QUALITY_ENABLED) {
        // The smaller ratio fits inside the target. Example: 1000x500 into 200x200 returns 0.2,
        // giving 200x100.
        float widthPercentage = targetWidth / (float) sourceWidth;
        float heightPercentage = targetHeight / (float) sourceHeight;
        return Math.min(widthPercentage, heightPercentage);
      } else {
        final float result;
        int widthPercentage = sourceWidth / targetWidth;
        int heightPercentage = sourceHeight / targetHeight;
        int maxPercentage = Math.max(heightPercentage, widthPercentage);
        result = maxPercentage == 0 ? 1f : 1f / Integer.highestOneBit(maxPercentage);
        return result;
      }
    }
  }

  public static class NoneStrategy extends SamplingStrategy {
    @Override
    public SampleSizeMode chooseSampleSizeMode(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      return SampleSizeMode.QUALITY;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      return 1f;
    }
  }

  public enum SampleSizeMode {
    MEMORY,
    QUALITY
  }
}
