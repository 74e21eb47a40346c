/*
 * Lets a host open an Item with optional Bundle arguments.
 */
package com.quarevex;

import android.os.Bundle;

import com.xml.Item;

public interface EntryOpenListener
{
  void openEntry(Item item, Bundle bundle);
}
