package unnamed;

/**
 * The owner of an animated image matrix; fraction is how far the animation has run.
 */
public class AnimatedMatrixHolder {
    public float fraction;
}
