/*
 * Combines a key sink with cloning; it declares no members of its own.
 */
package com.amazon.adrive.setrec;

public interface DifferentialSet<T> extends KeyReceiver, Cloneable
{
}
