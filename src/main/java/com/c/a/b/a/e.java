package com.c.a.b.a;

/**
 * An image size: a width, b height.
 */
public final class e {
    public final int a;
    public final int b;

    public e(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
