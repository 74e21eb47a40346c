package com.c.a.b.e;

/**
 * A view that shows an image: a() its width, b() its height.
 */
public interface a {
    int a();

    int b();
}
