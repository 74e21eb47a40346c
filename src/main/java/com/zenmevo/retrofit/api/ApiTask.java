package com.zenmevo.retrofit.api;

/**
 * Base class of the loaders.
 */
public abstract class ApiTask<T> {
}
