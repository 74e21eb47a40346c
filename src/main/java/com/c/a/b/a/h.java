package com.c.a.b.a;

/**
 * How an image is scaled into its view: a fits inside, b crops.
 */
public final class h {
    public static final int a = 0;
    public static final int b = 1;
}
