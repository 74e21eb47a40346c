package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options, built with c_2.a.
 */
public final class c_2 {
    final DisplayImageOptions options;

    c_2(a builder) {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(builder.a)
                .showImageForEmptyUri(builder.b)
                .showImageOnFail(builder.c)
                .cacheOnDisk(builder.g)
                .cacheInMemory(builder.h)
                .build();
    }

    public static final class a {
        /**
         * Image shown while loading, for an empty URL, and on failure.
         */
        public int a;
        public int b;
        public int c;
        /**
         * Caching on disk and in memory.
         */
        public boolean g;
        public boolean h;

        public final a a() {
            return this;
        }

        public final c_2 b() {
            return new c_2(this);
        }
    }
}
