/*
 * A final class with no fields or methods of its own.
 */
package com.quarevex;

public final class DisplayOptionsHolder {
}
