/*
 * Adapts a java.util.concurrent.Executor to the TaskExecutor interface by forwarding each runnable
 * to it unchanged.
 */
package com.bytedance.bdp;

import java.util.concurrent.Executor;

public class ExecutorAdapter
  implements TaskExecutor
{
  public Executor executor;
  
  public ExecutorAdapter(Executor paramExecutor)
  {
    this.executor = paramExecutor;
  }
  
  @Override
  public void execute(Runnable paramRunnable)
  {
    this.executor.execute(paramRunnable);
  }
}
