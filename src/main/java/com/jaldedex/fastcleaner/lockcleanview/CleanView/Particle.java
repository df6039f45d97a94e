/*
 * Mutable public fields for one particle: position, radius, alpha, color, start time, speed and an
 * active flag.
 */
package com.jaldedex.fastcleaner.lockcleanview.CleanView;

public class Particle {

    public float x;
    public float y;
    public float radius;
    public int alpha;
    public int color;
    public long startTime;
    public boolean active;
    public float speed;
}
