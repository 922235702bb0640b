/*
 * Holds the names of four custom permissions, each prefixed with the app's package, as string
 * constants so code can cite them without retyping the text.
 */
package com.pelronor.yht;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.pelronor.yht.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.pelronor.yht.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.pelronor.yht.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.pelronor.yht.permission.PUSH_WRITE_PROVIDER";
  }
}
