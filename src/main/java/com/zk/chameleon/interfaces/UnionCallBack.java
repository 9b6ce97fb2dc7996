/*
 * A one-method callback that hands a finished step's result onward, untyped.
 */
package com.zk.chameleon.interfaces;

public interface UnionCallBack {

    void onSuccess(Object result);
}
