/*
 * Implemented by the host activity, which EntryListFragment casts to trigger a reload.
 */
package com.quarevex;

public interface ReloadListener
{
  void onReload();
}
