/*
 * Computes sunrise and sunset times as epoch milliseconds for a latitude, longitude and time, and
 * stores them in mutable fields together with a polar flag. A static instance field is provided
 * for sharing.
 */
package unnamed;

public final class SunriseCalculator {
    public static SunriseCalculator instance;

    public boolean polar;

    public long sunsetTime;

    public long sunriseTime;

    public final void calculate(double latDeg, double lngDeg, long timeUtc) {
        double lw, phi, L, Q, J0, Jnoon, Jrise, H;
        // days since 2000-01-01 12:00 UTC
        float d = (timeUtc - 946728000000L) / 8.64E07F;
        float M = 0.01720197F * d + 6.24006F;
        lw = -lngDeg / 360.0;
        J0 = Math.round(d - 0.0009F - lw) + 0.0009F + lw;
        L = Math.sin(M) * 0.03341960161924362 + M;
        L = Math.sin(2.0F * M) * 0.00034906598739326 + L;
        L = Math.sin(M * 3.0F) * 5.236000106378924e-06 + L + 1.796593063 + Math.PI;
        Jnoon = Math.sin(M) * 0.0053 + J0;
        Jnoon = Math.sin(2.0 * L) * -0.0069 + Jnoon;
        Q = Math.asin(Math.sin(0.4092797040939331) * Math.sin(L));
        phi = 0.01745329238474369 * latDeg;
        H = (Math.sin(-0.10471975803375244) - Math.sin(Q) * Math.sin(phi)) / (Math.cos(Q) * Math.cos(phi));
        // When H is outside the open range from -1 to 1 there is no crossing: both times become
        // -1, and polar is true for H >= 1 and false for H <= -1.
        if (H >= 1) {
            polar = true;
            sunriseTime = -1;
            sunsetTime = -1;
            return;
        } else if (H <= -1) {
            polar = false;
            sunriseTime = -1;
            sunsetTime = -1;
            return;
        }
        // acos(H) divided by 2π is a fraction of a day; for example, H = 0 gives 0.25, which is
        // six hours either side of Jnoon.
        H = (float) (Math.acos(H) / (2 * Math.PI));
        Jrise = Jnoon + H;
        Jnoon = Jnoon - H;
        sunriseTime = Math.round(86400000 * Jrise) + 946728000000L;
        sunsetTime = Math.round(86400000 * Jnoon) + 946728000000L;
        // sunsetTime, built from Jnoon minus H, is always below sunriseTime, so polar is false
        // only when timeUtc lies strictly between them.
        if (sunsetTime < timeUtc && sunriseTime > timeUtc) polar = false;
        else polar = true;
    }

}
