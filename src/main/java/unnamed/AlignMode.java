/*
 * Alignment choices: none, or an x and y pairing of min, mid and max.
 */
package unnamed;

public enum AlignMode {
    none,
    xMinYMin,
    xMidYMin,
    xMaxYMin,
    xMinYMid,
    xMidYMid,
    xMaxYMid,
    xMinYMax,
    xMidYMax,
    xMaxYMax;
}
