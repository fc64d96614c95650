// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): colour
// between two ARGB colours, channel by channel.
package net.lucode.hackware.magicindicator.buildins;

public final class ArgbEvaluatorHolder {
    private ArgbEvaluatorHolder() {
    }

    /**
     * The colour at fraction (0 gives startValue, 1 gives endValue).
     */
    public static int eval(float fraction, int startValue, int endValue) {
        int a = mix(fraction, startValue >>> 24, endValue >>> 24);
        int r = mix(fraction, (startValue >> 16) & 0xff, (endValue >> 16) & 0xff);
        int g = mix(fraction, (startValue >> 8) & 0xff, (endValue >> 8) & 0xff);
        int b = mix(fraction, startValue & 0xff, endValue & 0xff);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(float fraction, int start, int end) {
        return start + (int) (fraction * (end - start));
    }
}
