/*
 * Sink for keys pushed in or taken out, each as raw bytes.
 */
package com.amazon.adrive.setrec;

public interface KeyReceiver
{
  void addKey(byte[] binBytes20);
  void subtractKey(byte[] binBytes20);
}
