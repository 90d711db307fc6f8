/*
 * ValueHolder pairing an integer code with an object payload; getPayload returns the object and
 * getSize returns the code.
 */
package com.bytedance.bdp;

public class CodeDataHolder
  implements ValueHolder
{
  public int code;
  public Object data;
  
  public CodeDataHolder(int paramInt, Object paramObject)
  {
    this.code = paramInt;
    this.data = paramObject;
  }
  
  @Override
  public Object getPayload()
  {
    return this.data;
  }
  
  @Override
  public int getSize()
  {
    return this.code;
  }
}
