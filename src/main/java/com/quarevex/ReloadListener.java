package com.quarevex;

/**
 * Receiver for a request to reload content.
 */
public abstract interface ReloadListener
{
  public abstract void onReload();
}
